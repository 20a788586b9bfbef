package com.garrilix.common.event;

/**
 * Posted when the reward video of a daily task was watched: the task id and the ad position.
 */
public class DailyTaskVideoEvent {

    private final String taskId;
    private final int position;

    public DailyTaskVideoEvent(String taskId, int position) {
        this.taskId = taskId;
        this.position = position;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getPosition() {
        return position;
    }
}
