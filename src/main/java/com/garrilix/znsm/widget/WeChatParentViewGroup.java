package com.garrilix.znsm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Parent of the WeChat-style voice views; declares the listener told when a voice press starts.
 */
public class WeChatParentViewGroup extends FrameLayout {

    /** Told when the user starts pressing to talk. */
    public interface VoiceTouchListener {
        void onStart();
    }

    public WeChatParentViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
