/*
 * Shows a text error-correction result: the scanned text from the arguments is sent for
 * correction, and the returned corrected query is displayed with each corrected fragment colored.
 * The title bar's right button saves or deletes the record. initView reads the arguments and
 * starts the request. createObserver sends correction results to onCorrectionResult and the
 * outcome from getDeleteState to onSaveResult. recordId is replaced by the id in each correction
 * result, so a later save or delete uses that id. Closing the save or copy dialog counts down a
 * stored counter that paces interstitial ads.
 */
package com.garrilix.smzs.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.appViewModel
import com.garrilix.common.app.eventViewModel
import com.garrilix.common.bean.smzs.ScanRecordUpdateEvent
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.model.scan.ToolTextErrorCorrectionModel
import com.garrilix.common.model.scan.ToolTextIndexModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.viewmodel.ToolTextErrorResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentTextErrorResultBinding
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsAgent
import unnamed.SpUtils

class ToolTextErrorResultFragment : BaseDbFragment<ToolTextErrorResultViewModel, ToolFragmentTextErrorResultBinding>() {

    private var recordId: String = ""
    private var scanResult: ToolScanResultModel? = null
    /**
     * Defaults to 1, the save mode, when the argument is missing.
     */
    private var intentType: Int = 1
    private var recordSaved: Boolean = false
    private var clipboardManager: ClipboardManager? = null
    /**
     * Start/end pairs into the corrected text, with end exclusive. The list is cleared and rebuilt
     * on every correction result.
     */
    private var indexList: MutableList<ToolTextIndexModel> = mutableListOf()

    override fun createObserver() {
        super.createObserver()
        mViewModel.getCorrectionResult().observe(viewLifecycleOwner) { result ->
            onCorrectionResult(result)
        }
        mViewModel.getDeleteState().observe(viewLifecycleOwner) { result ->
            onSaveResult(result)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.apply {
            vm = mViewModel
            click = ProxyClick()
        }

        val args = arguments
        if (args != null) {
            recordId = args.getString("RECORD_ID", "")
            intentType = args.getInt("INTENT_TYPE", 1)
            scanResult = args.getParcelable("SCAN_RESULT")
            val showStr = scanResult?.text
            // Only non-empty text starts a request. Otherwise nothing is requested and no result
            // arrives.
            if (!showStr.isNullOrEmpty()) {
                val text = scanResult?.text ?: ""
                mViewModel.getCorrectedText().value = text
                // submitQuery keeps no state, so a fresh ProxyClick works the same as the one
                // bound to the layout.
                ProxyClick().submitQuery(text)
            }
        }

        clipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {

            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                // A new result (intentType 1) is saved; one opened from the records is deleted.
                if (intentType == 1) mViewModel.requestSaveRecord(recordId) else mViewModel.requestDeleteRecord(recordId)
            }
        })
    }

    private fun showInterstitialAd(adId: Int) {
        // When isVip() returns true, no ad is shown.
        if (isVip()) {
            return
        }
        InterFullSinglePresenter.getInstance(mActivity).showAd(adId, mActivity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, copyToClipboard's null-safe call does nothing.
        clipboardManager = null
    }

    /**
     * 匹配坐标并组装
     */
    private fun onCorrectionResult(result: ToolTextErrorCorrectionModel.Result) {
        // Later save or delete calls use the id returned by the correction service.
        recordId = result.recordId
        val correctQuery: String = result.list.correctQuery
        mViewModel.getSourceText().value = correctQuery
        indexList.clear()

        // A null or empty fragment list skips highlighting entirely.
        result.list.vecFragment?.takeIf { it.isNotEmpty() }?.let { list ->
            list.forEachIndexed { _, vecFragment ->
                val start = correctQuery.indexOf(vecFragment.correctFrag)
                if (start != -1) {
                    indexList.add(
                        ToolTextIndexModel(
                            start,
                            start + vecFragment.correctFrag.length
                        )
                    )
                }
            }
            highlightMatches()
        }
    }

    private fun highlightMatches() {
        // Without matches, tvResult is not touched here.
        if (indexList.isEmpty()) return
        val spannableString = SpannableStringBuilder(mViewModel.getSourceText().value)
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a span uncolored.
        indexList.forEach {
            // 设置替换后的文本颜色
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF1266FA")),
                it.start,
                it.end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Replaces the shown text with the styled copy of the corrected query.
        mDatabind.tvResult.setText(spannableString)
    }

    private fun onSaveResult(result: Boolean) {
        if (result) {
            if (intentType == 1) {
                recordSaved = true
                XPopup.Builder(mActivity)
                    .asCustom(
                        SaveRecordDialog(mActivity, "记录已保存，可在个人中心查看") {
                            updateDialogAdTimes()
                        }
                    )
                    .show()
            } else {
                // On delete success, listeners get ScanRecordUpdateEvent before the page closes.
                ToastUtils2.show(resources.getString(R.string.delete_record_success))
                EventBus.getDefault().post(ScanRecordUpdateEvent(true))
                activity?.finish()
            }
        } else {
            // A failure only shows a toast and keeps the page open.
            if (intentType == 1) {
                ToastUtils2.show(resources.getString(R.string.save_record_fail))
            } else {
                ToastUtils2.show(resources.getString(R.string.delete_record_fail))
            }
        }

    }

    /**
     * 按配置的间隔次数展示插屏广告
     */
    private fun updateDialogAdTimes() {
        // The switch value both enables pacing (at 1 or more) and sets the interval. With 3, a
        // stored counter of 3 becomes 2, then 1, and at 1 the ad shows and the counter resets to
        // 3, so every third dialog shows an ad.
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch >= 1) {
            val smjlbcfz_cqp_switch = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
            // Any stored value of 1 or less shows the ad right away.
            if (smjlbcfz_cqp_switch > 1) {
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", smjlbcfz_cqp_switch - 1)
            } else {
                // For VIP users no ad is shown, but the counter still resets.
                showInterstitialAd(11012)
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch)
            }
        }
    }

    inner class ProxyClick {
        fun exitPage() {
            activity?.finish()
            // The activity is finished first, then the back and finish events are posted to shared
            // observers.
            eventViewModel.backEvent.value = true
            eventViewModel.finishEvent.value = true
        }

        fun submitQuery(text: String) {
            mViewModel.requestToolTextScan(text, "301")
            // Clears the displayed source text until onCorrectionResult fills it with the
            // corrected query.
            mViewModel.getSourceText().value = ""
        }

        fun copyToClipboard() {
            // 创建一个ClipData对象
            val clip = ClipData.newPlainText("data", mViewModel.getSourceText().value)
            clipboardManager?.setPrimaryClip(clip)
            //显示弹窗
            XPopup.Builder(mActivity)
                .asCustom(SaveRecordDialog(mActivity, "文本已复制至剪切板") {
                    // Closing the dialog shares the same ad counter as the save dialog.
                    updateDialogAdTimes()
                }).show()
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "copy-click")
        }

    }

}
