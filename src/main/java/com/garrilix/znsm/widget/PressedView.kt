/*
 * Press-and-hold button that runs a voice-recording gesture through RecordCallback. A touch down
 * marks recording, redraws in the pressed style, shows a volume dialog and vibrates. Dragging
 * upward by at least the view's height switches the dialog to its cancel background, and lifting
 * the finger calls onRecordSend or onRecordCancel by the same distance rule. isRecording, startY
 * and willCancel carry this state from one touch event to the next, and onDraw reads isRecording
 * to pick the background and hint. The dialog and vibration only happen when setCallback was
 * called before the press, and setVolume updates the dialog icon during recording.
 */
package com.garrilix.znsm.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import com.garrilix.znsm.R
import unnamed.DimensionUtils

class PressedView(context: Context?, attrs: AttributeSet?) :
    View(context, attrs), View.OnTouchListener {
    private var volumeDialog: Dialog? = null
    private var dialogLayout: RelativeLayout? = null
    private var volumeImage: ImageView? = null
    /**
     * Raw screen Y of the finger at ACTION_DOWN; MOVE and UP subtract the current raw Y from it,
     * so upward movement gives a positive distance.
     */
    private var startY = 0
    /**
     * Tracks whether the dialog currently shows the cancel background, so ACTION_MOVE swaps the
     * background only when the state flips.
     */
    private var willCancel = false


    /**
     * True from a press until release, ACTION_CANCEL or cancel(); it gates the UP, MOVE and CANCEL
     * handling and selects the drawn style.
     */
    private var isRecording = false
    private var callback: RecordCallback? = null
    private var pressHint = "长按输入语音"
    private var releaseHint = "松手上传语音"
    private var textPaint: Paint? = null
    private var textRect: Rect? = null

    private val normalBgRes = R.drawable.blue_btn_bk
    private val pressedBgRes = R.drawable.red_btn_bk

    /**
     * Pattern {0, 100} with repeat -1 means no initial delay, one 100 ms pulse and no repetition.
     */
    private  fun vibrate2(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val pattern = longArrayOf(0,100)
        vibrator.vibrate(pattern, -1)
    }

    interface RecordCallback {
        fun onRecordStart()
        fun onRecordSend()
        fun onRecordCancel()
    }

    init {
        textPaint = Paint().apply {
            isAntiAlias = true
            // context!! throws if the view is built with a null context; the text size is 20dp
            // converted to pixels.
            textSize = DimensionUtils.dp2px(context!!, 20f).toFloat()
            color = Color.WHITE

        }
        textRect = Rect()
        setOnTouchListener(this)

        // The dialog is built once here and reused for every press; onTouch and cancel only show
        // and dismiss it.
        initDialog()
    }

    /**
     * 初始化对话框
     */
    private fun initDialog() {
        volumeDialog = Dialog(context, R.style.SoundVolumeStyle)

        volumeDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        volumeDialog!!.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        volumeDialog!!.setContentView(R.layout.tt_sound_volume_dialog)
        volumeDialog!!.setCanceledOnTouchOutside(false)
        // Both casts are unchecked, so the dialog layout must contain views with these ids and
        // these types or the cast throws.
        volumeImage = volumeDialog!!.findViewById<View>(R.id.sound_volume_img) as ImageView
        dialogLayout = volumeDialog!!.findViewById<View>(R.id.sound_volume_bk) as RelativeLayout
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rect = textRect ?: return
        // The rect is reused each frame and always spans the whole view, so the hint is centred in
        // the full bounds.
        rect.set(0, 0, width, height)
        if (!isRecording) {
            setBackgroundResource(normalBgRes)
            drawCenteredText(canvas, rect, pressHint)
        } else {
            setBackgroundResource(pressedBgRes)
            drawCenteredText(canvas, rect, releaseHint)
        }
    }

    /**
     * fontMetrics.top is negative and bottom positive; with height 100, top -30 and bottom 8, (100
     * - 8 - 30) / 2 = 31 and the baseline is 31 + 30 = 61, leaving 31 px above and below the
     * glyphs.
     */
    private fun drawCenteredText(canvas: Canvas, rect: Rect, str: String) {
        val paint = textPaint ?: return
        val fontMetrics = paint.fontMetricsInt
        val baseline: Int = rect.top + (rect.bottom - rect.top - fontMetrics.bottom
                + fontMetrics.top) / 2 - fontMetrics.top
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(str, rect.centerX().toFloat(), baseline.toFloat(), paint)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.rawY.toInt()
                willCancel = false
                // A DOWN that arrives while already recording leaves the running recording
                // untouched.
                if (!isRecording) {
                    isRecording = true
                    postInvalidate()
                    // Without a callback, isRecording still turns true and the view redraws
                    // pressed, but no dialog or vibration appears and UP calls nothing.
                    if (callback != null) {
                        callback!!.onRecordStart()

                        //显示语音按钮
                        volumeImage?.setImageResource(R.drawable.sound_volume_01)
                        volumeImage?.visibility = View.VISIBLE
                        dialogLayout?.setBackgroundResource(R.drawable.sound_volume_default_bk)
                        volumeDialog?.show()
                        //震动
                       vibrate2(context)

                    }
                }
            }
            MotionEvent.ACTION_UP -> if (isRecording) {
                isRecording = false
                postInvalidate()
                if (callback != null) {
                    // With height 120 and a press at raw Y 1000, releasing at 900 gives 100 < 120
                    // and sends; releasing at 850 gives 150 and cancels; moving down gives a
                    // negative distance and always sends.
                    if (startY - event.rawY.toInt()< height) {
                        if (volumeDialog != null&& volumeDialog!!.isShowing) {
                            volumeDialog?.dismiss()
                        }
                        callback!!.onRecordSend()
                    } else {
                        if (volumeDialog != null && volumeDialog!!.isShowing) {
                            volumeDialog?.dismiss()
                        }
                        callback!!.onRecordCancel()
                    }
                }


            }
            // Same distance rule as ACTION_UP, checked on every move so the dialog previews
            // whether a release would send or cancel.
            MotionEvent.ACTION_MOVE ->
                if (isRecording && callback != null) {
                    if (startY - event.rawY.toInt() < height) {
                        if (willCancel) {
                            //取消状态变成未取消
                            willCancel = false
                            dialogLayout?.setBackgroundResource(R.drawable.sound_volume_default_bk)
                        }
                    }else {
                        if (!willCancel) {
                            //未取消状态变成取消
                            willCancel = true
                            dialogLayout?.setBackgroundResource(R.drawable.sound_volume_cancel_bk)
                        }
                    }
                }
            // A gesture taken away by the system, such as a parent intercepting it, always ends as
            // a cancel, with or without a callback set.
            MotionEvent.ACTION_CANCEL -> if (isRecording) {
                isRecording = false
                postInvalidate()
                if (volumeDialog != null && volumeDialog!!.isShowing) {
                    volumeDialog?.dismiss()
                }
                callback?.onRecordCancel()
            }
            else -> {}
        }
        // Returning true for every event, including DOWN, is what keeps MOVE, UP and CANCEL
        // arriving here.
        return true
    }

    fun setCallback(callback: RecordCallback?) {
        this.callback = callback
    }


    /**
     * 设置录音音量图标
     * 1-7等级
     * @param volume
     */
    fun setVolume(volume:Int) {
        // Ranges are half-open: 200 picks level 2, 1500 falls in [1200, 2400) and picks level 4,
        // anything from 28000 up picks level 7, and negatives pick level 1.
        when {
            volume < 200.000 -> {
                volumeImage?.setImageResource(R.drawable.sound_volume_01)
            }
            volume >= 200.000 && volume < 600 -> {
                volumeImage?.setImageResource(R.drawable.sound_volume_02)
            }
            volume >= 600.000 && volume < 1200 -> {
                volumeImage?.setImageResource(R.drawable.sound_volume_03)
            }
            volume >= 1200.00 && volume < 2400 -> {
                volumeImage?.setImageResource(R.drawable.sound_volume_04)
            }
            volume >= 2400.00 && volume < 10000 -> {
                volumeImage?.setImageResource(R.drawable.sound_volume_05)
            }
            volume >= 10000.00 && volume < 28000.00 -> {
                volumeImage?.setImageResource(R.drawable.sound_volume_06)
            }
            volume >= 28000.00 -> {
                volumeImage?.setImageResource(R.drawable.sound_volume_07)
            }
        }
    }

    //取消
    fun cancel() {

        // isRecording is reset only when the dialog was showing, but onRecordCancel fires in every
        // case, even with no recording in progress.
        if(volumeDialog!=null&& volumeDialog!!.isShowing) {
            volumeDialog!!.dismiss()
            isRecording = false
            postInvalidate()
        }
        callback?.onRecordCancel()
    }
}
