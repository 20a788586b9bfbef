/*
 * Shows the outcome of a text scan: the recognised text, the scanned image and actions to copy the
 * text, save or delete the record, or scan again, with banner and interstitial ads around them.
 * newInstance packs the record id, the scan result and the intent type into arguments. initView
 * unpacks them and builds the text shown through the view model. initData and every click handler
 * depend on those unpacked fields. Save or delete requests go to the view model, and their outcome
 * comes back through the saveResult observer.
 */
package com.garrilix.smzs.ui.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.smzs.ScanRecordUpdateEvent
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.utils.ImageUtils
import com.garrilix.smzs.utils.StatEventReporter
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentTextResultBinding
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.appContext
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsAgent
import unnamed.ImageLoader2
import unnamed.SpUtils

/**
 * 文字结果识别
 */
class ToolTextResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentTextResultBinding>() {

    companion object {
        /**
         * The three argument keys must match the ones initView reads; a missing INTENT_TYPE falls
         * back to 1, the save mode.
         */
        fun newInstance(recordId: String, result: ToolScanResultModel, intentType: Int): ToolTextResultFragment {
            return ToolTextResultFragment().apply {
                arguments = Bundle().apply {
                    putString("RECORD_ID", recordId)
                    putParcelable("SCAN_RESULT", result)
                    putInt("INTENT_TYPE", intentType)
                }
            }
        }
    }

    private var clipboardManager: ClipboardManager? = null
    private var recordId: String = ""
    private var scanResult: ToolScanResultModel? = null
    private var intentType: Int = 1// 1 保存记录 2 删除
    private var resultText: String = ""
    /**
     * Set only after a successful save in mode 1; onSaveClick checks it to refuse a second save
     * request.
     */
    private var recordSaved: Boolean = false// 记录是否已保存
    private var resultBitmap: Bitmap? = null // 存储识别到的原始图片（用于保存记录）

    override fun createObserver() {
        super.createObserver()
        // One observer serves both modes. In save mode a success keeps the page open and shows a
        // dialog. In delete mode a success posts an update event and closes the activity. Failures
        // only show a toast.
        mViewModel.saveResult.observe(viewLifecycleOwner) {
            if (it) {
                if (intentType == 1) {
                    recordSaved = true  // 标记记录已保存，防止重复保存
                    XPopup.Builder(mActivity)
                        .asCustom(SaveRecordDialog(mActivity, "记录已保存，可在个人中心查看") {
                            checkDialogAdTimes()
                        }).show()
                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_success))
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
        }
    }

