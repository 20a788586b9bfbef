package com.garrilix.common.event;

/**
 * Posted when the red envelope rain ends: whether the user withdrew.
 */
public class RedRainFinishEvent {

    private final boolean hasWithdrawn;

    public RedRainFinishEvent(boolean hasWithdrawn) {
        this.hasWithdrawn = hasWithdrawn;
    }

    public boolean hasWithdrawn() {
        return hasWithdrawn;
    }
}
