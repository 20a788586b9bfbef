package com.garrilix.walk.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.common.bean.RewardVideoParam
import unnamed.AnalyticsAgent
import unnamed.AppLogger

/**
 * The walk module's dialog fragment: its layout (getLayoutId) fills a dimmed, transparent window
 * and is set up in initView. It carries the reward it belongs to (did, module_type), reports its
 * pageName as a page, and plays reward videos through RewardSinglePresenter.
 */
abstract class BaseDialogFragment : DialogFragment() {

    protected lateinit var mContext: Context
    protected lateinit var closeIv: ImageView

    /** The draw id of the reward this dialog shows; empty for none. */
    protected var did: String? = ""
    protected var module_type: String? = ""
    protected var pageName: String = ""
    protected var logTag: String = "BaseDialogFragment"

    abstract fun getLayoutId(): Int

    abstract fun initView(view: View)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        isCancelable = false
    }

    /** The layout in a full-window frame, which keeps the layout's own size and gravity. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).also { inflater.inflate(getLayoutId(), it, true) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView(view)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsAgent.onPageStart(mContext, pageName)
    }

    override fun onPause() {
        super.onPause()
        AnalyticsAgent.onPageEnd(mContext, pageName)
    }

    /** Closes the dialog; [allowStateLoss] also after the host saved its state. */
    fun dismissSelf(allowStateLoss: Boolean) {
        AppLogger.d(logTag, "dismiss $pageName")
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    /** Plays a reward video for [param]: its callback type decides the event its reward posts. */
    protected fun requestRewardVideo(param: RewardVideoParam) {
        val activity = activity ?: return
        RewardSinglePresenter.getInstance(activity).apply {
            setTaskInfo(param.position, param.taskId, param.did)
            showRewardVideo(param.type, param.position, activity)
        }
    }
}
