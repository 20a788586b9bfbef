package com.garrilix.common.event;

/**
 * Posted when the reward video of a free energy of the answer game was watched: the task id and
 * the ad position.
 */
public class AnswerFreeEnergyEvent {

    private final String taskId;
    private final int position;

    public AnswerFreeEnergyEvent(String taskId, int position) {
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
