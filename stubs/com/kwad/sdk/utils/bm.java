// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no Maven registry serves.
package com.kwad.sdk.utils;

import android.os.Handler;
import android.os.Looper;

/** The SDK's thread helper (obfuscated name kept as the app calls it). */
public final class bm {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private bm() {
    }

    /** Runs [task] on the main thread: now when called there, else posted to it. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
