// Stand-in for Pangle / CSJ (com.pangle.cn:ads-sdk-pro with GroMore mediation), which no Maven registry serves.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's entry: init with the app's config, start (the callback comes on the main thread),
 * then make ad loaders through the ad manager. Nothing is fetched: every ad is a local stand-in.
 */
public final class TTAdSdk {

    private static TTAdConfig config;
    private static boolean ready;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    /** Told when [start] finished. */
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Starts the SDK once [init] was called; reports the result on the main thread. */
    public static void start(final Callback callback) {
        final boolean started = config != null;
        ready = started;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (started) {
                callback.success();
            } else {
                callback.fail(4000, "TTAdSdk.init was not called");
            }
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
