/*
 * Shows the text recognized from a scan and lets the user copy it. newInstance stores the
 * parcelable scan model in the arguments, and initView reads it back, builds one display string
 * and pushes it into the view model's pathLiveData for the data-bound layout. The copy action puts
 * that same string on the clipboard and shows a confirmation dialog. The dialog's callback then
 * counts down a stored value and shows an interstitial ad when the count runs out.
 */
package com.garrilix.smzs.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.utils.StatEventReporter
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.databinding.ToolFragmentQrCodeResultBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import unnamed.SpUtils

class ToolQRCodeResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentQrCodeResultBinding>() {

    private var scanResult: ToolScanResultModel? = null

    private var resultText: String = ""

    private var clipboardManager: ClipboardManager? = null

    override fun initData() {
        appViewModel.scanAdLiveData.setValue(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        arguments?.run {
            scanResult = getParcelable("SCAN_RESULT")
            // Prefers the model's text. Otherwise it appends each non-empty list item name plus a
            // newline, so names A and B give "A\nB\n". With neither, resultText stays empty.
            resultText = if (!scanResult?.text.isNullOrEmpty()) {
                scanResult?.text ?: ""
            } else {
                if (scanResult?.list.isNullOrEmpty()) {
                    resultText
                } else {
                    scanResult?.list?.forEach { item ->
                        if (!item.name.isNullOrEmpty()) resultText += item.name + "\n"
                    }
                    resultText
                }
            }
            mViewModel.pathLiveData.value = resultText
        }

        mDatabind.includeTitle.titleBar.setTitle(("识别结果"))
        mDatabind.includeTitle.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        // ProxyClick uses this through a safe call, so copying does nothing to the clipboard until
        // this line has run.
        clipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Reports -1 as the type when no scan result was passed.
        StatEventReporter.reportResultShow(scanResult?.type ?: -1)
    }

    inner class ProxyClick {

        // 复制
        fun toCopy() {
            val clipData = ClipData.newPlainText(
                "data",
                resultText
            )
            clipboardManager?.setPrimaryClip(clipData)
            val dialog: BasePopupView = SaveRecordDialog(
                mActivity, "文本已复制至剪切板"
            ) { maybeShowAd() }
            XPopup.Builder(mActivity).asCustom(dialog)
            dialog.show()
        }
    }

    private fun showFullScreenAd(adPosId: Int) {
        // Skips the ad whenever isVip() returns true.
        if (isVip()) return
        InterFullSinglePresenter.getInstance(mActivity).showAd(adPosId, mActivity)
    }

    private fun maybeShowAd() {
        // 按配置的次数间隔展示插屏广告
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch >= 1) {
            // With an interval of 3 and a stored count of 3, the first two calls lower the count
            // to 2 and then 1. The third call shows the ad and resets the count to 3.
            val showTime = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
            if (showTime > 1) SpUtils.putInt("DIALOG_AD_SHOW_TIME", showTime - 1)
            else {
                showFullScreenAd(11012)
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch)
            }
        }
    }

    companion object {
        /**
         * initView reads the result back under the same SCAN_RESULT key used here.
         */
        fun newInstance(result: ToolScanResultModel): ToolQRCodeResultFragment {
            val instance = ToolQRCodeResultFragment()
            instance.arguments = Bundle().apply {
                putParcelable("SCAN_RESULT", result)
            }
            return instance
        }
    }
}
