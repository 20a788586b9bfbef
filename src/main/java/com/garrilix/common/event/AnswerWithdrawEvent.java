package com.garrilix.common.event;

/**
 * Posted when the reward video of a answer game withdrawal was watched: the task id and the ad
 * position.
 */
public class AnswerWithdrawEvent {

    private final String taskId;
    private final int position;

    public AnswerWithdrawEvent(String taskId, int position) {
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
