package com.garrilix.common.event;

/**
 * Posted when the reward video of the exit red packet was watched.
 */
public class ExitAppRedPacketEvent {
}
