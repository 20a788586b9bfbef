/*
 * Shows one recognition result: initView reads a record id, a parcelled scan result and a mode
 * from the arguments, and initData then uses those fields to show the image, the banner ad and the
 * text or count. For types 201, 202 and 203 the source bitmap comes out of
 * FeedCameraViewModel.bitmapCache, or from a file if it is not there, and oval markers are drawn
 * on a copy off the main thread. The save/delete button goes through the view model, and its
 * deleteDone result picks the dialog or toast. In mode 1 a successful save can lead to a counted
 * interstitial ad.
 */
package com.garrilix.smzs.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.feed.scan.R
import com.garrilix.feed.scan.databinding.FeedFragmentLocationResultBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.FeedSaveRecordDialog
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.utils.EventReporter
import com.garrilix.smzs.utils.OvalMarkerAnnotator
import com.garrilix.smzs.viewmodel.FeedCameraViewModel
import com.garrilix.smzs.viewmodel.FeedScanResultViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.appContext
import unnamed.AnalyticsAgent
import unnamed.SpUtils

/**
 * 定位AI识别结果页
 */
class FeedLocationResultFragment : BaseDbFragment<FeedScanResultViewModel, FeedFragmentLocationResultBinding>() {
    /**
     * Empty means there is no stored record, and onSaveClick then refuses both save and delete.
     */
    private var recordId = ""
    private var scanResult: ToolScanResultModel? = null
    private var recordText = ""
    /**
     * Set after a successful save in mode 1, so that a second tap shows a toast instead of saving
     * again.
     */
    private var recordSaved = false
    /**
     * 1 selects save mode and any other value selects delete mode. It falls back to 1 when the
     * argument is missing.
     */
    private var intentType = 1
    /**
     * The unmarked source bitmap passed to requestSaveRecord, not the annotated copy. It stays
     * null until an image has loaded.
     */
    private var cachedBitmap: Bitmap? = null

