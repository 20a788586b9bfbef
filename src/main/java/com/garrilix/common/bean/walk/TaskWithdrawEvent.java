package com.garrilix.common.bean.walk;

/**
 * Posted when the reward video of a task withdrawal was watched: the ad position and the task id.
 */
public class TaskWithdrawEvent {

    private final int position;
    private final String taskId;

    public TaskWithdrawEvent(int position, String taskId) {
        this.position = position;
        this.taskId = taskId;
    }

    public int getPosition() {
        return position;
    }

    public String getTaskId() {
        return taskId;
    }
}
