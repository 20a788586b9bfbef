package com.garrilix.common.bean.walk;

/**
 * Posted to reload the home tab configuration.
 */
public class TabConfigEvent {
}
