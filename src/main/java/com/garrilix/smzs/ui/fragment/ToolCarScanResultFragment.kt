/*
 * Shows the first car candidate of a scan result, taken from the Parcelable passed in the
 * arguments or, when its list is empty, fetched by record id and bound the same way once carResult
 * delivers it. initView must run before initData, because initData relies on the recordId,
 * scanResult and intentType fields that initView reads from the arguments. intentType 1 makes the
 * page a save page; any other value makes it a delete page, which changes the record label, the
 * button action and the reaction to saveResult. The photo shown is kept in cachedBitmap so that a
 * later save can pass it along. A successful save can lead to a counted full-screen ad.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolCarScanResultModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.utils.BrowserUtils2
import com.garrilix.smzs.utils.ImageUtils
import com.garrilix.smzs.utils.StatEventReporter
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentCarScanResultBinding
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.appContext
import unnamed.ImageLoader2
import unnamed.PercentFormatter
import unnamed.SpUtils

/**
 * 车型识别结果页面
 */
class ToolCarScanResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentCarScanResultBinding>() {

    /**
     * Record id from the arguments. When it is empty, onSaveClick refuses both save and delete.
     */
    private var recordId: String = ""
    private var scanResult: ToolCarScanResultModel.Result? = null
    /**
     * 1 selects save mode. Any other value selects delete mode, and initView falls back to 1 when
     * the argument is absent.
     */
    private var intentType = 1
    /**
     * Set once a photo has been bound. It stays null until then and is passed to requestSaveRecord
     * as it is.
     */
    private var cachedBitmap: Bitmap? = null
    /**
     * Set only after a successful save in save mode, so that a second tap shows the "already
     * saved" toast instead of saving again.
     */
    private var recordSaved = false
    private var baikeUrl: String = ""

    companion object {
        /**
         * These argument keys must match the ones initView reads back.
         */
        fun newInstance(recordId: String, result: ToolCarScanResultModel.Result, intentType: Int): ToolCarScanResultFragment {
            return ToolCarScanResultFragment().apply {
                arguments = Bundle().apply {
                    putString("RECORD_ID", recordId)
                    putParcelable("SCAN_RESULT", result)
                    putInt("INTENT_TYPE", intentType)
                }
            }
        }
    }

    private fun loadBannerAd() {
        val presenter = BannerAdPresenter2.getInstance(mActivity)
        val adId = "车型结果页面"
        presenter.setup(false, adId, "")
        presenter.showBanner(activity, mDatabind.contentLayout)
    }

    // Shows the full-screen ad only every N-th time, N taken from the app config
    private fun showDialogAdIfNeeded() {
        // Worked example: with a switch of 3 and a stored counter of 3, successive calls store 2,
        // then 1, then show the ad and store 3 again. A switch below 1 turns this off.
        val switchValue = AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch
        if (switchValue >= 1) {
            val remaining = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
            if (remaining > 1) {
                SpUtils.put("DIALOG_AD_SHOW_TIME", remaining - 1)
            } else {
                showFullAd(11012)
                SpUtils.put("DIALOG_AD_SHOW_TIME", switchValue)
            }
        }
    }

    private fun showFullAd(mPosId: Int) {
        // VIP users never see the full-screen ad.
        if (isVip()) return
        val presenter = InterFullSinglePresenter.getInstance(mActivity)
        presenter.showAd(mPosId, mActivity)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.saveResult.observe(viewLifecycleOwner) { success ->
            onSaveResult(success)
        }
        mViewModel.carResult.observe(viewLifecycleOwner) { result ->
            onResultChanged(result)
        }
    }

    private fun onResultChanged(result: ToolCarScanResultModel.Result) {
        // Keeps the type of the result passed in the arguments, overwriting the fetched one, and
        // uses 207 when no result was passed.
        result.type = scanResult?.type ?: 207
        this.scanResult = result
        bindResultData()
    }

