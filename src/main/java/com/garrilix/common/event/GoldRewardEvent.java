package com.garrilix.common.event;

/**
 * Posted when a reward video that pays gold was watched: whether it is the plain video reward
 * (false: the doubling of a reward), where it came from, the ad position, the task id, and the
 * draw id of the reward being doubled.
 */
public class GoldRewardEvent {

    private final boolean videoReward;
    private final String source;
    private final int position;
    private final String taskId;
    private String did = "";

    public GoldRewardEvent(boolean videoReward, String source, int position, String taskId) {
        this.videoReward = videoReward;
        this.source = source;
        this.position = position;
        this.taskId = taskId;
    }

    public boolean isVideoReward() {
        return videoReward;
    }

    public String getSource() {
        return source;
    }

    public int getPosition() {
        return position;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
