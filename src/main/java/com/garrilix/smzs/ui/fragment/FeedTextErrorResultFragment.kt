/*
 * Shows a text-correction result for scanned text and lets the user save or delete the scan
 * record. initView reads the arguments and, if the scanned text is non-empty, fills inputText and
 * requests a correction right away. When correctionResult arrives, its observer stores the
 * returned recordId and corrected text, finds each corrected fragment in that text and colours
 * those ranges. The title bar's right button passes the current recordId to deleteRecord, and the
 * deleteResult observer either reports a save or reports a deletion and closes, depending on
 * intentType.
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
import androidx.lifecycle.Observer
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.appViewModel
import com.garrilix.common.app.eventViewModel
import com.garrilix.common.bean.smzs.ScanRecordUpdateEvent
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.model.scan.ToolTextIndexModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.feed.scan.R
import com.garrilix.feed.scan.databinding.FeedFragmentTextErrorResultBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.FeedSaveRecordDialog
import com.garrilix.smzs.viewmodel.FeedTextErrorResultViewModel
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsAgent
import unnamed.SpUtils

class FeedTextErrorResultFragment : BaseDbFragment<FeedTextErrorResultViewModel, FeedFragmentTextErrorResultBinding>() {

    /**
     * Set in initView and cleared in onDestroyView, so every use goes through a null-safe call.
     */
    private var clipboardManager: ClipboardManager? = null
    /**
     * Starts as the argument value and is replaced by the recordId from each correction result, so
     * a later right-button click uses the newest id.
     */
    private var recordId: String = ""
    /**
     * A value of 1 makes a successful deleteResult count as a save and show a dialog; any other
     * value counts as a deletion, which shows a toast and closes the screen.
     */
    private var intentType: Int = 1
    private var scanResult: ToolScanResultModel? = null
    /**
     * Holds start and end character ranges into the corrected text, rebuilt for each correction
     * result.
     */
    private var highlightIndexes: MutableList<ToolTextIndexModel> = mutableListOf()
    private var recordSaved: Boolean = false

    companion object {
        private const val INTENT_TYPE = "INTENT_TYPE"
        private const val RECORD_ID = "RECORD_ID"
        private const val SCAN_RESULT = "SCAN_RESULT"

        /**
         * Packs the three values into arguments, which initView reads back under the same keys.
         */
        fun newInstance(recordId: String, scanResult: ToolScanResultModel, intentType: Int): FeedTextErrorResultFragment {
            val fragment = FeedTextErrorResultFragment()
            val bundle = Bundle()
            bundle.putString(RECORD_ID, recordId)
            bundle.putParcelable(SCAN_RESULT, scanResult)
            bundle.putInt(INTENT_TYPE, intentType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.correctionResult.observe(viewLifecycleOwner, Observer { result ->
            this.recordId = result.recordId
            val correctQuery = result.list.correctQuery
            mViewModel.correctedText.value = correctQuery
            // Clearing first stops ranges from an earlier result being applied to the new text.
            highlightIndexes.clear()

            val vecFragment = result.list.vecFragment
            if (vecFragment?.isNotEmpty() == true) {
                vecFragment?.let {
                    for (i in it.indices) {
                        // indexOf returns only the first match. For correctQuery "abcab" and
                        // fragment "ab", the range is always 0 to 2, so a repeated fragment
                        // colours the same span again. A fragment not found, giving -1, is
                        // skipped.
                        val index = correctQuery.indexOf(it[i].correctFrag)
                        if (index != -1) {
                            highlightIndexes.add(
                                ToolTextIndexModel(
                                    index,
                                    index + it[i].correctFrag.length
                                )
                            )
                        }
                    }
                }
                // Runs only when vecFragment is non-empty; otherwise tvResult is left as the
                // binding shows it.
                applyHighlight()
            }
        })
        mViewModel.deleteResult.observe(viewLifecycleOwner, Observer { success ->
            if (success) {
                if (intentType == 1) {
                    recordSaved = true
                    // Closing the dialog runs the callback, which may show an ad through
                    // showAdIfNeeded.
                    val dialog = FeedSaveRecordDialog(mActivity, "记录已保存，可在个人中心查看") {
                        showAdIfNeeded()
                    }
                    XPopup.Builder(mActivity).asCustom(dialog)
                    dialog.show()
                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_success))
                    // Posted before finishing so other screens can refresh their record list.
                    EventBus.getDefault().post(ScanRecordUpdateEvent(true))
                    activity?.finish()
                }
            } else {
                if (intentType == 1) {
                    ToastUtils2.show(resources.getString(R.string.save_record_fail))
                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_fail))
                }
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClick(ProxyClick())

        arguments?.apply {
            recordId = getString(RECORD_ID, "")
            intentType = getInt(INTENT_TYPE, 1)
            scanResult = getParcelable(SCAN_RESULT)
            // Only non-empty text starts a request, and the result arrives later through
            // correctionResult.
            if (scanResult?.text.isNullOrEmpty().not()) {
                mViewModel.inputText.value = scanResult?.text ?: ""
                ProxyClick().saveRecord(scanResult?.text ?: "")
            }
        }

        clipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onTitleClick(titleBar: TitleBar) {
                super.onTitleClick(titleBar)
            }

            override fun onRightClick(titleBar: TitleBar) {
                // Uses whatever recordId is current, which is the argument value until a
                // correction result replaces it.
                mViewModel.deleteRecord(recordId)
            }

            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
    }

    private fun applyHighlight() {
        if (highlightIndexes.isEmpty()) return

        // Built from correctedText, which the observer set to correctQuery just before, so the
        // stored ranges fit this string.
        val spannableString = SpannableStringBuilder(mViewModel.correctedText.value)
        for (index in highlightIndexes.indices) {
            val start = highlightIndexes[index].start
            val end = highlightIndexes[index].end
            val color = ForegroundColorSpan(Color.parseColor("#FF1266FA"))
            // With exclusive-exclusive spans, text later inserted at either edge of a range is not
            // coloured.
            spannableString.setSpan(color, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mDatabind.tvResult.setText(spannableString)
    }

    private fun showInterstitialAd(positionId: Int) {
        // Returns early without an ad when isVip() is true.
        if (isVip()) return
        InterFullSinglePresenter.getInstance(mActivity).showAd(positionId, mActivity)
    }

    // Shows an interstitial ad once every N dialogs, N taken from the app config switch.
    private fun showAdIfNeeded() {
        // The switch value is the interval, and a value below 1 turns the ads off.
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch >= 1) {
            val dialogAdShowTime = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
            // With a switch value of 3 and a stored 3, the dialogs store 2 and then 1, and the
            // next dialog shows an ad and resets the stored value to 3.
            if (dialogAdShowTime > 1) {
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", dialogAdShowTime - 1)
            } else {
                showInterstitialAd(11012)
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch)
            }
        }
    }

    inner class ProxyClick {
        fun toCopy() {
            // Copies the corrected text, not the input text, under the clip label "data".
            val clipData = ClipData.newPlainText("data", mViewModel.correctedText.value)
            clipboardManager?.setPrimaryClip(clipData)

            val dialog = FeedSaveRecordDialog(mActivity, "文本已复制至剪切板") {
                showAdIfNeeded()
            }
            XPopup.Builder(mActivity).asCustom(dialog)
            dialog.show()
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "copy-click")
        }

        fun saveRecord(text: String) {
            // Sends the text with the type code "301". Clearing correctedText means the old result
            // is not shown while the new one is awaited.
            mViewModel.requestToolTextScan(text, "301")
            mViewModel.correctedText.value = ""
        }

        fun exitPage() {
            activity?.finish()
            // These events are set after finish() is called, so observers elsewhere still receive
            // them.
            eventViewModel.backEvent.setValue(true)
            eventViewModel.finishEvent.setValue(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the system service together with the view.
        clipboardManager = null
    }
}
