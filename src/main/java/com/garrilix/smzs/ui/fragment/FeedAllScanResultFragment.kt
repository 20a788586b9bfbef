/*
 * Shows the outcome of one scan: the first recognised item's name, confidence and encyclopedia
 * link, the full result list, a preview image, and a banner ad. The fragment has two modes set by
 * the INTENT_TYPE argument: 1 saves the record and any other value deletes it. Both actions report
 * back through the view model's deleteDone LiveData. initView copies the arguments into fields
 * that initData, the observer and the ProxyClick handlers read later. Save success can trigger an
 * interstitial ad, which is limited by a countdown stored in SpUtils.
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
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.feed.scan.R
import com.garrilix.feed.scan.databinding.FeedFragmentAllScanResultBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.adapter.FeedScanResultListAdapter
import com.garrilix.smzs.ui.dialog.FeedSaveRecordDialog
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.utils.BrowserUtils
import com.garrilix.smzs.utils.EventReporter
import com.garrilix.smzs.viewmodel.FeedCameraViewModel
import com.garrilix.smzs.viewmodel.FeedScanResultViewModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.appContext
import unnamed.AnalyticsAgent
import unnamed.ImageLoader2
import unnamed.SpUtils

class FeedAllScanResultFragment : BaseDbFragment<FeedScanResultViewModel, FeedFragmentAllScanResultBinding>() {

    /**
     * Created lazily so that initView and initData share the same adapter instance.
     */
    private val resultAdapter by lazy { FeedScanResultListAdapter() }
    private var scanResult: ToolScanResultModel? = null
    /**
     * Set only after a successful save in mode 1, so that a second tap shows the already-saved
     * toast and does not send another save request.
     */
    private var isSaved: Boolean = false
    /**
     * Filled by whichever image path succeeds and passed to requestSaveRecord; it stays null if
     * only the placeholder image was shown.
     */
    private var previewBitmap: Bitmap? = null
    /**
     * Defaults to 1, so a missing argument is treated as save mode.
     */
    private var intentType = 1
    private var recordId = ""
    private var baikeUrl = ""

    companion object {
        /**
         * Callers must use this factory, because initView reads these three bundle keys and
         * nothing else sets recordId or scanResult.
         */
        fun newInstance(
            recordId: String,
            result: ToolScanResultModel,
            intentType: Int,
        ) = FeedAllScanResultFragment().apply {
            arguments = Bundle().apply {
                putString("RECORD_ID", recordId)
                putParcelable("SCAN_RESULT", result)
                putInt("INTENT_TYPE", intentType)
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // The same Boolean signals either a save or a delete result, so the branch on intentType
        // decides what success or failure means here.
        mViewModel.deleteDone.observe(viewLifecycleOwner) { it ->
            if (it) {
                if (intentType == 1) {
                    // Set before the dialog opens, so the saved state holds even if the user never
                    // closes the dialog.
                    isSaved = true
                    XPopup.Builder(mActivity)
                        .asCustom(
                            FeedSaveRecordDialog(
                                mActivity,
                                "记录已保存，可在个人中心查看"
                            ) {
                                // Runs only when the save dialog's callback fires, so interstitial
                                // ads are tied to successful saves in mode 1.
                                showDialogAd()
                            }
                        ).show()
                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_success))
                    // After a successful delete the record no longer exists, so the screen closes.
                    // A failed delete keeps it open.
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
     * Reads intentType and scanResult, so it depends on initView having already copied them from
     * the arguments. Otherwise it would see mode 1 and a null result.
     */
    override fun initData() {

        if (intentType == 1) {
            mViewModel.title.value = resources.getString(R.string.save_record_simple)
        } else {
            mViewModel.title.value = resources.getString(R.string.delete_record_simple)
        }
        // A null result or null list becomes an empty list, so the header below is simply skipped.
        val dataList = scanResult?.list.orEmpty()
        val scanResultItem = dataList.getOrNull(0)
        scanResultItem?.let {
            mViewModel.toastText.value = it.name
            // Only the first item fills the header. For example, probability 85 gives text ending
            // in "85%".
            mViewModel.hintText.value = "可信度 ${it.probability}%"
            baikeUrl = it.baike_url.orEmpty()
            // The loading flag is true only when the first item has a non-empty encyclopedia URL.
            mViewModel.loading.value = !baikeUrl.isNullOrEmpty()
        }

        resultAdapter.setList(scanResult?.list.orEmpty())


        // 优先检查缓存中是否有Bitmap
        if (!scanResult?.image_url.isNullOrEmpty()) {
            // remove both reads and evicts the entry. A second initData, or a bitmap that was
            // recycled elsewhere, falls through to loading from the file.
            val cachedBitmap = FeedCameraViewModel.bitmapCache.remove(scanResult?.image_url.orEmpty())
            if (cachedBitmap != null && !cachedBitmap.isRecycled) {
                ImageLoader2.loadImage(
                    mActivity,
                    cachedBitmap,
                    mDatabind.ivFood,
                    corner = 32
                )
                previewBitmap = cachedBitmap

            } else {
                // 使用BitmapUtils从文件加载图片
                BitmapUtils.loadBitmapAsync(
                    appContext,
                    mViewModel.getResultFilePath(scanResult)
                ) { bitmap ->
                    if (bitmap != null) {
                        // 加载成功
                        ImageLoader2.loadImage(
                            mActivity,
                            bitmap,
                            mDatabind.ivFood,
                            corner = 32
                        )
                        // Assigned asynchronously, so a save tapped before loading finishes sends
                        // a null bitmap.
                        previewBitmap = bitmap

                    } else {
                        // 加载失败
                        ImageLoader2.loadImage(
                            mActivity,
                            R.mipmap.feed_pic_tool_result_quesheng,
                            mDatabind.ivFood,
                            corner = 32
                        )
                    }
                }
            }

        }

        loadBannerAd()

        // Clears the shared ad flag on entry; onContinueClick may set it again when the user
        // leaves in save mode.
        appViewModel.scanAdLiveData.value = false
    }

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.viewModel = mViewModel
        mDatabind.proxyClick = ProxyClick()

        arguments?.let { bundle ->
            recordId = bundle.getString("RECORD_ID", "")
            scanResult = bundle.getParcelable("SCAN_RESULT")
            // Falls back to mode 1 if the key is absent.
            intentType = bundle.getInt("INTENT_TYPE", 1)
        }

        // 初始化顶部标题栏
        mDatabind.titleLayout.titleBar.setTitle("识别结果")
        // 添加标题栏点击监听
        mDatabind.titleLayout.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            // 点击后关闭页面
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })


        // 配置RecyclerView
        mDatabind.recyclerView.apply {
            adapter = resultAdapter
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }


        // A missing result is reported as type -1.
        EventReporter.reportResult(scanResult?.type ?: -1)
    }


    private fun showInterstitialAd(mPosId: Int) {
        // VIP users return early, before the presenter is created.
        if (isVip()) return
        InterFullSinglePresenter.getInstance(mActivity).showAd(mPosId, mActivity)
    }

    /**
     * 加载横幅广告
     */
    private fun loadBannerAd() {
        BannerAdPresenter2.getInstance(mActivity).apply {
            setup(false, "万物识别结果页面", "")
            showBanner(activity, mDatabind.adContainer)
        }
    }

    /**
     * 按计数展示插屏广告
     */
    private fun showDialogAd() {
        // The config value acts as both the on switch and the period. When it is 0 or less, no
        // countdown runs.
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch >= 1) {
            // 获取剩余的展示计数
            val adShowTime = SpUtils.getInt("DIALOG_AD_SHOW_TIME")

            // 根据展示计数决定广告展示策略
            if (adShowTime > 1) {
                // 减少展示计数
                SpUtils.putInt(
                    "DIALOG_AD_SHOW_TIME",
                    adShowTime - 1
                )
            } else {
                // 展示插屏广告
                showInterstitialAd(11012)

                // 重置展示计数
                SpUtils.putInt(
                    "DIALOG_AD_SHOW_TIME",
                    AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch
                )
            }
        }
    }

    private fun updateAdSwitch() {
        // True only when the switch is exactly 1. A larger period still turns the flag off.
        appViewModel.scanAdLiveData.value = AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch == 1
    }

    inner class ProxyClick {

        fun onContinueClick() {
            AnalyticsAgent.getInstance()
                .onEvent(AppConstants.appContext, "continue-click")
            // In mode 2 a new scan screen is opened before this activity finishes, carrying the
            // same scan type (-1 if unknown).
            if (intentType == 2) {
                // 跳转到FeedScanFragment，并传递必要参数
                startFragment(
                    FeedScanFragment.newInstance(
                        scanResult?.type ?: -1,
                        appViewModel.mainTypeLiveData.value
                    )
                )
            } else {
                updateAdSwitch()
            }

            activity?.finish()
        }


        fun onSaveClick() {
            // An empty recordId blocks both save and delete, whichever mode is active.
            if (TextUtils.isEmpty(recordId)) {
                ToastUtils2.show(
                    resources.getString(R.string.save_record_no_support)
                )
                return
            }

            if (intentType == 1) {
                if (isSaved) {
                    ToastUtils2.show(resources.getString(R.string.saved_record))
                } else {
                    mViewModel.requestSaveRecord(scanResult, previewBitmap)
                    AnalyticsAgent.getInstance()
                        .onEvent(AppConstants.appContext, "saverecord-click")
                }
            } else {
                mViewModel.deleteRecord(scanResult)
            }
        }

        fun share() {
            // baikeUrl is empty when the result had no first item or that item had no link.
            BrowserUtils.openUrl(activity, baikeUrl)
        }
    }
}