    /**
     * Save mode reacts to success with a dialog and a possible ad. Delete mode shows a toast and
     * closes the activity, while failure in either mode only shows a toast.
     */
    private fun onSaveResult(success: Boolean) {
        if (success) {
            if (intentType == 1) {
                recordSaved = true
                XPopup.Builder(mActivity)
                        .asCustom(SaveRecordDialog(mActivity, "记录已保存，可在个人中心查看") {
                            showDialogAdIfNeeded()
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

    override fun initData() {
        if (intentType == 1) {
            mViewModel.recordInfo.value = resources.getString(R.string.save_record_simple)
        } else {
            mViewModel.recordInfo.value = resources.getString(R.string.delete_record_simple)
        }

        val resultData = scanResult?.resultData
        // A null or an empty candidate list both lead to a request by recordId, and its answer
        // arrives later through onResultChanged.
        if (resultData.isNullOrEmpty()) {
            mViewModel.requestCarDetail(recordId)
        } else {
            bindResultData()
        }
        // The banner is loaded whichever branch was taken.
        loadBannerAd()
    }

    private fun bindResultData() {
        // Only the first candidate is shown. With no candidates nothing is bound, and the photo is
        // not loaded either.
        val carList = scanResult?.resultData
        if (carList.isNullOrEmpty()) return

        // scanResult is non-null at this point because carList was read from it.
        mViewModel.ownerName.value = scanResult!!.colorResult
        val topCar = carList[0]
        mViewModel.imageUrl.value = topCar.name
        mViewModel.tipText.value = topCar.year
        // Example: a score of 0.875 is passed as 87.5 to PercentFormatter, and "%" is appended to
        // the formatted text.
        mViewModel.detailText.value = "${PercentFormatter.format(topCar.score * 100)}%"
        baikeUrl = topCar.baikeUrl ?: ""
        // The deleteResult flag is true only when the first candidate has a non-empty baike URL.
        mViewModel.deleteResult.value = !TextUtils.isEmpty(baikeUrl)

        // Removing the bitmap takes it out of the shared cache, so only one bind can reuse it. A
        // recycled bitmap is skipped and the photo is loaded from the URL instead.
        val cachedBmp = ToolCameraViewModel.imageCache.remove(scanResult?.imgUrl ?: "")
        if (cachedBmp != null && !cachedBmp.isRecycled) {
            ImageLoader2.loadImage(mActivity, cachedBmp, mDatabind.backIcon, 32)
            cachedBitmap = cachedBmp
        } else {
            // Asynchronous fallback: a failed load shows the placeholder image, and cachedBitmap
            // stays unchanged.
            ImageUtils.preloadBitmap(appContext, scanResult?.imgUrl ?: "") { bitmap ->
                if (bitmap != null) {
                    ImageLoader2.loadImage(mActivity, bitmap, mDatabind.backIcon, 32)
                    cachedBitmap = bitmap
                } else {
                    ImageLoader2.loadImage(mActivity, R.mipmap.pic_tool_result_quesheng, mDatabind.backIcon, 32)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())

        // Without arguments the fields keep their defaults: an empty id, a null result and save
        // mode.
        arguments?.let {
            recordId = it.getString("RECORD_ID", "")
            scanResult = it.getParcelable<ToolCarScanResultModel.Result>("SCAN_RESULT")
            intentType = it.getInt("INTENT_TYPE", 1)
        }

        mDatabind.titleBar.titleBar.setTitle("识别结果")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })

        // Reports -1 when no result was passed in.
        StatEventReporter.reportResultShow(scanResult?.type ?: -1)
    }

    inner class ProxyClick {
        fun onBaikeClick() {
            BrowserUtils2.openUrl(activity, baikeUrl)
        }

        /**
         * Every mode closes the page. Delete mode also opens the scan page for the same type, at
         * most once per 800 ms under the "goToScanPage" key.
         */
        fun onBackClick() {
            activity?.finish()
            if (intentType == 2) {
                if (!ClickUtils.isValidClick("goToScanPage", 800)) {
                    return
                }
                val selectedType = appViewModel.mainTypeLiveData.value
                startFragment(ToolScanFragment.newInstance(
                        scanResult?.type ?: -1, selectedType))
            }
        }

        /**
         * Checks run in this order: an empty recordId blocks everything, then save mode saves
         * once, and any other mode deletes.
         */
        fun onSaveClick() {
            if (TextUtils.isEmpty(recordId)) {
                ToastUtils2.show(resources.getString(R.string.save_record_no_support))
            } else if (intentType == 1) {
                if (recordSaved) {
                    ToastUtils2.show(resources.getString(R.string.saved_record))
                } else {
                    // Only the record id and the image URL are copied into the request model.
                    val result = ToolScanResultModel().apply {
                        record_id = scanResult?.recordId
                        image_url = scanResult?.imgUrl
                    }
                    mViewModel.requestSaveRecord(result, cachedBitmap)
                }
            } else {
                val result = ToolScanResultModel().apply {
                    record_id = scanResult?.recordId
                    image_url = scanResult?.imgUrl
                }
                mViewModel.requestDeleteRecord(result)
            }
        }
    }
}
