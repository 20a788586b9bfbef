package com.garrilix.common.bean.walk;

/**
 * Posted when the user's gold changed.
 */
public class GoldUpdateEvent {
}
