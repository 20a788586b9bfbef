/*
 * Loads the prize names and the remaining cooldown when the view is built, fills the eight cells,
 * and lets coolDown drive the draw button. A draw disables the button first. On success it shows
 * the returned prizes and cooldown, marks the won cell and keeps the prize for close. The timer
 * field holds the running countdown, which is cancelled on every restart and when the view is
 * destroyed.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.walk.NineLotteryBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.utils.toCountDownTime
import com.garrilix.walk.R
import com.garrilix.walk.dialog.BaseDialogFragment
import org.greenrobot.eventbus.EventBus
import unnamed.CallbackPair
import unnamed.CloseDialogEvent

/**
 * The nine-grid lottery (抽提现): eight prizes around the draw button. The server draws the prize,
 * pays it into the balance and starts the cooldown, which the button counts down. Closing posts
 * CloseDialogEvent with this dialog's tag and the prize drawn (null when nothing was drawn).
 */
class NineLotteryFragment : BaseDialogFragment() {

    private lateinit var cells: List<TextView>
    private lateinit var drawButton: TextView
    private lateinit var resultText: TextView
    /**
     * Overwritten by each successful draw, so close posts only the latest prize.
     */
    private var drawn: NineLotteryBean? = null
    private var timer: CountDownTimer? = null

    override fun getLayoutId(): Int = R.layout.dialog_nine_lottery

    override fun initView(view: View) {
        pageName = "九宫格抽奖弹窗"
        cells = CELLS.map { view.findViewById(it) }
        drawButton = view.findViewById(R.id.tvDraw)
        resultText = view.findViewById(R.id.tvResult)
        view.findViewById<View>(R.id.ivClose).setOnClickListener { close() }
        drawButton.setOnClickListener { draw() }
        // The reply can come after dismissal, so isAdded guards the view updates.
        ApiClient.request(null).lotteryInfo(CallbackPair({ info -> if (isAdded) show(info) }, { ToastUtils2.show(it.errMsg) }))
    }

    private fun show(info: NineLotteryBean?) {
        // getOrNull lets a short list leave the later cells' text unchanged and drops any prize
        // beyond the eighth.
        info?.prizes?.forEachIndexed { i, prize -> cells.getOrNull(i)?.text = prize }
        // A missing cooldown counts as 0, which enables the button at once.
        coolDown(info?.djs_time ?: 0)
    }

    private fun draw() {
        // Disabled before the request so that a second tap cannot start another draw; the null and
        // failure paths enable it again.
        drawButton.isEnabled = false
        ApiClient.request(null).lotteryDraw(CallbackPair({ won ->
            if (!isAdded) return@CallbackPair
            if (won == null) {
                drawButton.isEnabled = true
                return@CallbackPair
            }
            drawn = won
            // show restarts the cooldown from the draw's djs_time, so the button stays disabled
            // until that runs out, or is enabled at once when it is 0.
            show(won)
            // Only the cell whose position equals won.index is selected; an index outside 0..7
            // clears every cell.
            cells.forEachIndexed { i, cell -> cell.isSelected = i == won.index }
            resultText.text = getString(R.string.lottery_won, won.prize)
        }, {
            drawButton.isEnabled = true
            ToastUtils2.show(it.errMsg)
        }))
    }

    /** The button draws once [seconds] have passed, counting them down until then. */
    private fun coolDown(seconds: Int) {
        // Cancelling first leaves one countdown running, so an older one cannot keep rewriting the
        // button text.
        timer?.cancel()
        if (seconds <= 0) {
            drawButton.isEnabled = true
            drawButton.setText(R.string.lottery_draw)
            return
        }
        drawButton.isEnabled = false
        // For example, 90 seconds starts with 90 formatted by toCountDownTime; each tick then
        // shows the whole seconds left.
        drawButton.text = seconds.toLong().toCountDownTime()
        timer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the part second, so 4500 ms left shows 4.
                drawButton.text = (millisUntilFinished / 1000L).toCountDownTime()
            }

            // The end goes through coolDown(0), which enables the button and restores the draw
            // text.
            override fun onFinish() = coolDown(0)
        }.start()
    }

    private fun close() {
        EventBus.getDefault().post(CloseDialogEvent(TAG, drawn))
        dismissSelf(true)
    }

    fun showDialog(fragmentManager: FragmentManager?) {
        // A null manager throws here because of the !!.
        show(fragmentManager!!, TAG)
    }

    override fun onDestroyView() {
        // Stops the countdown so its ticks no longer write into the destroyed view's button.
        timer?.cancel()
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "NineLotteryFragment"

        /** The prize cells, clockwise from the top left. */
        private val CELLS = listOf(
            R.id.tvPrize0, R.id.tvPrize1, R.id.tvPrize2, R.id.tvPrize3,
            R.id.tvPrize4, R.id.tvPrize5, R.id.tvPrize6, R.id.tvPrize7
        )

        fun newInstance() = NineLotteryFragment()

        /**
         * Exposes the private tag so that other code can find this dialog or match its
         * CloseDialogEvent.
         */
        fun getTag(): String = TAG
    }
}
