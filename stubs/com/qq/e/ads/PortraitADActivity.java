// Stand-in for Tencent GDT / YLH (com.qq.e, the union ad SDK), which no Maven registry serves.
package com.qq.e.ads;

import android.app.Activity;

/** The SDK's portrait ad screen; the app only tells it apart from its own screens. */
public class PortraitADActivity extends Activity {
}
