package com.garrilix.common.event;

/**
 * Posted when the reward video of the newbie gift was watched: whether the gift is doubled.
 */
public class NewbieGiftEvent {

    private final boolean isDouble;

    public NewbieGiftEvent(boolean isDouble) {
        this.isDouble = isDouble;
    }

    public boolean isDouble() {
        return isDouble;
    }
}
