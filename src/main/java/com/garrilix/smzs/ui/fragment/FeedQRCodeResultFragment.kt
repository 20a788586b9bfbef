/*
 * Shows the text recognized from a scan and lets the user copy it to the clipboard. newInstance
 * puts a ToolScanResultModel into the arguments, and initView reads it back to build copyText,
 * which is also pushed into the view model's imagePath. The copy button writes copyText to the
 * clipboard and opens a confirmation dialog. The dialog's callback drives a stored countdown that
 * shows an interstitial ad once every configured number of calls.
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
import com.garrilix.feed.scan.databinding.FeedFragmentQrCodeResultBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.FeedSaveRecordDialog
import com.garrilix.smzs.utils.EventReporter
import com.garrilix.smzs.viewmodel.FeedScanResultViewModel
import com.lxj.xpopup.XPopup
import unnamed.SpUtils

class FeedQRCodeResultFragment :
    BaseDbFragment<FeedScanResultViewModel, FeedFragmentQrCodeResultBinding>() {

    companion object {
        // 创建新的FeedQRCodeResultFragment实例
        fun newInstance(result: ToolScanResultModel): FeedQRCodeResultFragment {
            val fragment = FeedQRCodeResultFragment()
            val args = Bundle().apply {
                // This key must match the one read back in initView.
                putParcelable("SCAN_RESULT", result)
            }
            fragment.arguments = args
            return fragment
        }
    }

    // 剪贴板管理器
    private var clipboardManager: ClipboardManager? = null

    // 扫描结果模型
    private var scanResult: ToolScanResultModel? = null

    // 复制文本
    private var copyText: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.model = mViewModel
        mDatabind.click = ProxyClick()
        // 获取Fragment中的参数
        val args = arguments
        args?.let { bundle ->
            scanResult = bundle.getParcelable("SCAN_RESULT")
            // A non-empty text always wins; the list is used only when text is null or empty. For
            // example, list names "a", null, "b" give copyText "a\nb\n", with a trailing newline.
            if (!scanResult?.text.isNullOrEmpty()) {
                copyText = scanResult?.text ?: ""
            } else if (scanResult != null && scanResult!!.list != null && scanResult!!.list!!.isNotEmpty()) {
                scanResult?.list?.let { list ->
                    for (resultData in list) {
                        if (!resultData.name.isNullOrEmpty()) {
                            copyText += "${resultData.name}\n"
                        }
                    }
                }
            }

            // This runs only when arguments exist, and it stores copyText even when it is still
            // empty.
            mViewModel.imagePath.value = copyText
        }

        mDatabind.includeTitle.titleBar.setTitle("识别结果")
        mDatabind.includeTitle.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })

        clipboardManager =
            mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Reports -1 when there is no result or no type.
        EventReporter.reportResult(scanResult?.type ?: -1)
    }

    private fun showInterstitialAd(id: Int) {
        // Returns without showing the ad when isFastClick reports true.
        if (isFastClick()) return
        InterFullSinglePresenter.getInstance(mActivity).showAd(id, mActivity)
    }

    // 每隔配置的次数弹出一次插屏广告
    private fun countDownDialogAd() {
        // The switch value is also the interval; zero or below turns the ad off.
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch >= 1) {
            val showTime = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
            // With the switch at 3, the stored count goes 3, 2, 1. The call that finds 1 or less
            // shows ad 11012 and resets the count to 3.
            if (showTime > 1) {
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", showTime - 1)
            } else {
                showInterstitialAd(11012)
                SpUtils.putInt(
                    "DIALOG_AD_SHOW_TIME",
                    AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch
                )
            }
        }
    }

    override fun initData() {
        // Clears the shared scan-ad flag each time this screen loads its data.
        appViewModel.scanAdLiveData.value = false
    }

    inner class ProxyClick {
        fun copyToClipboard() {
            // 创建用于存储复制文本的 ClipData 对象
            val clipData = ClipData.newPlainText("data", copyText)
            // 将复制文本的 ClipData 对象放入剪贴板管理器
            clipboardManager?.setPrimaryClip(clipData)

            // 显示复制成功的对话框
            val saveRecordDialog = XPopup.Builder(mActivity).asCustom(
                FeedSaveRecordDialog(mActivity, "文本已复制至剪切板") {
                    // The countdown advances from the dialog's callback, not from the copy itself.
                    countDownDialogAd()
                }
            )
            saveRecordDialog.show()
        }
    }
}
