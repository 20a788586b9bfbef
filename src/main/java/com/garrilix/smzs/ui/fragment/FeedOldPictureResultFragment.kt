/*
 * Shows the result of the old-picture colorization by restoring the scan result and the mode from
 * the arguments or the saved state, then decoding the two result images and handing them to
 * imageParallelView for comparison. The layout's buttons call ProxyClick to save the record
 * (intent type 1) or delete it (any other type), to write the shown bitmap to the gallery, or to
 * close the page. Save and delete outcomes both come back through the view model's deleteDone
 * LiveData into onSaveRecordResult. The save and album success dialogs can trigger an interstitial
 * ad, paced by a counter kept in SpUtils.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.feed.scan.R
import com.garrilix.feed.scan.databinding.FeedFragmentOldPictureResultBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.FeedResultHintDialog
import com.garrilix.smzs.ui.dialog.FeedSaveRecordDialog
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.utils.EventReporter
import com.garrilix.smzs.viewmodel.FeedCameraViewModel
import com.garrilix.smzs.viewmodel.FeedScanResultViewModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.invisible
import unnamed.ViewPaddingUtils
import unnamed.AnalyticsAgent
import unnamed.StatusBarUtils
import unnamed.SpUtils

class FeedOldPictureResultFragment : BaseDbFragment<FeedScanResultViewModel, FeedFragmentOldPictureResultBinding>() {

    companion object {
        /**
         * Packs the result and the mode under the same keys that initView reads back and
         * onSaveInstanceState writes.
         */
        fun newInstance(result: ToolScanResultModel, type: Int): FeedOldPictureResultFragment {
            val fragment = FeedOldPictureResultFragment()
            Bundle().apply {
                putParcelable("SCAN_RESULT", result)
                putInt("INTENT_TYPE", type)
            }.let {
                fragment.arguments = it
            }
            return fragment
        }
    }

    /**
     * Filled in initView; when it stays null, saving and deleting only toast
     * save_record_no_support.
     */
    private var scanResult: ToolScanResultModel? = null
    /**
     * Holds the image passed first to setImages, either the "_new" result file or the decoded
     * base64 picture; this is the bitmap the album button writes.
     */
    private var resultBitmap: Bitmap? = null
    /**
     * Set after a successful save, so later save taps only toast saved_record.
     */
    private var saved = false
    private var recordSaving = false
    /**
     * Holds the colorized image passed second to setImages; it is sent along with resultBitmap
     * when the record is saved.
     */
    private var cacheBitmap: Bitmap? = null
    /**
     * Once true, further album taps only toast instead of writing another copy.
     */
    private var savedToAlbum = false
    /**
     * 1 is save mode, and any other value puts the page in delete mode; the value 2 also makes
     * continue open a new scan.
     */
    private var intentType = 1

    /**
     * 展示之后展示一条弹窗广告
     */
    private fun showDialogAdIfNeeded() {
        // A switch value below 1 turns the ad off. With switch 3 and a stored count of 3, three
        // calls store 2, then 1, then show ad 11012 and store 3 again, so one ad plays per three
        // dialogs; with switch 1, every call shows an ad.
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch >= 1) {
            val hasShowAd = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
            if (hasShowAd > 1) {
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", hasShowAd - 1)
            } else {
                showInterstitialAd(11012)
                SpUtils.putInt(
                    "DIALOG_AD_SHOW_TIME",
                    AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch
                )
            }
        }
    }

    // 更新图片切换开关状态
    private fun updateSwitchState() {
        // True only when the switch is exactly 1; initData resets the flag to false each time the
        // page opens.
        appViewModel.scanAdLiveData.value = AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch == 1
    }

    // 显示插屏广告
    private fun showInterstitialAd(pos: Int) {
        // Skips the ad entirely when isInvalid() reports true.
        if (isInvalid()) return
        InterFullSinglePresenter.getInstance(mActivity).showAd(pos, mActivity)
    }

    override fun createObserver() {
        super.createObserver()
        // The same LiveData reports both saves and deletes; onSaveRecordResult tells them apart by
        // intentType.
        mViewModel.deleteDone.observe(viewLifecycleOwner) {
            onSaveRecordResult(it)
        }
    }

    override fun initData() {
        // Depends on intentType, which initView fills from the arguments or saved state.
        mViewModel.title.value =
            if (intentType == 1) {
                getString(R.string.save_record)
            } else {
                getString(R.string.delete_record)
            }

        initResultDraw()
        appViewModel.scanAdLiveData.value = false
    }

    /**
     * 处理保存或删除结果
     */
    private fun onSaveRecordResult(isSuccess: Boolean) {
        // Cleared before either outcome, so a failed save can be retried with another tap.
        recordSaving = false
        when {
            isSuccess -> {
                when (intentType) {
                    1 -> {
                        saved = true
                        val dialog = FeedSaveRecordDialog(
                            mActivity,
                            "记录已保存\n可在个人中心查看"
                        ) {
                            // The ad check runs through the lambda handed to the dialog, not when
                            // the dialog opens.
                            showDialogAdIfNeeded()
                        }
                        XPopup.Builder(mActivity).asCustom(dialog).show()
                    }
                    else -> {
                        ToastUtils2.show(resources.getString(R.string.delete_record_success))
                        // A deleted record has nothing left to show, so the page closes.
                        activity?.finish()
                    }
                }
            }
            else -> {
                when (intentType) {
                    1 -> {
                        ToastUtils2.show(resources.getString(R.string.save_record_fail))
                    }

                    else -> {
                        ToastUtils2.show(resources.getString(R.string.delete_record_fail))
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.lifecycleOwner = this
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()

        StatusBarUtils.setTransparent(mActivity)
        // Pads the translucent top area down by the status bar height so the title bar is not
        // drawn under it.
        ViewPaddingUtils.setPaddingTop(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(mActivity))

        // The bundle is emptied after it is read, so on recreation the values come from the saved
        // state instead.
        (arguments?.takeIf { it.containsKey("SCAN_RESULT") } ?: savedInstanceState)?.apply {
            scanResult = getParcelable("SCAN_RESULT")
            intentType = getInt("INTENT_TYPE", 1)
        }
        arguments?.clear()

        mDatabind.apply {
            titleLayout.titleBar.apply {
                setTitle("智能上色结果")
                setLeftIcon(R.mipmap.icon_feed_result_back)
                setOnTitleBarListener(object : OnTitleBarListener {
                    override fun onLeftClick(titleBar: TitleBar) {
                        activity?.finish()
                    }
                })
            }

        }

        // Reports -1 when no scan result was restored.
        EventReporter.reportResult(scanResult?.type ?: -1)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without the base64 result picture: it is large, and a recreated page draws from the result files.
        outState.putParcelable("SCAN_RESULT", scanResult?.copy(list_image = null))
        outState.putInt("INTENT_TYPE", intentType)
    }

    private fun initResultDraw() {
        // Empty when the result carries no base64 picture, as after recreation, because
        // onSaveInstanceState drops list_image.
        val base64 = scanResult?.list_image?.image ?: ""
        val cacheBitmap =
            FeedCameraViewModel.bitmapCache.remove(scanResult?.image_url ?: "")

        // A recycled bitmap can no longer be drawn, so it is treated the same as a missing one.
        if (cacheBitmap == null || cacheBitmap.isRecycled) {
            lifecycleScope.launch {
                // Both files decode in parallel on IO; runCatching turns a throw into null, and
                // decodeFile also gives null for a missing or unreadable file.
                val colorful = async(Dispatchers.IO) {
                    runCatching {
                        BitmapFactory.decodeFile(FeedScanResultViewModel.toResultPath(scanResult?.image_url))
                    }.getOrNull()
                }
                val original = async(Dispatchers.IO) {
                    runCatching {
                        BitmapFactory.decodeFile(FeedScanResultViewModel.toResultPath("${scanResult?.image_url}_new"))
                    }.getOrNull()
                }

                withContext(Dispatchers.IO) {
                    val originalBitmap = original.await()
                    val colorfulBitmap = colorful.await()

                    withContext(Dispatchers.Main) {
                        // If either image failed, the comparison view is hidden and a placeholder
                        // is shown instead, and both bitmap fields stay unset.
                        if (originalBitmap == null || colorfulBitmap == null) {
                            mDatabind.apply {
                                imageParallelView.invisible()
                                resultImage.setImageResource(R.mipmap.feed_pic_tool_result_quesheng)
                            }
                            return@withContext
                        }
                        this@FeedOldPictureResultFragment.cacheBitmap = colorfulBitmap
                        this@FeedOldPictureResultFragment.resultBitmap = originalBitmap
                        mDatabind.imageParallelView.setImages(originalBitmap, colorfulBitmap)
                    }
                }
            }

        } else {
            runCatching {
                lifecycleScope.launch(Dispatchers.IO) {

                    // If base64 decoding fails, nothing is drawn and resultBitmap stays null, so
                    // the album button later toasts save_record_no_support.
                    val original = BitmapUtils.decodeBase64(base64) ?: return@launch

                    withContext(Dispatchers.Main) {
                        this@FeedOldPictureResultFragment.cacheBitmap = cacheBitmap
                        this@FeedOldPictureResultFragment.resultBitmap = original
                        mDatabind.imageParallelView.setImages(original, cacheBitmap)
                    }
                }
            }
        }
    }

    inner class ProxyClick {
        fun onContinueClick() {
            // The event is recorded in every mode, before branching.
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "continue-click")
            when (intentType) {
                2 -> {
                    val type = scanResult?.type ?: -1
                    startFragment(
                        FeedScanFragment.newInstance(
                            type, appViewModel.mainTypeLiveData.value
                        )
                    )
                }

                else -> {
                    // In every mode other than 2, the ad flag is set from the switch instead of
                    // starting a scan.
                    updateSwitchState()
                }
            }
            // Finishes in every mode; in mode 2 this comes after FeedScanFragment has been
            // started.
            activity?.finish()
        }

        fun onAlbumClick() {
            when {
                savedToAlbum -> ToastUtils2.show(resources.getString(R.string.saved_record))
                // Nothing can be saved when the result image failed to decode.
                resultBitmap == null -> ToastUtils2.show(resources.getString(R.string.save_record_no_support))

                else -> {
                    lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            runCatching {
                                // A null return ends the block silently, with no dialog or toast,
                                // and savedToAlbum stays false so the user can retry; a null
                                // record_id passes the fixed "109" instead.
                                BitmapUtils.saveBitmapToGallery(
                                    resultBitmap ?: return@withContext,
                                    AppConstants.appContext,
                                    scanResult?.record_id ?: "109"
                                ) ?: return@withContext
                                withContext(Dispatchers.Main) {
                                    savedToAlbum = true
                                    val dialog = FeedResultHintDialog(
                                        mActivity,
                                        "图片已保存至相册"
                                    ) {
                                        showDialogAdIfNeeded()
                                    }
                                    XPopup.Builder(mActivity).asCustom(dialog).show()

                                    AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "album-click")

                                }
                            }.getOrElse {
                                // Reached when the gallery write or the dialog code throws; the
                                // failure toast has to switch back to Main.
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

        fun onSaveClick() {
            // With no scan result, both modes only toast save_record_no_support.
            scanResult?.let {
                when (intentType) {
                    1 -> {
                        // 处理保存逻辑
                        if (saved) {
                            ToastUtils2.show(resources.getString(R.string.saved_record))
                        } else if (!recordSaving) {
                            // Either bitmap may be null here if decoding failed. recordSaving
                            // ignores a repeat tap while the request is pending.
                            recordSaving = true
                            mViewModel.requestSaveFixPictureRecord(it, resultBitmap, cacheBitmap)
                            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "saverecord-click")
                        }
                    }
                    else -> {
                        // 处理删除逻辑
                        mViewModel.deleteRecord(it)
                    }
                }
            } ?: run {
                ToastUtils2.show(resources.getString(R.string.save_record_no_support))
            }
        }

    }
}