    companion object {
        /**
         * The bundle keys must match the ones initView reads back.
         */
        fun newInstance(recordId: String, result: ToolScanResultModel, intentType: Int): FeedLocationResultFragment {
            val fragment = FeedLocationResultFragment()
            val bundle = Bundle().apply {
                putString("RECORD_ID", recordId)
                putParcelable("SCAN_RESULT", result)
                putInt("INTENT_TYPE", intentType)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Only called for the counting types. It shows the marked image and writes "label count" into
     * imagePath for the layout binding.
     */
    private fun drawAiResult() {
        val rawPath = scanResult?.image_url
        if (rawPath.isNullOrEmpty()) return
        
        // remove takes the bitmap out of the shared cache, so a later lookup for the same path
        // misses and loads from the file.
        val bitmap = FeedCameraViewModel.bitmapCache.remove(scanResult?.image_url ?: "")
        if (bitmap != null && !bitmap.isRecycled) {
            runCatching {
                // This return leaves drawAiResult itself, not just the runCatching block.
                val scanModel = scanResult ?: return
                lifecycleScope.launch(Dispatchers.Default) {
                    // The copy is mutable, so markers can be drawn on it while the original stays
                    // clean for saving.
                    val copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                    
                    // 使用 OvalMarkerAnnotator 标注，返回实际标注数量
                    val size = OvalMarkerAnnotator.drawOvalMarkers(scanModel, copyBitmap)

                    // View and LiveData writes are switched back to the main thread.
                    withContext(Dispatchers.Main) {
                        mDatabind.resultImage.setImageBitmap(copyBitmap)
                        
                        // For example, type 202 with 5 drawn markers gives "竹签数量： 5", and an
                        // unknown type gives " 5".
                        val typeStr = when(scanModel.type) {
                            201 -> "豆子数量："
                            202 -> "竹签数量："
                            203 -> "钢筋数量："
                            else -> ""
                        }
                        mViewModel.imagePath.value = "$typeStr $size"
                        
                        this@FeedLocationResultFragment.cachedBitmap = bitmap
                    }
                }
            }
        } else {
            // 如果缓存不可用，从文件加载
            BitmapUtils.loadBitmapAsync(appContext, mViewModel.getResultFilePath(scanResult)) { bitmap ->
                if (bitmap != null) {
                    val scanModel = this.scanResult ?: return@loadBitmapAsync
                    lifecycleScope.launch(Dispatchers.Default) {
                        val copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                        val size = OvalMarkerAnnotator.drawOvalMarkers(scanModel, copyBitmap)
                        
                        withContext(Dispatchers.Main) {
                            mDatabind.resultImage.setImageBitmap(copyBitmap)
                            val typeStr = when(scanModel.type) {
                                201 -> "豆子数量："
                                202 -> "竹签数量："
                                203 -> "钢筋数量："
                                else -> ""
                            }
                            mViewModel.imagePath.value = "$typeStr $size"
                            
                            this@FeedLocationResultFragment.cachedBitmap = bitmap
                        }
                    }
                } else {
                    // 文件加载也失败，使用示意图
                    mDatabind.resultImage.setImageResource(R.mipmap.feed_pic_tool_result_quesheng)
                    // 清理重复元素（通过位置标识去重）
                    val uniqueElements = HashMap<String, ToolScanResultModel.Location>()
                    scanResult?.list?.forEach { target ->
                        target.location?.let { location ->
                            val key = "${location.left}_${location.top}_${location.width}_${location.height}"
                            uniqueElements[key] = location
                        }
                    }
                    // 显示去重后的数量
                    val typeStr = when(scanResult?.type) {
                        201 -> "豆子数量："
                        202 -> "竹签数量："
                        203 -> "钢筋数量："
                        else -> ""
                    }
                    mViewModel.imagePath.value = "$typeStr ${uniqueElements.size}"
                }
            }
        }
    }

    private fun showFullScreenAd(position: Int) {
        // VIP users never reach the presenter.
        if (isVip()) return
        InterFullSinglePresenter.getInstance(mActivity).showAd(position, mActivity)
    }

    override fun createObserver() {
        super.createObserver()
        // One LiveData reports the outcome of either a save or a delete, and intentType decides
        // how it is read.
        mViewModel.deleteDone.observe(viewLifecycleOwner) { done ->
            if (done) {
                if (this.intentType == 1) {
                    recordSaved = true
                    // 显示保存成功弹窗
                    val confirmDialog: BasePopupView = FeedSaveRecordDialog(mActivity, "记录已保存，可在个人中心查看") {
                        showInterstitialAd()
                    }
                    XPopup.Builder(mActivity).asCustom(confirmDialog)
                    confirmDialog.show()
                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_success))
                    activity?.finish()
                }
            } else {
                if (this.intentType == 1) {
                    ToastUtils2.show(resources.getString(R.string.save_record_fail))
                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_fail))
                }
            }
        }
    }

    override fun initData() {
        if (intentType == 1) {
            mViewModel.title.value = resources.getString(R.string.save_record_simple)
        } else {
            mViewModel.title.value = resources.getString(R.string.delete_record_simple)
        }
        val bannerAd = BannerAdPresenter2.getInstance(mActivity)
        bannerAd.setup(false, "AI识别结果页面", "")
        bannerAd.showBanner(activity, mDatabind.adContainer)

        // Counting types get marker drawing and a count. Every other type shows its image
        // unchanged beside the recognized text.
        if (arrayOf(201, 202, 203).contains(scanResult?.type)) {
            drawAiResult()
        } else {
            // 其他识别类型
            if (!scanResult?.image_url.isNullOrEmpty()) {
                // The cache entry is consumed here as well, so the file fallback runs if the page
                // is rebuilt.
                var bitmap = FeedCameraViewModel.bitmapCache.remove(scanResult?.image_url ?: "")
                if (bitmap != null && !bitmap.isRecycled) {
                    mDatabind.resultImage.setImageBitmap(bitmap)
                    cachedBitmap = bitmap
                } else {
                    // 如果缓存不可用，从文件加载
                    BitmapUtils.loadBitmapAsync(appContext, mViewModel.getResultFilePath(scanResult)) { bitmap ->
                        if (bitmap != null) {
                            mDatabind.resultImage.setImageBitmap(bitmap)
                            this.cachedBitmap = bitmap
                        } else {
                            mDatabind.resultImage.setImageResource(R.mipmap.feed_pic_tool_result_quesheng)
                        }
                    }
                }
            }
        }
        // Clears the flag that updateSaveSwitch may have set when a previous result page was left.
        appViewModel.scanAdLiveData.value = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ClickProxy()
        arguments?.let {
            recordId = it.getString("RECORD_ID", "")
            scanResult = it.getParcelable("SCAN_RESULT")
            intentType = it.getInt("INTENT_TYPE", 1)
            // Picks count first, then text, then the non-empty item names, each followed by a
            // newline. For example, an empty count and text "abc" give "abc".
            fun getRecognitionText(): String {
                return when {
                    !scanResult?.count.isNullOrEmpty() -> scanResult?.count.orEmpty()
                    !scanResult?.text.isNullOrEmpty() -> scanResult?.text.orEmpty()
                    else -> scanResult?.list?.mapNotNull { item ->
                        if (item.name.isNullOrEmpty()) null else StringBuilder(item.name).append("\n").toString()
                    }?.joinToString("") ?: ""
                }
            }
            
            // Counting types leave resultText untouched, because their count goes through
            // imagePath instead.
            if (!arrayOf(201, 202, 203).contains(scanResult?.type)) {
                recordText = getRecognitionText()
                mDatabind.resultText.text = recordText
            }
        }
        mDatabind.includeTitle.titleBar.setTitle("识别结果")
        mDatabind.includeTitle.titleBar.setOnTitleBarListener(object: OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        // Reports -1 when there is no result.
        EventReporter.reportResult(scanResult?.type ?: -1)
    }

    /**
     * 更新原生插屏广告开关
     */
    @SuppressLint("SuspiciousIndentation")
    private fun updateSaveSwitch() {
            // The flag is true only when the switch is exactly 1.
            appViewModel.scanAdLiveData.value = (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch == 1)
    }

    /**
     * 显示插屏广告
     */
    @SuppressLint("SuspiciousIndentation")
    private fun showInterstitialAd() {
            // The switch value N sets how often the ad shows. A stored counter above 1 is
            // decremented, and otherwise the ad is shown and the counter reset to N. With N=3 and
            // the counter at 3, saves go 3→2, 2→1, and then show the ad and reset, so the ad
            // appears on every third save.
            if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch >= 1) {
                var showTime = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
                if (showTime > 1) {
                    //已经展示，将次数-1
                    SpUtils.putInt("DIALOG_AD_SHOW_TIME", showTime - 1)
                } else {
                    showFullScreenAd(11012)
                    //展示次数重置
                    SpUtils.putInt("DIALOG_AD_SHOW_TIME", AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch)
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ClickProxy {
        fun onSaveClick() {
            // A missing record id blocks both save and delete.
            if (TextUtils.isEmpty(recordId)) {
                // 暂不支持识别记录
                ToastUtils2.show(resources.getString(R.string.save_record_no_support))
                return
            }
            if (intentType == 1) {
                if (recordSaved) {
                    ToastUtils2.show(resources.getString(R.string.saved_record))
                } else {
                    // cachedBitmap is still null if the image has not finished loading.
                    mViewModel.requestSaveRecord(scanResult, cachedBitmap)
                    AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "saverecord-click")
                }
            } else {
                // 删除
                mViewModel.deleteRecord(scanResult)
            }
        }

        fun onContinueClick() {
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "continue-click")
            // Mode 2 starts a new scan of the same type. The activity is finished in both
            // branches.
            if (intentType == 2) {
                startFragment(FeedScanFragment.newInstance(scanResult?.type ?: -1,
                    appViewModel.mainTypeLiveData.value
                ))
            } else {
                updateSaveSwitch()
            }
            activity?.finish()
        }
    }
}
