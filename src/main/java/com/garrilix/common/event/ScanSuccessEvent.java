package com.garrilix.common.event;

/**
 * Posted when a scan produced a result: the scan type.
 */
public class ScanSuccessEvent {

    private final int type;

    public ScanSuccessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
