package com.garrilix.common.event;

/**
 * Posted when a reward video closed without its reward verified: the ad position.
 */
public class RewardCallbackEvent {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
