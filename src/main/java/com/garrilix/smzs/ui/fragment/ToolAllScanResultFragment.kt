/*
 * Shows the outcome of one scan and lets the user save it as a record or delete it. initView reads
 * the record id, the parcelable scan result and a mode flag from the arguments; initData reads
 * those fields, so it must run after initView. initData copies the first result item into
 * view-model LiveData, fills the list adapter, shows the image from a shared cache or from disk,
 * and loads a banner. ScanResultCallback starts a save or a delete through the view model, and the
 * saveResult observer reports the outcome using the same mode flag.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.adapter.ToolScanResultListAdapter
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.utils.BrowserUtils2
import com.garrilix.smzs.utils.ImageUtils
import com.garrilix.smzs.utils.StatEventReporter
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentAllScanResultBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import me.hgj.jetpackmvvm.base.appContext
import unnamed.AnalyticsAgent
import unnamed.ImageLoader2
import unnamed.SpUtils

class ToolAllScanResultFragment :
    BaseDbFragment<ToolScanResultViewModel, ToolFragmentAllScanResultBinding>() {

    companion object {
        /**
         * Argument keys; RECORD_SHOW and RECORD_ADD are the two values expected under
         * INTENT_RECORD_FLAG.
         */
        const val INTENT_RECORD_ID = "RECORD_ID"
        const val INTENT_RECORD_RESULT = "SCAN_RESULT"
        const val INTENT_RECORD_FLAG = "INTENT_TYPE"

        const val RECORD_SHOW = 1
        const val RECORD_ADD = 2
    }

    /**
     * The image passed to requestSaveRecord; it stays null until the cache or preload supplies a
     * bitmap.
     */
    private var resultBitmap: Bitmap? = null
    /**
     * Set only after a successful save in RECORD_SHOW mode, so a second save tap shows a toast
     * instead of saving again.
     */
    private var recordSaved = false

    private var scanResult: ToolScanResultModel? = null
    private val resultListAdapter by lazy { ToolScanResultListAdapter() }
    private var intentType: Int = RECORD_SHOW
    private var recordId = ""
    /**
     * Taken from the first result item; it stays empty when the list is empty or the item has no
     * URL.
     */
    private var baikeUrl = ""

    override fun createObserver() {
        super.createObserver()
        // The same LiveData reports both saves and deletes; intentType decides which message
        // applies to true or false.
        mViewModel.saveResult.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                if (intentType == RECORD_SHOW) {
                    recordSaved = true
                    //保存成功，弹出提示弹窗
                    val dialog: BasePopupView =
                        SaveRecordDialog(mActivity, "记录已保存，可在个人中心查看") {
                            // Closing the dialog can trigger an interstitial, subject to the
                            // counter in showDialogAd.
                            showDialogAd()
                        }
                    XPopup.Builder(mActivity).asCustom(dialog)
                    dialog.show()
                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_success))
                    // Any mode other than RECORD_SHOW took the delete path, so the screen closes
                    // after success.
                    activity?.finish()
                }
            } else {
                if (intentType == RECORD_SHOW) {
                    ToastUtils2.show(resources.getString(R.string.save_record_fail))
                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_fail))
                }
            }
        }
    }

    override fun initData() {
        if (intentType == RECORD_SHOW) {
            mViewModel.recordInfo.value = resources.getString(R.string.save_record_simple)
        } else {
            mViewModel.recordInfo.value = resources.getString(R.string.delete_record_simple)
        }

        // getOrNull keeps an empty list from throwing; the texts are then left unset and baikeUrl
        // stays empty.
        val firstItem = scanResult?.list?.getOrNull(0)
        firstItem?.let {
            mViewModel.detailText.value = it.name
            mViewModel.tipText.value = "可信度 ${it.probability}%"
            baikeUrl = it.baike_url ?: ""
            // True exactly when the first item carries a non-empty URL.
            mViewModel.deleteResult.value = !TextUtils.isEmpty(baikeUrl)
        }

        // A null result or list gives an empty adapter rather than a crash.
        getResultAdapter().setList(scanResult?.list ?: listOf())

        if (!scanResult?.image_url.isNullOrEmpty()) {
            // remove takes the bitmap out of the shared cache so it is used once; a missing or
            // recycled bitmap falls back to loading from the image path.
            val preBitmap = ToolCameraViewModel.imageCache.remove(scanResult?.image_url ?: "")
            if (preBitmap != null && !preBitmap.isRecycled) {
                resultBitmap = preBitmap
                ImageLoader2.loadImage(mActivity, preBitmap, mDatabind.foodImage, 32)
            } else {
                ImageUtils.preloadBitmap(
                    appContext,
                    mViewModel.getImagePath(scanResult)
                ) { resultBitmap ->
                    if (resultBitmap != null) {
                        ImageLoader2.loadImage(mActivity, resultBitmap, mDatabind.foodImage, 32)
                        // Qualified so the fragment field is set and not the lambda parameter of
                        // the same name.
                        this@ToolAllScanResultFragment.resultBitmap = resultBitmap
                    } else
                        ImageLoader2.loadImage(
                            mActivity,
                            R.mipmap.pic_tool_result_quesheng,
                            mDatabind.foodImage,
                            32
                        )
                }
            }
        }
        loadBannerAd()
        // Reset on every entry; updateRecordSwitch may set it true again when the user continues.
        appViewModel.scanAdLiveData.value = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setModel(mViewModel)
        mDatabind.setClickHandler(ScanResultCallback())

        arguments?.let {
            recordId = it.getString(INTENT_RECORD_ID, "")
            // May be null; every later use goes through safe calls.
            scanResult = it.getParcelable(INTENT_RECORD_RESULT)
            // A missing flag means RECORD_SHOW, the save path.
            intentType = it.getInt(INTENT_RECORD_FLAG, RECORD_SHOW)
        }
        mDatabind.titleBar.titleBar.setTitle("识别结果")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        mDatabind.foodRecycler.run {
            adapter = getResultAdapter()
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }
        // -1 is sent when the result or its type is absent.
        StatEventReporter.reportResultShow(scanResult?.type ?: -1)
    }

    private fun getResultAdapter(): ToolScanResultListAdapter {
        return resultListAdapter
    }

    private fun showInterstitialAd(pageId: Int) {
        if (isVip()) return
        InterFullSinglePresenter.getInstance(mActivity).showAd(pageId, mActivity)
    }

    //加载横幅广告
    private fun loadBannerAd() {
        BannerAdPresenter2.getInstance(mActivity).apply {
            setup(false, "万物识别结果页面", "")
            showBanner(activity, mDatabind.adContainer)
        }
    }

    //记录保存成功，弹窗消失，有可能触发频繁插屏
    private fun showDialogAd() {
        // A switch value below 1 turns this off. Otherwise a stored counter counts down per
        // dialog: with a switch of 3, the count goes 3, 2, 1, and at 1 the ad shows and the count
        // resets to 3, so one dialog in three shows an ad.
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch < 1) return
        val showTime = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
        if (showTime > 1) {
            SpUtils.putInt("DIALOG_AD_SHOW_TIME", showTime - 1)
        } else {
            showInterstitialAd(11012)
            SpUtils.putInt("DIALOG_AD_SHOW_TIME", AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch)
        }
    }

    private fun updateRecordSwitch() {
        // True only when the switch is exactly 1; values such as 2 or 3 give false here even
        // though showDialogAd still uses them.
        appViewModel.scanAdLiveData.value = (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch == 1)
    }

    inner class ScanResultCallback {
        fun onSaveClick() {
            // Without a record id neither saving nor deleting is attempted.
            if (TextUtils.isEmpty(recordId)) {
                ToastUtils2.show(resources.getString(R.string.save_record_no_support))
            } else {
                if (intentType == RECORD_SHOW) {
                    if (recordSaved) {
                        ToastUtils2.show(resources.getString(R.string.saved_record))
                    } else {
                        mViewModel.requestSaveRecord(scanResult, resultBitmap)
                        AnalyticsAgent.getInstance().onEvent(
                            AppConstants.appContext,
                            "saverecord-click"
                        )
                    }
                } else {
                    mViewModel.requestDeleteRecord(scanResult)
                }
            }
        }

        fun onContinueClick() {
            AnalyticsAgent.getInstance().onEvent(
                AppConstants.appContext,
                "continue-click"
            )

            // RECORD_ADD opens a new scan for the same type; the other mode only updates the ad
            // switch. Both then close this screen.
            if (intentType == RECORD_ADD) {
                startFragment(
                    ToolScanFragment.newInstance(
                        scanResult?.type ?: -1,
                        appViewModel.mainTypeLiveData.value as ToolScanMainModel.Result.Type?
                    )
                )
            } else {
                updateRecordSwitch()
            }

            activity?.finish()
        }

        fun onRecordViewClick() {
            // baikeUrl can be empty when the first item had no URL or the list was empty.
            BrowserUtils2.openUrl(activity, baikeUrl)
        }
    }
}
