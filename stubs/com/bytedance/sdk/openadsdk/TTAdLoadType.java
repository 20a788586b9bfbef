// Stand-in for Pangle / CSJ (com.pangle.cn:ads-sdk-pro with GroMore mediation), which no Maven registry serves.
package com.bytedance.sdk.openadsdk;

/** How an ad is requested: preloaded for later, or loaded to be shown now. */
public enum TTAdLoadType {
    UNKNOWN, PRELOAD, LOAD
}
