/*
 * Frame layout that takes every touch from its children and reacts to finger position. Inside
 * leftArc it collapses, shrinks the main label, shows the cancel label and switches the bubble to
 * layout 101. Anywhere else it expands, grows the main label, switches the bubble to 102 and hides
 * the cancel label. Boolean flags guard each animation so repeated move events do not restart one
 * already running.
 */
package com.garrilix.znsm.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrilix.znsm.R;

public class WeChatVoiceView extends FrameLayout{
    private TextView mainLabel;
    private TextView cancelLabel;
    private TextView sideLabel;
    boolean rightSelected;
    private AnimatorSet shrinkAnim;
    boolean expandStarted;
    private WeChatVoiceBubble voiceBubble;
    private ObjectAnimator collapseAnimator;
    private ObjectAnimator expandAnimator;
    boolean collapseStarted;
    boolean leftSelected;
    boolean switching;
    private WeChatVoiceBottomArc leftArc;
    private WeChatVoiceBottomArc rightArc;
    private AnimatorSet growAnim;

    private int translationStart;

    protected WeChatVoiceView() {
        super(null);
    }
    private void setTextBigger(TextView view) {
        view.setTextColor(getResources().getColor(R.color.black));
        view.setBackgroundResource(R.drawable.feed_trans_oval_white);
    }
    private void setTextSmall(TextView view){
        view.setTextColor(getResources().getColor(R.color.white));
        view.setBackgroundResource(R.drawable.bg_trans_oval);
    }

    private void playExpand(){
        // Setting expandStarted before starting keeps later move events from restarting the
        // animation while the flag stays true.
        if(leftSelected&&!expandStarted) {
            expandStarted=true;
            expandAnimator.start();
        }
    }

    private void playCollapse(){
        if(!leftSelected&&!collapseStarted) {
            collapseStarted=true;
            collapseAnimator.start();
        }
    }
    private void shrinkMainLabel(){
        // switching blocks both shrink and grow until it is cleared, so only one label animation
        // starts at a time.
        if(rightSelected&&!switching) {
            sideLabel.setVisibility(GONE);
            switching=true;
            setTextSmall(mainLabel);
            shrinkAnim.start();
        }
    }

    private void growMainLabel(){
        if(!rightSelected&&!switching) {
            switching=true;
            setTextBigger(mainLabel);
            sideLabel.setVisibility(VISIBLE);
            growAnim.start();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result=super.dispatchTouchEvent(event);
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event, including the first press, routes the whole gesture to this
        // view's onTouchEvent, so children never receive touches.
        return true;
    }




    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are relative to this view and go to leftArc.containsPoint unchanged; every
        // action type, ACTION_UP included, runs the same branch.
        float x = event.getX();
        float y = event.getY();
        //有效范围
        if (leftArc.containsPoint(x, y)) {

            playCollapse();
            shrinkMainLabel();
            cancelLabel.setVisibility(VISIBLE);
            voiceBubble.setShowType(101);
        } else {
            playExpand();
            growMainLabel();
            //气泡变化
            voiceBubble.setShowType(102);

            cancelLabel.setVisibility(GONE);

        }

        return true;
    }

    public void resetTranslation() {
        leftArc.setTranslationY(translationStart);
        rightArc.setVisibility(GONE);
    }
}
