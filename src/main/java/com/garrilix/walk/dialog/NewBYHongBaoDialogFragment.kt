/*
 * Shows a promotional dialog with a list of roll data that scrolls by itself on a timer, a close
 * icon, and an animated button that switches the home screen to another page. setListData must run
 * before the view is built, because initView builds the list, title, scroller and timer only when
 * the stored bean has both totalNum and rollData. An RxJava interval calls smoothScrollTo on the
 * main thread, which passes the tick count to a custom LinearSmoothScroller. The timer
 * subscription is the shared state that dismissDialog and onDestroyView both tear down.
 */
package com.garrilix.walk.dialog

import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.BaiYuanTKAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class NewBYHongBaoDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private var listBean: BaiYuanListBean? = null
    private var adapter: BaiYuanTKAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var timerDisposable: Disposable? = null
    private var smoothScroller: LinearSmoothScroller? = null

    companion object {

        private const val TAG = "NewBYHongBaoDialogFragment"
        fun newInstance(): NewBYHongBaoDialogFragment {
            val args = Bundle()
            val fragment = NewBYHongBaoDialogFragment()
            fragment.arguments = args
            return fragment
        }

        fun getTagName(): String {
            return TAG
        }
    }

    private fun cancelTimer() {
        // Clears the field only while the subscription is still live; an already disposed one
        // stays in the field.
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
            timerDisposable = null
        }
    }

    // Scrolls the list to the next item every two seconds
    private fun startTimer() {
        // Disposes any earlier subscription first so two intervals never scroll the list at once.
        if ((timerDisposable != null) && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
        }
        // The first tick comes after 1000 ms with value 0, then one tick every 2000 ms, so at 5 s
        // the value is 2 and the list targets position 2.
        timerDisposable = Observable.interval(1000, 2000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                smoothScrollTo(this, it)
            }
    }

    private fun dismissDialog() {
        super.dismissSelf(true)
        cancelTimer()
    }

    override fun onDestroyView() {
        // Stops the ticks before the view goes away so no scroll runs against a RecyclerView whose
        // view is being destroyed.
        cancelTimer()
        super.onDestroyView()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeIv -> {
                dismissDialog()
            }
            R.id.btnLay -> {
                // Posts the page-switch event before dismissing, so the home screen gets the
                // target page as the dialog closes.
                EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_HBY_PAGE))
                dismissDialog()
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_bai_yuan_huo_dong
    }

    override fun initView(view: View) {
        val btnLay = view.findViewById<View>(R.id.btnLay)
        closeIv = view.findViewById(R.id.closeIv)
        closeIv.setOnClickListener(this)
        btnLay.setOnClickListener(this)
        btnLay.visibility = View.VISIBLE
        btnLay.animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_double_btn_anim)
        // Without both totalNum and rollData, only the close and action buttons are wired, and no
        // list, title or timer is set up.
        val totalNum = listBean?.totalNum
        if (totalNum != null) {
            val rollData = listBean?.rollData
            if (rollData != null) {
                adapter = BaiYuanTKAdapter()
                recyclerView = view.findViewById(R.id.hd_list_rv)
                val titleTv = view.findViewById<TextView>(R.id.hd_title_tv)
                recyclerView?.adapter = adapter
                recyclerView?.layoutManager = XLinearLayoutManager(view.context)
                adapter?.setData(rollData.toMutableList())
                titleTv.text = Html.fromHtml(view.context.getString(R.string.bai_yuan_title, totalNum.toString()), Html.FROM_HTML_MODE_COMPACT)
                smoothScroller = object : LinearSmoothScroller(context) {

                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                        // Returns milliseconds per pixel; at a density of 3 this is 1 ms per
                        // pixel, so a 300-pixel scroll takes about 300 ms.
                        return 3f / displayMetrics!!.density
                    }

                    override fun getVerticalSnapPreference(): Int {
                        // Lines up the target item with the top of the list instead of scrolling
                        // the least distance.
                        return LinearSmoothScroller.SNAP_TO_START
                    }
                }

                startTimer()
            }
        }
    }

    private fun smoothScrollTo(fragment: NewBYHongBaoDialogFragment, position: Long) {
        // Narrows the Long tick to Int and sets it before startSmoothScroll, so each run heads to
        // the newest position.
        fragment.smoothScroller?.targetPosition = position.toInt()
        fragment.recyclerView?.layoutManager?.startSmoothScroll(fragment.smoothScroller)
    }

    fun setListData(type: String?, position: Int, data: BaiYuanListBean) {
        // Only stores the bean, which initView reads later, so this has to be called before the
        // dialog is shown.
        this.listBean = data
        module_type = "百元活动弹窗"
    }

}
