/*
 * Shows a scan result as text and lets the user copy it, or save or delete the record through the
 * view model, with interstitial ads shown at a configured interval. newInstance packs the record
 * id, result model and intent type into the arguments, and initView reads them back. initView
 * builds the display text into mViewModel.imagePath and wires the title bar. createObserver
 * answers the save/delete outcome. Intent type 1 is treated as a save and shows a dialog whose
 * dismissal runs the ad countdown; any other type is treated as a delete.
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
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.feed.scan.R
import com.garrilix.feed.scan.databinding.FeedFragmentVoiceResultBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.FeedSaveRecordDialog
import com.garrilix.smzs.viewmodel.FeedScanResultViewModel
import com.lxj.xpopup.XPopup
import unnamed.AnalyticsAgent
import unnamed.SpUtils

/**
 * 语音识别结果
 */
class FeedVoiceResultFragment : BaseDbFragment<FeedScanResultViewModel, FeedFragmentVoiceResultBinding>() {

    /**
     * Filled from the arguments and passed as is to requestSaveRecord, even when it is null.
     */
    private var scanResult: ToolScanResultModel? = null

    private var clipboardManager: ClipboardManager? = null

    private var saveDialogShown = false

    /**
     * Starts empty so that list item names can be appended one by one.
     */
    private var resultText: String = ""
    /**
     * Defaults to 1, the save wording; any other value selects the delete messages and behaviour.
     */
    private var intentType: Int = 1


    // 按配置的次数间隔展示插屏广告
    private fun triggerAdCheck() {
        // The switch value is the ad interval, and 0 or less disables ads. Example with value 3:
        // if the stored count is 1 or less, the ad shows and the count resets to 3. Later calls
        // step it 3→2 and 2→1, and the next call shows the ad again.
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch >= 1) {
            val adTimes = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
            if (adTimes > 1) {
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", adTimes - 1)
            }else {
                showInterstitialAd(11012)
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch)
            }
        }
    }

    /**
     * 展示插屏广告
     */
    private fun showInterstitialAd(mtCode: Int) {
        // Returns early when isVip() is true, so those users never see the ad.
        if (isVip()) return
        InterFullSinglePresenter.getInstance(mActivity).showAd(mtCode, mActivity)
    }

    /**
     * 注册监听回调
     */
    override fun createObserver() {
        super.createObserver()
        //保存/删除完成回调
        mViewModel.deleteDone.observe(viewLifecycleOwner) {
            // true means the request succeeded; intentType decides whether it counts as a save or
            // a delete.
            if (it) {
                if(intentType == 1){
                    saveDialogShown = true
                    val dialog = FeedSaveRecordDialog(
                        mActivity, "记录已保存，可在个人中心查看"
                    ) { triggerAdCheck() }
                    XPopup.Builder(mActivity).asCustom(dialog)
                    dialog.show()

                }else{
                    ToastUtils2.show(resources.getString(R.string.delete_record_success))
                    activity?.finish()
                }

            }else{
                if(intentType == 1){
                    ToastUtils2.show(resources.getString(R.string.save_record_fail))
                }else{
                    ToastUtils2.show(resources.getString(R.string.delete_record_fail))
                }
            }
        }
    }

    override fun initView(bundle: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()

        // 读取bundle内容
        arguments?.let {
            it.getString("RECORD_ID", "")
            scanResult = it.getParcelable("SCAN_RESULT")
            intentType = it.getInt("INTENT_TYPE", 1)

            // 排除功能类型
            if (arrayOf(201,202,203).contains(scanResult?.type)) {
                return@let
            }
            // Priority is count, then text, then list. Example: list names "a", "" and "b" give
            // "a\nb\n", because empty names are skipped and each kept name ends with a newline.
            if (scanResult?.count?.isNotEmpty() == true) {
                resultText = scanResult?.count ?: ""
            } else if (scanResult?.text?.isNotEmpty() == true) {
                resultText = scanResult?.text ?: ""
            } else if (scanResult?.list?.isNotEmpty() == true) {
                scanResult?.list?.forEach { item ->
                    if (item.name?.isNotEmpty() == true) {
                        resultText = "$resultText${item.name}\n"
                    }
                }
            }

            // toCopy later reads this value as the text to copy.
            mViewModel.imagePath.value = resultText
        }


        // 点击监听
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                // The second argument is always null here; the result goes to deleteDone.
                mViewModel.requestSaveRecord(scanResult, null)
            }
        })

        // 获取剪切板管理器
        clipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    override fun onDestroy() {
            super.onDestroy()
            // After this, the safe call in toCopy no longer sets a clip.
            clipboardManager = null
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ProxyClick {
        // 复制文本到剪切板并弹出提示
        fun toCopy() {
            val clipData = ClipData.newPlainText(
                "data",
                mViewModel.imagePath.value
            )
            clipboardManager?.setPrimaryClip(clipData)
            val dialog = FeedSaveRecordDialog(
                mActivity,
                "文本已复制至剪切板"
            ) { triggerAdCheck() }
            XPopup.Builder(mActivity)
                .asCustom(dialog)
            dialog.show()

            // The event is sent after the dialog is shown.
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "copy-click")
        }

        // 关闭页
        fun finishWithResult() {
            // The event values are set after finish() is requested, so observers on the shared
            // event model still receive them.
            activity?.finish()
            eventViewModel.finishEvent.value = true
            eventViewModel.currentTabIndex.value = 2
        }
    }

    companion object {
        /**
         * 构造
         */
        fun newInstance(recordId: String, result: ToolScanResultModel, intentType: Int): FeedVoiceResultFragment {
            // The keys must match those read in initView, otherwise the defaults take over.
            return FeedVoiceResultFragment().apply {
                val bundle = Bundle()
                bundle.putString("RECORD_ID", recordId)
                bundle.putParcelable("SCAN_RESULT", result)
                bundle.putInt("INTENT_TYPE", intentType)
                arguments = bundle
            }
        }
    }
}
