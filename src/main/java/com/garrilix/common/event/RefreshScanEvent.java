package com.garrilix.common.event;

/**
 * Posted to make the scan pages refresh (back to home).
 */
public class RefreshScanEvent {
}
