package com.garrilix.common.event;

/**
 * Posted to make the sign-in views reload.
 */
public class SignInRefreshEvent {
}
