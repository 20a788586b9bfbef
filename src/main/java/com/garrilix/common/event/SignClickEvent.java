package com.garrilix.common.event;

/**
 * Posted when the sign-in entry is tapped.
 */
public class SignClickEvent {
}
