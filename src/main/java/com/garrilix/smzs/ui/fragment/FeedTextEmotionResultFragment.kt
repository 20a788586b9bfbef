/*
 * Shows the emotion analysis of one text record. initView reads the record id, scan result and
 * intent type from the arguments, submits the recognized text for analysis and asks the view model
 * for the record by id. The view model's oneResult feeds handleTextEmotionResult, which fills in
 * the label, the reply and the emotion image. Its deleteResult feeds handleSaveResult, whose
 * message depends on intentType. The copy and save dialogs call updateDialogAdShowTimes, which
 * counts down a stored counter and shows an interstitial ad when the counter runs out.
 */
package com.garrilix.smzs.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.appViewModel
import com.garrilix.common.app.eventViewModel
import com.garrilix.common.bean.smzs.ScanRecordUpdateEvent
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.model.scan.ToolTextEmotionRequestModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.feed.scan.R
import com.garrilix.feed.scan.databinding.FeedFragmentTextEmotionResultBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.FeedSaveRecordDialog
import com.garrilix.smzs.viewmodel.FeedTextEmotionResultViewModel
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsAgent
import unnamed.ImageLoader2
import unnamed.SpUtils

/**
 * 描述　: 输出识别结果
 */
class FeedTextEmotionResultFragment : BaseDbFragment<FeedTextEmotionResultViewModel, FeedFragmentTextEmotionResultBinding>() {

    companion object {

        /**
         * The keys written here are the ones initView reads back; if they are missing, initView
         * skips all loading, and a missing type falls back to 1.
         */
        fun newInstance(recordId: String, result: ToolScanResultModel, type: Int): FeedTextEmotionResultFragment {
            return FeedTextEmotionResultFragment().apply {
                arguments = Bundle().apply {
                    putString("RECORD_ID", recordId)
                    putParcelable("SCAN_RESULT", result)
                    putInt("INTENT_TYPE", type)
                }
            }
        }
    }

    private var recordId = ""

    private var scanResult: ToolScanResultModel? = null

    private var intentType = 1

    private var recordSaved = false

    private var clipboardManager: ClipboardManager? = null

    /**
     * This value is never changed here and is passed as the request source in saveText.
     */
    private var sourceTag = "default"