    /**
     * Relies on initView having already read intentType and scanResult from arguments; otherwise
     * it would use the defaults (mode 1, no image).
     */
    override fun initData() {
        if (intentType == 1) {
            mViewModel.recordInfo.value = resources.getString(R.string.save_record_simple)
        } else {
            mViewModel.recordInfo.value = resources.getString(R.string.delete_record_simple)
        }
        
        // 加载图片：优先从缓存获取
        val imageUrl = scanResult?.image_url
        if (!imageUrl.isNullOrEmpty()) {
            // remove, not get, takes the bitmap out of the shared cache, so this fragment becomes
            // its only holder here and keeps it in resultBitmap for saving. A later lookup for the
            // same URL falls through to reloading from the path.
            val cachedBitmap = ToolCameraViewModel.imageCache.remove(imageUrl)
            if (cachedBitmap != null && !cachedBitmap.isRecycled) {
                ImageLoader2.loadImage(mActivity, cachedBitmap, mDatabind.ivFood, 32)
                // 保存引用用于保存记录
                resultBitmap = cachedBitmap
            } else {
                // 缓存中没有图片，重新加载
                ImageUtils.preloadBitmap(appContext, mViewModel.getImagePath(scanResult)) { bitmap ->
                    if (bitmap != null) {
                        // If loading fails, resultBitmap stays null and a later save request
                        // receives null for the image.
                        ImageLoader2.loadImage(mActivity, bitmap, mDatabind.ivFood, 32)
                        // 保存引用用于保存记录
                        resultBitmap = bitmap
                    } else {
                        // 加载失败，显示默认占位图
                        ImageLoader2.loadImage(mActivity, R.mipmap.pic_tool_result_quesheng, mDatabind.ivFood, 32)
                    }
                }
            }
        }
        
        initAdBanner()
        // Cleared on each entry; onContinueClick in save mode sets it again from the config
        // switch.
        appViewModel.scanAdLiveData.value = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ProxyClick()
        clipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        arguments?.let {
            recordId = it.getString("RECORD_ID", "")
            scanResult = it.getParcelable("SCAN_RESULT")
            intentType = it.getInt("INTENT_TYPE", 1)
            
            // 拼接识别文本
            if (scanResult?.text.isNullOrEmpty().not()) {
                resultText = scanResult?.text ?: ""
            } else if (scanResult?.list.isNullOrEmpty().not()) {
                scanResult?.list?.forEach {
                    if (it.name.isNullOrEmpty().not()) {
                        resultText += "${it.name}\n"
                    }
                }
            }
            // 使用setValue同步设置识别文本
            mViewModel.pathLiveData.setValue(resultText)
        }
        mDatabind.includeTitle.titleBar.setTitle("识别结果")
        mDatabind.includeTitle.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        // 上报结果页展示
        StatEventReporter.reportResultShow(scanResult?.type ?: -1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the reference makes any later toCopy skip the clipboard write through the safe
        // call.
        clipboardManager = null
    }

    inner class ProxyClick {
        /**
         * 复制
         */
        fun toCopy() {
            // Copies whatever pathLiveData holds, which is the text built in initView; a null
            // value produces a clip with null text.
            val clipData = ClipData.newPlainText("data", mViewModel.pathLiveData.value)
            clipboardManager?.setPrimaryClip(clipData)
            // Assumes the fragment's context is an Activity; the cast throws if it is not.
            val activity = context as Activity
            XPopup.Builder(activity).asCustom(SaveRecordDialog(activity, "文本已复制至剪切板") {
                checkDialogAdTimes()
            }).show()
            
            // 上报复制点击
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "copy-click")
        }

        /**
         * 继续扫一扫
         */
        fun onContinueClick() {
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "continue-click")
            // Delete mode (2) opens a new scan screen first. Other modes only refresh the ad
            // switch. Both paths then finish the current activity.
            if (intentType == 2) {
                startFragment(
                    ToolScanFragment.newInstance(
                        scanResult?.type ?: -1,
                        appViewModel.mainTypeLiveData.value
                    )
                )
            } else {
                refreshSwitchState()
            }
            activity?.finish()
        }

        /**
         * 保存记录 / 删除记录
         */
        fun onSaveClick() {
            // Without a record id, neither saving nor deleting is possible, and only a toast is
            // shown.
            if (TextUtils.isEmpty(recordId)) {
                ToastUtils2.show(resources.getString(R.string.save_record_no_support))
            } else {
                if (intentType == 1) {
                    // 防止重复保存
                    if (recordSaved) {
                        ToastUtils2.show(resources.getString(R.string.saved_record))
                        return
                    }
                    // 传递原始图片进行保存
                    mViewModel.requestSaveRecord(scanResult, resultBitmap)
                    
                    // 上报点击
                    AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "saverecord-click")
                } else {
                    // The result of the delete arrives through saveResult, where a success closes
                    // the activity.
                    mViewModel.requestDeleteRecord(scanResult)
                }
            }
        }
    }

    /**
     * 加载banner广告
     */
    private fun initAdBanner() {
        val bannerAdPresenter = BannerAdPresenter2.getInstance(mActivity)
        // Passes false and a page label to the presenter before showing the banner in the layout
        // container.
        bannerAdPresenter.setup(false, "文字识别结果页面", "")
        bannerAdPresenter.showBanner(activity, mDatabind.bannerContainer)
    }

    /**
     * 根据配置刷新cqp开关状态
     */
    private fun refreshSwitchState() {
        // True only when the config switch equals exactly 1, whereas checkDialogAdTimes treats any
        // value of 1 or more as enabled.
        appViewModel.scanAdLiveData.value =
            AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch == 1
    }

    /**
     * The config value acts as an interval kept in a stored countdown. With switch 3: stored 3
     * becomes 2, then 2 becomes 1, then 1 shows the ad and resets the count to 3. This gives one
     * interstitial per three dialogs. A switch below 1 never shows an ad.
     */
    private fun checkDialogAdTimes() {
        val adTimes = AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch
        if (adTimes >= 1) {
            val dialogAdTimes = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
            if (dialogAdTimes > 1) {
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", dialogAdTimes - 1)
            } else {
                showInterstitialAd(11012)
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", adTimes)
            }
        }
    }

    private fun showInterstitialAd(code: Int) {
        // The countdown has already been reset by the caller, so a VIP user still uses up the
        // count without seeing an ad.
        if (isVip()) {
            return
        }
        InterFullSinglePresenter.getInstance(mActivity).showAd(
            code,
            mActivity
        )
    }
}
