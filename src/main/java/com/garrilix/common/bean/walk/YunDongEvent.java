package com.garrilix.common.bean.walk;

/**
 * Posted when the reward video of a step task was watched: the task id, whether it succeeded, the
 * ad position and the ad's eCPM.
 */
public class YunDongEvent {

    /** The red packet. */
    public static final int POSITION_RED = 1;

    /** The step reward. */
    public static final int POSITION_STEP = 2;

    /** The money red packet. */
    public static final int POSITION_MONEY_RED = 3;

    private final String taskId;
    private final boolean isSuccess;
    private final int position;
    private final String money;

    public YunDongEvent(String taskId, boolean isSuccess, int position, String money) {
        this.taskId = taskId;
        this.isSuccess = isSuccess;
        this.position = position;
        this.money = money;
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public int getPosition() {
        return position;
    }

    public String getMoney() {
        return money;
    }
}
