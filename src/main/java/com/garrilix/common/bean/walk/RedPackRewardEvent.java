package com.garrilix.common.bean.walk;

/**
 * Posted when the reward video of a red packet was watched: the ad position and the source.
 */
public class RedPackRewardEvent {

    private final int position;
    private final String source;

    public RedPackRewardEvent(int position, String source) {
        this.position = position;
        this.source = source;
    }

    public int getPosition() {
        return position;
    }

    public String getSource() {
        return source;
    }
}
