/*
 * Text view that claims every touch gesture: on press it vibrates for 100 ms, calls the listener's
 * onStart and shows the prompt text, and on release or cancel it shows that text again.
 */
package com.garrilix.znsm.widget;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class WeChatVoiceTextView extends AppCompatTextView {
    private WeChatParentViewGroup.VoiceTouchListener listener;

    private void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Zero delay, then 100 ms on; repeat index -1 plays it once.
        long[] pattern = {0, 100}; // 参数是：停止 开启
        vibrator.vibrate(pattern, -1);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true whatever super returns keeps the gesture's later events coming here;
        // setListener must be called before the first press, as onStart has no null check.
        super.dispatchTouchEvent(event);
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            vibrate(getContext());
            listener.onStart();
            this.setText("长按输入语音");
        }
        if(event.getAction()== MotionEvent.ACTION_CANCEL
                || event.getAction()==MotionEvent.ACTION_UP
        ){
            this.setText("长按输入语音");
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    public void setListener(WeChatParentViewGroup.VoiceTouchListener listener) {
        this.listener = listener;
    }

    protected WeChatVoiceTextView() {
        super(null);
    }

    public WeChatVoiceTextView(Context context) {
        super(context);
    }

    public WeChatVoiceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
