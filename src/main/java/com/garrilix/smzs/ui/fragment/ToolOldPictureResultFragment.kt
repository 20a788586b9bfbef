/*
 * Shows the outcome of an image processed by a scan tool as a before/after comparison, and lets
 * the user save or delete the record, save the picture to the gallery, or continue. newInstance
 * packs the scan result and an intent type into arguments; initView reads them once and lets saved
 * state override them. initData then picks the record button label and calls initResultDraw, which
 * fills cacheBitmap and resultBitmap. Those two bitmaps are later handed to the view model on
 * save, and resultBitmap is also written to the gallery. The view model's saveResult reply drives
 * dialogs, toasts and finishing, and confirm dialogs pass through a persisted counter that spaces
 * out interstitial ads.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.ResultHintDialog
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.utils.ImageUtils
import com.garrilix.smzs.utils.StatEventReporter
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentOldPictureResultBinding
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.view.invisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsAgent
import unnamed.StatusBarUtils
import unnamed.SpUtils
import unnamed.ViewPaddingUtils

class ToolOldPictureResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentOldPictureResultBinding>(){

    companion object {
        /**
         * The keys written here are the same ones initView reads back and onSaveInstanceState
         * writes.
         */
        fun newInstance(result: ToolScanResultModel, intentType: Int): ToolOldPictureResultFragment {
            val fragment = ToolOldPictureResultFragment()
            val args = Bundle()
            args.putParcelable("SCAN_RESULT", result)
            args.putInt("INTENT_TYPE", intentType)
            fragment.arguments = args
            return fragment

        }
    }

    private var scanResult: ToolScanResultModel? = null
    /**
     * The source picture shown on one side of the comparison; null until initResultDraw succeeds.
     */
    private var cacheBitmap: Bitmap? = null
    /**
     * The processed picture; null until drawing succeeds, and onSaveAlbumClick refuses to save
     * while it is null.
     */
    private var resultBitmap: Bitmap? = null
    private var recordSaved = false
    /**
     * Set when a save request is sent and cleared by the saveResult observer, so repeated taps are
     * ignored while a request is pending.
     */
    private var recordSaving = false
    private var albumSaved = false
    /**
     * 1 selects save mode; any other value selects delete mode, and the value 2 also changes what
     * onContinueClick does.
     */
    private var intentType = 1

    private fun initResultDraw() {
        // Falls back to an empty string when list_image is absent, as it is after a restore,
        // because onSaveInstanceState drops it.
        val resultStr = scanResult?.list_image?.image ?: ""

        // The cached source bitmap is removed from the shared cache here, and a recycled bitmap
        // cannot be drawn, so it is handled like a miss and the file branch is used instead.
        val oriPath = ToolCameraViewModel.imageCache.remove(scanResult?.image_url ?: "")
        if (oriPath != null && !oriPath.isRecycled) {
            runCatching {
                lifecycleScope.launch(Dispatchers.IO) {
                    val fixedBitmap = ImageUtils.decodeBase64Bitmap(resultStr)
                    withContext(Dispatchers.Main) {
                        // When decoding fails, both bitmap fields stay null and a placeholder
                        // replaces the comparison view.
                        if (fixedBitmap == null) {
                            mDatabind.parallelImage.invisible()
                            mDatabind.image.setImageResource(R.mipmap.pic_tool_result_quesheng)
                            return@withContext
                        }
                        cacheBitmap = oriPath
                        resultBitmap = fixedBitmap
                        mDatabind.parallelImage.setBitmaps(fixedBitmap, oriPath)
                    }
                }
            }
        } else {
            lifecycleScope.launch {
                // Both files are decoded at the same time; runCatching turns a decode exception
                // into null, so a missing file shows the placeholder instead of crashing.
                val resultDeferred = async(Dispatchers.IO) {
                    runCatching {
                        BitmapFactory.decodeFile(ToolScanResultViewModel.buildResultPath(scanResult?.image_url))
                    }.getOrNull()
                }
                val oriDeferred = async(Dispatchers.IO) {
                    runCatching {
                        // The file with the "_new" suffix becomes resultBitmap, and the plain path
                        // becomes cacheBitmap.
                        BitmapFactory.decodeFile(ToolScanResultViewModel.buildResultPath("${scanResult?.image_url}_new"))
                    }.getOrNull()
                }

                withContext(Dispatchers.IO) {
                    val fixedBitmap = oriDeferred.await()
                    val oBitmap = resultDeferred.await()

                    withContext(Dispatchers.Main) {
                        // The comparison needs both pictures; if either one is null, the
                        // placeholder is shown.
                        if (fixedBitmap != null && oBitmap != null) {
                            cacheBitmap = oBitmap
                            resultBitmap = fixedBitmap
                            mDatabind.parallelImage.setBitmaps(fixedBitmap, oBitmap)
                        } else {
                            mDatabind.parallelImage.invisible()
                            mDatabind.image.setImageResource(R.mipmap.pic_tool_result_quesheng)
                        }
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setFragment(this)
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())

        StatusBarUtils.setTransparent(mActivity)
        ViewPaddingUtils.setPaddingTop(mDatabind.flContainer, StatusBarUtils.getStatusBarHeight(mActivity))

        // The arguments are read once and then cleared. A recreated fragment restores the values
        // from its saved state.
        arguments?.also {
            scanResult = it.getParcelable("SCAN_RESULT")
            intentType = it.getInt("INTENT_TYPE", 1)
            it.clear()
        }
        // This runs after the arguments, so the saved values win when the fragment is recreated.
        savedInstanceState?.also {
            scanResult = it.getParcelable("SCAN_RESULT")
            intentType = it.getInt("INTENT_TYPE", 1)
        }
        mDatabind.titleBar.titleBar.apply {
            title = "智能上色结果"
            setLeftIcon(R.mipmap.icon_tool_result_back)
            setOnTitleBarListener(object : com.hjq.bar.OnTitleBarListener {
                override fun onLeftClick(titleBar: com.hjq.bar.TitleBar) {
                    activity?.finish()
                }
            })
        }

        // -1 is reported when there is no scan result.
        StatEventReporter.reportResultShow(scanResult?.type ?: -1)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without the base64 result picture: it is large, and a recreated page draws from the result files.
        outState.putParcelable("SCAN_RESULT", scanResult?.copy(list_image = null))
        outState.putInt("INTENT_TYPE", intentType)
    }

    override fun createObserver() {
        super.createObserver()

        // One LiveData serves both save and delete. recordSaving is cleared on any outcome, so a
        // failed save can be retried, and intentType picks which message to show.
        mViewModel.saveResult.observe(viewLifecycleOwner) {
            recordSaving = false
            if(it) {
                if(intentType == 1) {
                    // Set only on success, so a later tap shows the already-saved toast instead of
                    // sending a new request.
                    recordSaved = true
                    XPopup.Builder(mActivity)
                        .asCustom(SaveRecordDialog(mActivity,"记录已保存\n可在个人中心查看") {
                            showInterstitialAdOnce()
                        }).show()

                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_success))
                    activity?.finish()
                }
            } else {
                if(intentType == 1) {
                    ToastUtils2.show(resources.getString(R.string.save_record_fail))
                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_fail))
                }
            }
        }
    }

    //打开插屏广告
    private fun showInterstitialAd(type:Int){
        // VIP users never see the interstitial.
        if (isVip()){
            return
        }
        InterFullSinglePresenter.getInstance(mActivity).showAd(type,mActivity)
    }

    /**
     * 直接插屏
     */
    private fun showInterstitialAdOnce() {
        // A persisted countdown decides when the ad is shown. With a config value of 3, the stored
        // value goes 3 to 2 to 1 without any ad, then the third call shows the ad and resets the
        // value to 3. A config value of 1 or less shows the ad on every call.
        val mAdvNum = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
        if (mAdvNum > 1) {
            SpUtils.putInt("DIALOG_AD_SHOW_TIME", mAdvNum - 1)
        } else {
            showInterstitialAd(11012)
            SpUtils.putInt("DIALOG_AD_SHOW_TIME",
                AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch)
        }
    }

    /**
     * initView must run first, because the label depends on the intentType it restores.
     */
    override fun initData() {
        if(intentType == 1){
            mViewModel.recordInfo.value = resources.getString(R.string.save_record)
        } else {
            mViewModel.recordInfo.value = resources.getString(R.string.delete_record)
        }

        initResultDraw()

        // The flag is cleared while this page is shown; onContinueClick sets it again from config.
        appViewModel.scanAdLiveData.value = false
    }

    private fun applyAdSwitch() {
        // The flag is true only when the config switch equals exactly 1.
        appViewModel.scanAdLiveData.value = AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch==1
    }

    inner class ProxyClick {
        /**
         * 保存或删除记录
         */
        fun onSaveClick() {
            // Without a scan result there is nothing to save or delete.
            if (scanResult == null) {
                ToastUtils2.show(resources.getString(R.string.save_record_no_support))
                return
            }
            if(intentType == 1){
                // recordSaved is set only after the save succeeds; recordSaving ignores a repeat
                // tap while the request is pending.
                if(recordSaved) {
                    ToastUtils2.show(resources.getString(R.string.saved_record))
                } else if (!recordSaving) {
                    recordSaving = true
                    // The bitmaps are passed as they stand and may still be null if drawing has
                    // not finished or has failed.
                    mViewModel.requestSaveFixPictureRecord(scanResult!!, resultBitmap, cacheBitmap)
                    AnalyticsAgent.getInstance().onEvent(AppConstants.appContext,"saverecord-click")
                }
            } else {
                mViewModel.requestDeleteRecord(scanResult!!)
            }
        }

        /**
         * 继续修复
         */
        fun onContinueClick() {
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext,"continue-click")
            // Outside type 2, continuing only sets the ad flag and closes the activity. Type 2
            // first opens a new scan page with the same tool type and the current main type.
            if(intentType != 2) {
                applyAdSwitch()
            } else {
                startFragment(ToolScanFragment.newInstance(
                    scanResult?.type ?: -1,
                    appViewModel.mainTypeLiveData.value
                ))
            }
            activity?.finish()
        }

        /**
         * 保存到相册
         */
        fun onSaveAlbumClick() {
            // albumSaved is set only after a successful write, so a picture already saved to the
            // gallery is not written again.
            if(albumSaved) {
                ToastUtils2.show(resources.getString(R.string.saved_record))
            } else {
                if (resultBitmap == null) {
                    ToastUtils2.show(resources.getString(R.string.save_record_no_support))
                    return
                }
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        runCatching {
                            // A null bitmap or a null uri ends the block silently: no dialog
                            // appears and albumSaved stays false, so the user can try again.
                            val uri = ImageUtils.saveBitmapToGallery(resultBitmap ?: return@withContext,
                                AppConstants.appContext, scanResult?.record_id ?: "109")
                                ?: return@withContext

                            withContext(Dispatchers.Main) {
                                albumSaved = true
                                XPopup.Builder(mActivity)
                                    .asCustom(ResultHintDialog(mActivity, "图片已保存至相册") {
                                        showInterstitialAdOnce()
                                    }).show()

                                AnalyticsAgent.getInstance().onEvent(AppConstants.appContext,"album-click")
                            }
                        }.onFailure {
                            it.printStackTrace()
                            withContext(Dispatchers.Main) {
                                ToastUtils2.show(resources.getString(R.string.save_record_fail))
                            }
                        }
                    }
                }
            }
        }
    }
}
