/*
 * Shows one scan result, with its image, a description or count, and a button that either saves or
 * deletes the matching record, plus banner and interstitial ads. initView reads the arguments
 * built by newInstance into fields that initData then uses to choose how to render. Results of
 * type 201, 202 or 203 get oval markers drawn on a copy of the image on an IO coroutine and a
 * count label. Other types show text taken from the model. The saved or deleted outcome comes back
 * through saveResult, and the save path can trigger an interstitial gated by a countdown kept in
 * SpUtils.
 */
package com.garrilix.smzs.ui.fragment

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
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.utils.ScanRegionAnnotator
import com.garrilix.smzs.utils.StatEventReporter
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentLocationResultBinding
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.appContext
import unnamed.AnalyticsAgent
import unnamed.SpUtils

class ToolLocationResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentLocationResultBinding>() {

    /**
     * Stays null until initView reads the "SCAN_RESULT" argument, so every use goes through safe
     * calls.
     */
    private var scanResult: ToolScanResultModel? = null
    private var recordId: String = ""
    /**
     * 1 means the page saves the record; any other value means it deletes it. The value also picks
     * the button label, the toasts and the continue behaviour.
     */
    private var intentType: Int = 1
    /**
     * Set only after a save reports success, so a second tap shows the "already saved" toast
     * instead of requesting again.
     */
    private var recordSaved: Boolean = false
    // 缓存init时加载好的bitmap，保存记录时使用
    private var cacheBitmap: Bitmap? = null
    /**
     * Filled in initView only for types other than 201 to 203, and shown as the description.
     */
    private var resultText: String = ""
    companion object {
        /**
         * The keys written here must match the ones read back in initView.
         */
        fun newInstance(
            recordId: String,
            result: ToolScanResultModel,
            intent_type: Int
        ): ToolLocationResultFragment {
            val fragment = ToolLocationResultFragment()
            val args = Bundle()
            args.putString("RECORD_ID", recordId)
            args.putParcelable("SCAN_RESULT", result)
            args.putInt("INTENT_TYPE", intent_type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Relies on initView having already set intentType and scanResult. Otherwise intentType stays
     * 1 and no image is loaded.
     */
    override fun initData() {
        if (intentType == 1) {
            mViewModel.recordInfo.value = resources.getString(R.string.save_record_simple)
        } else {
            mViewModel.recordInfo.value = resources.getString(R.string.delete_record_simple)
        }

        BannerAdPresenter2.getInstance(mActivity).apply {
            setup(false, "AI识别结果页面", "")
            showBanner(activity, mDatabind.adContainer)
        }

        // For a null scanResult, type is null and is not in the array, so the else branch runs and
        // skips the empty image_url.
        if (arrayOf(201, 202, 203).contains(scanResult?.type)
        ) {
            drawAiResult()
        } else {
            if (!scanResult?.image_url.isNullOrEmpty()) {
                // 先检查缓存
                val cachedBitmap = ToolCameraViewModel.imageCache.remove(scanResult?.image_url ?: "")
                if (cachedBitmap != null && !cachedBitmap.isRecycled) {
                    mDatabind.foodImage.setImageBitmap(cachedBitmap)
                    cacheBitmap = cachedBitmap
                } else {
                    com.garrilix.smzs.utils.ImageUtils.preloadBitmap(
                        appContext,
                        mViewModel.getImagePath(scanResult)
                    ) { bitmap ->
                        if (bitmap != null) {
                            mDatabind.foodImage.setImageBitmap(bitmap)
                            cacheBitmap = bitmap
                        } else {
                            // A failed load leaves cacheBitmap null, so a later save passes no
                            // bitmap.
                            mDatabind.foodImage.setImageResource(R.mipmap.pic_tool_result_quesheng)
                        }
                    }
                }
            }
        }
        // Resets the ad flag each time data loads; only updateAdSwitch on continue can set it to
        // true again.
        appViewModel.scanAdLiveData.value = false

    }
    /**
     * Called only for types 201 to 203, so the else labels in the when blocks are not reached from
     * initData.
     */
    private fun drawAiResult() {
        if (!scanResult?.image_url.isNullOrEmpty()) {
            // 先检查缓存
            val cachedBitmap = ToolCameraViewModel.imageCache.remove(scanResult?.image_url ?: "")
            if (cachedBitmap != null && !cachedBitmap.isRecycled) {
                runCatching {
                    // Because runCatching is inline, this return exits drawAiResult itself when
                    // the result is missing.
                    val resultCopy = scanResult ?: return
                    lifecycleScope.launch(Dispatchers.IO) {
                        // The copy is mutable, so the markers are drawn on it and never on the
                        // cached source. cacheBitmap keeps the unmarked original, which is what a
                        // save uploads.
                        val bmp = cachedBitmap.copy(Bitmap.Config.ARGB_8888, true)
                        val count = ScanRegionAnnotator.drawOvalMarkers(resultCopy, bmp)
                        withContext(Dispatchers.Main) {
                            mDatabind.foodImage.setImageBitmap(bmp)
                            // Label plus a space plus the count. For type 201 with 12 markers this
                            // reads "豆子数量： 12".
                            mViewModel.pathLiveData.value = when (resultCopy.type) {
                                201 -> "豆子数量："
                                202 -> "竹签数量："
                                203 -> "钢筋数量："
                                else -> ""
                            } + " " + count
                            cacheBitmap = cachedBitmap
                        }
                    }
                }
            } else {
                // 缓存未命中，重新加载
                com.garrilix.smzs.utils.ImageUtils.preloadBitmap(
                    appContext,
                    mViewModel.getImagePath(scanResult)
                ) { bitmap ->
                    if (bitmap != null) {
                        val resultCopy = scanResult ?: return@preloadBitmap
                        lifecycleScope.launch(Dispatchers.IO) {
                            val bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                            val count = ScanRegionAnnotator.drawOvalMarkers(resultCopy, bmp)
                            withContext(Dispatchers.Main) {
                                mDatabind.foodImage.setImageBitmap(bmp)
                                mViewModel.pathLiveData.value = when (resultCopy.type) {
                                    201 -> "豆子数量："
                                    202 -> "竹签数量："
                                    203 -> "钢筋数量："
                                    else -> ""
                                } + " " + count
                                cacheBitmap = bitmap
                            }
                        }
                    } else {
                        mDatabind.foodImage.setImageResource(R.mipmap.pic_tool_result_quesheng)
                        // Without an image there is nothing to draw on, so the count falls back to
                        // distinct boxes. Items whose location has identical left, top, width and
                        // height collapse to one key: two identical boxes and one other give 2.
                        // Items without a location are not counted.
                        val map = HashMap<String, ToolScanResultModel.Location>()
                        scanResult?.list?.forEach { item ->
                            item.location?.let { location ->
                                val id = "${location.left}_${location.top}_${location.width}_${location.height}"
                                map[id] = location
                            }
                        }
                        mViewModel.pathLiveData.value = when (scanResult?.type) {
                            201 -> "豆子数量："
                            202 -> "竹签数量："
                            203 -> "钢筋数量："
                            else -> ""
                        } + " " + map.size
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickHandler(ClickHandler())
       // Missing arguments leave recordId empty, scanResult null and intentType 1.
       arguments?.apply {
            recordId = getString("RECORD_ID", "")
            scanResult = getParcelable("SCAN_RESULT")
            intentType = getInt("INTENT_TYPE", 1)
            if (!arrayOf(201, 202, 203).contains(scanResult?.type)) {
                // The text is chosen in this order: count, then text, then item names. Names each
                // get a trailing newline, so "A" and "B" give "A\nB\n". Unnamed items are skipped.
                if (!scanResult?.count.isNullOrEmpty()) {
                    resultText = scanResult?.count ?: ""
                } else if (!scanResult?.text.isNullOrEmpty()) {
                    resultText = scanResult?.text ?: ""
                } else if (!scanResult?.list.isNullOrEmpty()) {
                    scanResult?.list?.forEach {
                        if (!it.name.isNullOrEmpty()) {
                            resultText += it.name + "\n"
                        }
                    }
                }
                mDatabind.descriptionText.text = resultText
            }
        }
        mDatabind.titleBar.titleBar.setTitle("识别结果")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        // Reports -1 when no result was passed.
        val scanFromType = scanResult?.type ?: -1
        StatEventReporter.reportResultShow(scanFromType)
    }

    override fun createObserver() {
        super.createObserver()
        // A true value means the save or delete succeeded, and intentType decides which one was
        // meant. A false value only shows the matching failure toast.
        mViewModel.saveResult.observe(viewLifecycleOwner) {
            if (it) {
                if (intentType == 1) {
                    recordSaved = true
                    // The interstitial check runs from the dialog's callback, not when the dialog
                    // is shown.
                    val dialog = SaveRecordDialog(mActivity, "记录已保存，可在个人中心查看") {
                        showDialogAdIfNeeded()
                    }
                    XPopup.Builder(mActivity).asCustom(dialog).show()
                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_success))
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
     * Returns early when isVip() is true, so VIP users never see this ad.
     */
    private fun showInterstitialAd(positionId: Int) {
        if (isVip()) return
        InterFullSinglePresenter.getInstance(mActivity).showAd(positionId, mActivity)
    }

    /**
     * Only a switch value of exactly 1 turns the flag on, while showDialogAdIfNeeded accepts any
     * value of 1 or more.
     */
    private fun updateAdSwitch() {
        appViewModel.scanAdLiveData.value =
            AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch == 1
    }

    /**
     * The stored value counts down saves until the next ad. With a configured value of 3, the
     * stored values 3 and 2 are decremented and skipped, and 1 shows the ad and resets to 3, so
     * one save in three shows an ad. Any stored value of 1 or less shows the ad at once.
     */
    private fun showDialogAdIfNeeded() {
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch >= 1) {
            val dialogAdShowTime = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
            if (dialogAdShowTime > 1) {
                // 跳过这次，减计数
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", dialogAdShowTime - 1)
            } else {
                showInterstitialAd(11012)
                // 重置计数为配置值
                SpUtils.putInt(
                    "DIALOG_AD_SHOW_TIME",
                    AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch
                )
            }
        }
    }

    inner class ClickHandler {
        /**
         * Both branches end by finishing the activity. In delete mode, a scan fragment for the
         * same type is started first; in save mode, only the ad flag is updated.
         */
        fun onContinueClick() {
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "continue-click")

            if (intentType == 2) {
                val scanType = scanResult?.type ?: -1
                startFragment(
                    ToolScanFragment.newInstance(
                        scanType,
                        appViewModel.mainTypeLiveData.value
                    )
                )
            } else {
                updateAdSwitch()
            }
            activity?.finish()
        }

        fun onSaveClick() {
            // Without a record id, neither saving nor deleting is possible, and only a toast is
            // shown.
            if (TextUtils.isEmpty(recordId)) {
                ToastUtils2.show(resources.getString(R.string.save_record_no_support))
            } else {
                if (intentType == 1) {
                    if (recordSaved) {
                        ToastUtils2.show(resources.getString(R.string.saved_record))
                    } else {
                        mViewModel.requestSaveRecord(scanResult, cacheBitmap)
                        AnalyticsAgent.getInstance()
                            .onEvent(AppConstants.appContext, "saverecord-click")
                    }
                } else {
                    // A delete reports back through saveResult like a save does. On success it
                    // toasts and closes the page.
                    mViewModel.requestDeleteRecord(scanResult)
                }
            }
        }
    }


}