    override fun createObserver() {
        super.createObserver()
        // Both observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        mViewModel.oneResult.observe(viewLifecycleOwner){
            handleTextEmotionResult(it)
        }
        // One LiveData serves both cases; intentType decides whether success means saved or
        // deleted.
        mViewModel.deleteResult.observe(viewLifecycleOwner) {
            handleSaveResult(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ProxyClick()
        arguments?.let {
            recordId = it.getString("RECORD_ID", "")
            intentType = it.getInt("INTENT_TYPE", 1)
            //获取文字识别结果
            val scanResult = it.getParcelable<ToolScanResultModel>("SCAN_RESULT")
            this.scanResult = scanResult
            //加载文字识别返回的结果数据
            if (!(scanResult?.text.isNullOrEmpty())) {
                val text = scanResult?.text ?: ""
                //展示原文并提交情绪识别
                mViewModel.resultText.value = text
                // A fresh ProxyClick is enough here because it only works through the fragment's
                // own state.
                ProxyClick().saveText(text)
            }
            // This uses the id from the arguments; handleTextEmotionResult later replaces recordId
            // with the id in the response, so the title-bar delete targets that id.
            mViewModel.getOneInfoTextEmotion(recordId)
        }
        clipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
            override fun onRightClick(titleBar: TitleBar?) {
                mViewModel.deleteRecord(recordId)
            }
        })
    }

    /**
     * 页面点击事件
     */
    inner class ProxyClick {

        /**
         * 提交文本情绪识别并重置展示内容
         */
        fun saveText(content: String) {
            // The earlier label and reply are cleared and a placeholder oval is shown, so an old
            // result does not stay visible while the new request is pending.
            mViewModel.requestToolTextScan(content, "302", sourceTag)
            mViewModel.textLiveData.value = ""
            mViewModel.errorText.value = ""
            ImageLoader2.loadImage(mActivity, R.drawable.feed_trans_oval_white, mDatabind.ivEmotion)
        }

        /**
         * 复制识别结果到剪切板
         */
        fun copyToClipboard() {
            // This copies the displayed label text, not the original recognized text.
            val clip = ClipData.newPlainText("data", mViewModel.textLiveData.value)
            clipboardManager?.setPrimaryClip(clip)
            XPopup.Builder(mActivity).asCustom(FeedSaveRecordDialog(mActivity, "文本已复制至剪切板") {
                updateDialogAdShowTimes()
            }).show()
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "copy-click")
        }

        /**
         * 关闭页面
         */
        fun closePage() {
            activity?.finish()
            // Both events are set after finishing so that other observers of eventViewModel can
            // close as well.
            eventViewModel.finishEvent.value = true
            eventViewModel.backEvent.value = true
        }
    }

    private fun handleSaveResult(success: Boolean) {
        if (success) {
            // With intentType 1, success shows the saved dialog; otherwise it shows a deletion
            // toast, posts ScanRecordUpdateEvent and finishes the activity.
            if (intentType == 1) {
                recordSaved = true
                XPopup.Builder(mActivity).asCustom(FeedSaveRecordDialog(mActivity, "记录已保存，可在个人中心查看") {
                    updateDialogAdShowTimes()
                }).show()
            } else {
                ToastUtils2.show(resources.getString(R.string.delete_record_success))
                EventBus.getDefault()
                        .post(ScanRecordUpdateEvent(true))
                activity?.finish()
            }
        } else {
            if (intentType == 1) {
                ToastUtils2.show(resources.getString(R.string.save_record_fail))
            } else {
                ToastUtils2.show(resources.getString(R.string.delete_record_fail))
            }
        }
    }

    /**
     * 按配置的频次展示插屏广告
     */
    private fun updateDialogAdShowTimes() {
        // The switch value is also the interval, because the counter is reset to it after an ad.
        // With value 3, successive calls store 2, then 1, and the third call shows the ad and
        // stores 3 again.
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch >= 1) {
            val curShowTimes = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
            if (curShowTimes > 1) {
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", curShowTimes - 1)
            } else {
                showInterstitialAd(11012)
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch)
            }
        }
    }

    /**
     * 文字情绪处理结果
     */
    private fun handleTextEmotionResult(it: ToolTextEmotionRequestModel.Result) {
        //取返回列表中的第一条结果展示
        recordId = it.recordId
        // Only the first entry of the list is shown; an empty or null list leaves the earlier
        // cleared values in place.
        if (!it.list.isNullOrEmpty()) {
            val result = it.list[0] as ToolTextEmotionRequestModel.Result.MyList
            if (result.subList != null && result.subList!!.isNotEmpty()) {
                // For example, label A with a first sub-label B is shown as "A：B".
                mViewModel.textLiveData.value = result.label + "：" + result.subList!![0].label
            } else {
                mViewModel.textLiveData.value = result.label
            }
            if (result.replies.isNotEmpty()) {
                mViewModel.errorText.value = result.replies[0]
            } else {
                // The fixed fallback text is shown when there are no replies.
                mViewModel.errorText.value = "暂无参考"
            }
            // A label matching none of the three cases keeps the placeholder image set in
            // saveText.
            when (result.label) {
                "负向情绪" -> {
                    ImageLoader2.loadImage(mActivity, R.drawable.feed_pic_fumian, mDatabind.ivEmotion)
                }

                "中性情绪" -> {
                    ImageLoader2.loadImage(mActivity, R.drawable.feed_pic_zhongxing, mDatabind.ivEmotion)
                }

                "正向情绪" -> {
                    ImageLoader2.loadImage(mActivity, R.drawable.feed_pic_ganxie, mDatabind.ivEmotion)
                }
            }
        }
    }

    /**
     * 弹出一个插屏广告
     * @param adCodeId Int
     */
    private fun showInterstitialAd(adCodeId: Int) {
        // When isVip() returns true, no ad is requested.
        if (isVip()) return
        InterFullSinglePresenter.getInstance(mActivity).showAd(adCodeId, mActivity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
