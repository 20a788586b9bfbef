package com.garrilix.common.bean.walk;

/**
 * Posted when a gold reward dialog closes: the module it belongs to and whether the reward was
 * taken.
 */
public class GoldCloseEvent {

    private final String moduleType;
    private final boolean isReceived;

    public GoldCloseEvent(String moduleType, boolean isReceived) {
        this.moduleType = moduleType;
        this.isReceived = isReceived;
    }

    public String getModuleType() {
        return moduleType;
    }

    public boolean isReceived() {
        return isReceived;
    }
}
