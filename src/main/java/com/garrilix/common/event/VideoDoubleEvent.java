package com.garrilix.common.event;

/**
 * Posted when the reward video that doubles a reward was watched: the ad position, the multiple
 * and whether it succeeded.
 */
public class VideoDoubleEvent {

    private final int position;
    private final int multiple;
    private final boolean isSuccess;

    public VideoDoubleEvent(int position, int multiple, boolean isSuccess) {
        this.position = position;
        this.multiple = multiple;
        this.isSuccess = isSuccess;
    }

    public int getPosition() {
        return position;
    }

    public int getMultiple() {
        return multiple;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
