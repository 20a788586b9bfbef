/*
 * Shows the text result of a voice-to-text scan, taken from the fragment arguments, and lets the
 * user copy it, delete the record or close the page. initView builds resultText from the scan
 * model and puts it in the view model's pathLiveData, which the copy action later reads back. Save
 * and delete outcomes arrive through the view model's saveResult and are sorted by intentType.
 * After a save or copy dialog is dismissed, checkDialogAd runs a stored countdown that decides
 * when an interstitial ad appears.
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
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentVoiceResultBinding
import com.lxj.xpopup.XPopup
import unnamed.AnalyticsAgent
import unnamed.SpUtils

/**
 * 语音转文本结果页
 */
class ToolVoiceResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentVoiceResultBinding>() {

    private var scanResult: ToolScanResultModel? = null

    private var clipboardManager: ClipboardManager? = null
    /**
     * Set true only when a save succeeds with intentType 1.
     */
    private var recordSaved = false
    private var resultText = ""

    // 1: 保存记录，其他: 删除记录
    private var intentType = 1

    override fun createObserver() {
        super.createObserver()
        mViewModel.saveResult.observe(viewLifecycleOwner) {
            handleSaveResult(it)
        }
    }

    /**
     * isSave is true on success, and intentType decides whether the outcome is reported as a save
     * or a delete. A successful delete also finishes the activity.
     */
    private fun handleSaveResult(isSave: Boolean) {
        if (isSave) {
            if (intentType == 1) {
                recordSaved = true
                XPopup.Builder(mActivity).asCustom(SaveRecordDialog(mActivity, "记录已保存，可在个人中心查看") {
                    checkDialogAd()
                }).show()
            } else {
                ToastUtils2.show(resources.getString(R.string.delete_record_success))
                activity?.finish()
            }
        } else {
            if (intentType == 1) {
                ToastUtils2.show(resources.getString(R.string.save_record_fail))
            } else ToastUtils2.show(resources.getString(R.string.delete_record_fail))
        }
    }

    private fun checkDialogAd() {
        // The switch value both turns the ad on and sets the countdown length. A value of 0 or
        // below skips the ad entirely.
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch >= 1) {
            val dialogSSAdd = SpUtils.getInt("DIALOG_AD_SHOW_TIME")//保存扫描结果弹窗显示广告次数
            // Example with a switch value of 3: the stored count goes 3, then 2, then 1. At 1 the
            // ad shows and the count resets to 3, so one ad appears per three dialogs. A stored
            // count of 1 or less, including 0, shows the ad at once.
            if (dialogSSAdd > 1) {//倒数到1时才显示广告，并重置计数
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", dialogSSAdd - 1)
            } else {
                showInterstitialAd(11012)
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch)
            }
        }
    }

    private fun showInterstitialAd(adId: Int) {
        // Returns without showing an ad when isInvalid() is true.
        if (isInvalid()) {
            return
        }
        InterFullSinglePresenter.getInstance(mActivity).showAd(adId, mActivity)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ProxyClick()
        arguments?.let {
            val recordId = it.getString("RECORD_ID", "")
            scanResult = it.getParcelable("SCAN_RESULT")
            intentType = it.getInt("INTENT_TYPE", 1)
            // For types 201 to 203, resultText stays empty and pathLiveData is not set here.
            if (arrayOf(201, 202, 203).contains(scanResult?.type)) { //产品条形码单独处理
            } else {
                // count takes priority, then text, then list. From list, only non-empty names are
                // used, each followed by a newline. For example, names "a", null and "b" give
                // "a\nb\n".
                if (scanResult?.count.isNullOrEmpty()) {
                    if (scanResult?.text.isNullOrEmpty()) {
                        if (!scanResult?.list.isNullOrEmpty()) {
                            scanResult?.list?.forEach { item ->
                                if (!item.name.isNullOrEmpty()) {
                                    resultText = resultText + item.name + "\n"
                                }
                            }
                        }
                    } else {
                        resultText = scanResult?.text ?: ""
                    }
                } else {
                    resultText = scanResult?.count ?: ""
                }
                mViewModel.pathLiveData.value = resultText
            }
        }

        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                // The delete outcome comes back through saveResult. handleSaveResult treats it as
                // a delete only when intentType is not 1.
                mViewModel.requestDeleteRecord(scanResult)
            }
        })

        clipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        clipboardManager = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ProxyClick {

        fun copyResultText() {
            // Copies pathLiveData's current value, not resultText.
            val clipData = ClipData.newPlainText("data", mViewModel.pathLiveData.value)
            clipboardManager?.setPrimaryClip(clipData)
            XPopup.Builder(mActivity).asCustom(
                SaveRecordDialog(mActivity, "文本已复制至剪切板") {
                    checkDialogAd()
                }
            ).show()
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "copy-click")
        }

        fun closePage() {
            // After finishing, sets finishEvent and switches currentTabIndex to 2 on the shared
            // eventViewModel.
            activity?.finish()
            eventViewModel.finishEvent.value = true
            eventViewModel.currentTabIndex.value = 2
        }
    }

}
