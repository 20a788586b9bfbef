// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk), which no Maven registry serves.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

/** The SDK's reward-video screen; the app only tells it apart from its own screens. */
public class MobRewardVideoActivity extends Activity {
}
