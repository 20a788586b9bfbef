package com.garrilix.common.event;

/**
 * Posted when the reward video of an exchange was watched: the ad position.
 */
public class ExchangeEvent {

    private final int position;

    public ExchangeEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
