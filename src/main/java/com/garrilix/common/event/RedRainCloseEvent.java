package com.garrilix.common.event;

/**
 * Posted when the red envelope rain page is closed.
 */
public class RedRainCloseEvent {
}
