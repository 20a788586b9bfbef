// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no Maven registry serves.
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

/** The SDK's reward-video screen; the app only tells it apart from its own screens. */
public class KsRewardVideoActivity extends Activity {
}
