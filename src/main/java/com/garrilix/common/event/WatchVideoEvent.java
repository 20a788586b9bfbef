package com.garrilix.common.event;

/**
 * Posted when a required reward video was watched: the ad position.
 */
public class WatchVideoEvent {

    private final int position;

    public WatchVideoEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
