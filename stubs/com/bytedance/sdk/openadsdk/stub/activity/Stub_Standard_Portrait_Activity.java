// Stand-in for Pangle / CSJ (com.pangle.cn:ads-sdk-pro with GroMore mediation), which no Maven registry serves.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The SDK's screen for full-screen and reward videos. The stand-in shows the text "广告", plays
 * for one second, reports the video as watched to the end and closes itself.
 */
public class Stub_Standard_Portrait_Activity extends Activity {

    /** How long the stand-in video plays, in ms. */
    public static final long PLAY_MILLIS = 1000L;

    /** What the ad on screen is told: shown, watched to the end, closed. */
    public interface Playback {
        void onShow();

        void onComplete();

        void onClose();
    }

    private static Playback pending;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Playback playback;

    /** Opens the screen over [from] for the ad that [playback] reports to. */
    public static void start(Activity from, Playback playback) {
        pending = playback;
        from.startActivity(new Intent(from, Stub_Standard_Portrait_Activity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("广告");
        text.setTextSize(24f);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.BLACK);
        text.setGravity(Gravity.CENTER);
        setContentView(text);
        playback = pending;
        pending = null;
        if (playback != null) playback.onShow();
        handler.postDelayed(this::playedToEnd, PLAY_MILLIS);
    }

    private void playedToEnd() {
        if (playback != null) playback.onComplete();
        finish();
        close();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        close();
        super.onDestroy();
    }

    /** Reports the close once, whether the video ended or the screen was left before. */
    private void close() {
        Playback closing = playback;
        playback = null;
        if (closing != null) closing.onClose();
    }
}
