// Stand-in for Pangle / CSJ (com.pangle.cn:ads-sdk-pro with GroMore mediation), which no Maven registry serves.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;

/**
 * A loaded full-screen video (also the form of the mediated interstitial). Shown, it opens the
 * SDK's video screen, which plays to the end: the listener hears show, complete, then close.
 */
public class TTFullScreenVideoAd {

    /** Told what happens to the video on screen. */
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final MediationFill mediation;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        this.mediation = new MediationFill(slot);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return mediation;
    }

    public void showFullScreenVideoAd(Activity activity) {
        mediation.markUsed();
        Stub_Standard_Portrait_Activity.start(activity, new Stub_Standard_Portrait_Activity.Playback() {
            @Override
            public void onShow() {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onComplete() {
                if (listener != null) listener.onVideoComplete();
            }

            @Override
            public void onClose() {
                if (listener != null) listener.onAdClose();
            }
        });
    }
}
