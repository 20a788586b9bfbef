package com.garrilix.common.bean.walk;

/**
 * Posted when the reward video of a home task was watched: the task id, the position and its
 * status.
 */
public class HomeRewardVideoTaskEvent {

    /** Position of the flow reward task. */
    public static final int POSITION_FLOW_REWARD_TASK = 1;

    private final String taskId;
    private final int position;
    private final int status;

    public HomeRewardVideoTaskEvent(String taskId, int position, int status) {
        this.taskId = taskId;
        this.position = position;
        this.status = status;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getPosition() {
        return position;
    }

    public int getStatus() {
        return status;
    }
}
