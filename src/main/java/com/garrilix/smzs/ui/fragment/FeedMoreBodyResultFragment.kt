/*
 * Shows the result of a multi-object scan. It crops the detected regions out of the scanned image,
 * shows the first crop large and all of them in a horizontal strip, and lets the user pick one.
 * initView reads the arguments into recordId, scanResult and intentType, and initData depends on
 * those fields. intentType 1 means save mode and any other value means delete mode. Both actions
 * go through the view model, and its deleteDone LiveData drives the dialog or toast. selectedIndex
 * connects strip clicks to the large image and the item texts.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.feed.scan.R
import com.garrilix.feed.scan.databinding.FeedFragmentMoreBodyResultBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.adapter.FeedScanBitmapListAdapter
import com.garrilix.smzs.ui.dialog.FeedSaveRecordDialog
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.utils.EventReporter
import com.garrilix.smzs.utils.OvalMarkerAnnotator
import com.garrilix.smzs.viewmodel.FeedCameraViewModel
import com.garrilix.smzs.viewmodel.FeedScanResultViewModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.appContext
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.ViewPaddingUtils

/**
 * 多物体结果页
 */
class FeedMoreBodyResultFragment :
        BaseDbFragment<FeedScanResultViewModel, FeedFragmentMoreBodyResultBinding>() {

    /**
     * An empty id makes onSaveClick show the not-supported toast and stop.
     */
    private var recordId = ""
    /**
     * Its image_url is the key into the bitmap cache, and its list supplies the item name and
     * probability.
     */
    private var scanResult: ToolScanResultModel? = null
    /**
     * Becomes true only after deleteDone reports success in save mode, so any later save click
     * just shows a toast.
     */
    private var recordSaved = false
    /**
     * Stays 1 when the argument is missing. The value 2 also reopens the scan fragment on back.
     */
    private var intentType = 1

    /**
     * Holds the cropped regions in display order, and selectedIndex indexes into it. The IO
     * coroutine fills it.
     */
    private var resultBitmaps = mutableListOf<Bitmap>()
    private val listAdapter by lazy {
        FeedScanBitmapListAdapter()
    }

    /**
     * This bitmap is passed to requestSaveRecord. It stays null until cropping yields at least one
     * region.
     */
    private var drawnBitmap: Bitmap? = null

    /** Currently selected bitmap index (0-based). */
    private val selectedIndex = MutableLiveData(0)

    /** Whether the current bitmap has a recognized item. */
    val hasItem = MutableLiveData(false)

    /** Name of the recognized item. */
    val itemName = MutableLiveData("")

    /** Confidence text of the recognized item. */
    val probabilityText = MutableLiveData("")

    companion object {
        // These bundle keys must match the ones initView reads.
        fun newInstance(recordId: String, result: ToolScanResultModel, type: Int): FeedMoreBodyResultFragment {
            val fragment = FeedMoreBodyResultFragment()
            val bundle = Bundle()
            bundle.putString("RECORD_ID", recordId)
            bundle.putParcelable("SCAN_RESULT", result)
            bundle.putInt("INTENT_TYPE", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /** Click handlers bound from the layout. */
    inner class ClickProxy {
        /**
         * The checks run in this order: missing record id, then mode, then the already-saved flag.
         */
        fun onSaveClick() {
            if (TextUtils.isEmpty(recordId)) {
                ToastUtils2.show(resources.getString(R.string.save_record_no_support))
                return
            }
            if (intentType == 1) {
                if (recordSaved) {
                    ToastUtils2.show(resources.getString(R.string.saved_record))
                } else {
                    mViewModel.requestSaveRecord(scanResult, drawnBitmap)
                }
            } else {
                // Delete mode reports its outcome through deleteDone, the same channel used for
                // saving.
                mViewModel.deleteRecord(scanResult)
            }
        }

        fun onBackClick() {
            // In mode 2 this opens FeedScanFragment with the result's category, or -1 without a
            // result, plus the app-wide main type. Other modes publish the ad switch instead.
            activity?.finish()
            if (intentType == 2) {
                val category = scanResult?.type ?: -1
                val type = appViewModel.mainTypeLiveData.value as ToolScanMainModel.Result.Type?
                startFragment(FeedScanFragment.newInstance(category, type))
            } else {
                updateVipSwitch()
            }
        }
    }

    /**
     * Keeps a countdown in preferences. A stored value above 1 is decremented. At 1 or below, ad
     * 11012 is shown and the count resets to smjlbcfz_cqp_switch. Example with switch 3 and stored
     * 3: the calls store 2, then 1, then show the ad and store 3.
     */
    private fun showDialogAd() {
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch < 1) return
        SpUtils.getInt("DIALOG_AD_SHOW_TIME").let {
            if (it > 1) {
                SpUtils.put("DIALOG_AD_SHOW_TIME", it - 1)
            } else {
                showAd(11012)
                SpUtils.put("DIALOG_AD_SHOW_TIME", AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch)
            }
        }
    }

    /**
     * Only a value of exactly 1 turns scanAdLiveData on.
     */
    private fun updateVipSwitch() {
        val isAdShow = AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch
        appViewModel.scanAdLiveData.value = isAdShow == 1
    }

    private fun drawResultImage() {
        // Without an image URL there is nothing to crop, so the image view keeps its layout
        // content.
        if (scanResult?.image_url.isNullOrEmpty()) return
        val model = scanResult ?: return
        // Removing the entry takes the bitmap out of the shared cache. A missing or recycled
        // bitmap falls back to loading the result file.
        val fullBitmap = FeedCameraViewModel.bitmapCache.remove(scanResult?.image_url ?: "")
        if (fullBitmap != null && !fullBitmap.isRecycled) {
            try {
                lifecycleScope.launch(Dispatchers.IO) {
                    // Cropping runs on IO. The view updates switch back to Main.
                    val croppedBitmaps = OvalMarkerAnnotator.cropDetectedRegions(model, fullBitmap)
                    resultBitmaps.addAll(croppedBitmaps)
                    withContext(Dispatchers.Main){
                        // If no region is cropped, the view and strip are left unchanged and
                        // drawnBitmap stays null.
                        croppedBitmaps.getOrNull(0)?.let {
                            mDatabind.ivResult.setImageBitmap(it)
                            drawnBitmap = it
                            listAdapter.setList(croppedBitmaps)
                        }
                    }
                }

            } catch (e: Throwable) {
                // Launch failures are ignored.
            }
        } else {
            BitmapUtils.loadBitmapAsync(appContext, mViewModel.getResultFilePath(scanResult)) { srcBitmap ->
                if (srcBitmap != null) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        val croppedBitmaps = OvalMarkerAnnotator.cropDetectedRegions(model, srcBitmap)
                        resultBitmaps.addAll(croppedBitmaps)
                        withContext(Dispatchers.Main){
                            croppedBitmaps.getOrNull(0)?.let {
                                mDatabind.ivResult.setImageBitmap(it)
                                drawnBitmap = it
                                listAdapter.setList(croppedBitmaps)
                            }
                        }
                    }
                } else {
                    // When loading fails, a placeholder image is shown and no crops are produced.
                    mDatabind.ivResult.setImageResource(R.mipmap.feed_pic_tool_result_quesheng)
                }
            }
        }
    }

    private fun showAd(adPositionId: Int) {
        // VIP users never get the interstitial.
        if (isVip()) {
            return
        }
        InterFullSinglePresenter.getInstance(mActivity).showAd(adPositionId, mActivity)
    }

    override fun createObserver() {
        super.createObserver()
        // The same flag reports both save and delete. intentType decides which success and failure
        // messages apply.
        mViewModel.deleteDone.observe(viewLifecycleOwner) { isDeleted ->
            if (isDeleted) run {
                if (intentType == 1) {
                    recordSaved = true
                    XPopup.Builder(mActivity)
                            .asCustom(FeedSaveRecordDialog(mActivity, "记录已保存，可在个人中心查看") {
                                showDialogAd()
                            }).show()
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

        // Example: index 0 shows the first crop and looks up list[-1], which gives null, so
        // hasItem is false. Index 2 shows the third crop and list[1].
        selectedIndex.observe(viewLifecycleOwner) { index ->
            val bitmap = resultBitmaps.getOrNull(index)
            if (bitmap != null) {
                listAdapter.setSelectedPosition(index)
                mDatabind.ivResult.setImageBitmap(bitmap)
            }

            // The item list is offset by one from the bitmap list
            val item = scanResult?.list?.getOrNull(index - 1)
            if (item != null) {
                hasItem.value = true
                itemName.value = item.name
                probabilityText.value = "置信度 ${item.probability}"
            } else {
                hasItem.value = false
            }
        }
    }

    /**
     * The title follows the mode. The banner is set up before cropping starts, and scanAdLiveData
     * is then cleared while this page is shown.
     */
    override fun initData() {
        if (intentType == 1){
            mViewModel.title.value = resources.getString(R.string.save_record)
        }else{
            mViewModel.title.value = resources.getString(R.string.delete_record)
        }
        val bannerAdPresenter2 = BannerAdPresenter2.getInstance(mActivity)
        bannerAdPresenter2.setup(false, "多物体识别结果页面", "")
        bannerAdPresenter2.showBanner(activity, mDatabind.adContainer)
        drawResultImage()
        appViewModel.scanAdLiveData.value = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.fragment = this
        mDatabind.viewModel = mViewModel
        mDatabind.click = ClickProxy()
        StatusBarUtils.setTransparent(mActivity)
        // The status bar is made transparent, so the frame is padded by its height.
        ViewPaddingUtils.setPaddingTop(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(mActivity))
        // These fields must be set here because initData reads intentType and scanResult.
        arguments?.apply {
            recordId = getString("RECORD_ID", "")
            scanResult = getParcelable("SCAN_RESULT")
            intentType = getInt("INTENT_TYPE", 1)
        }

        mDatabind.includeTitle.titleBar.apply {
            setLeftIcon(R.mipmap.icon_feed_result_back)
            setOnTitleBarListener(object : OnTitleBarListener {
                // This button only finishes the activity. It skips the mode-2 navigation and the
                // ad switch that onBackClick handles.
                override fun onLeftClick(titleBar: TitleBar) {
                    activity?.finish()
                }
            })
        }
        mDatabind.recyclerView.apply {
            layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
            adapter = listAdapter
        }
        // A click only sets selectedIndex. The observer then moves the adapter selection and swaps
        // the large image.
        listAdapter.setOnItemClickListener { adapter, view, position ->
            selectedIndex.value = position
        }

        // The scan type is reported, or -1 when there is no result.
        EventReporter.reportResult(scanResult?.type ?: -1)
    }
}
