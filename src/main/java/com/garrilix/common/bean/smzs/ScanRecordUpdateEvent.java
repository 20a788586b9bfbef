package com.garrilix.common.bean.smzs;

/**
 * Posted when the scan records changed: whether the list should reload.
 */
public class ScanRecordUpdateEvent {

    private final boolean isUpdate;

    public ScanRecordUpdateEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }
}
