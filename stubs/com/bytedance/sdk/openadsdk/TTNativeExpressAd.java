// Stand-in for Pangle / CSJ (com.pangle.cn:ads-sdk-pro with GroMore mediation), which no Maven registry serves.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * A loaded express (template) ad, the form of banners. Rendered, its view is a plain text "广告"
 * of the slot's size; the listener hears the render, the show once the view is on screen, and
 * clicks.
 */
public class TTNativeExpressAd {

    /** Told what happens to the ad's view. */
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final AdSlot slot;
    private final MediationFill mediation;
    private ExpressAdInteractionListener listener;
    private TextView view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        this.mediation = new MediationFill(slot);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return mediation;
    }

    /** Builds the ad's view; reports it through onRenderSuccess. */
    public void render() {
        view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight(slot.getImgAcceptedHeight());
        final TextView shown = view;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mediation.markUsed();
                if (listener != null) listener.onAdShow(shown, 1);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(shown, 1);
        });
        if (listener != null) {
            listener.onRenderSuccess(view, slot.getImgAcceptedWidth(), slot.getImgAcceptedHeight());
        }
    }

    /** The rendered view, or null before [render]. */
    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        mediation.destroy();
        listener = null;
    }
}
