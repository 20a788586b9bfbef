/*
 * Shows one scan result passed in through arguments, choosing the layout by the result's numeric
 * type: 601 gets a two-column product grid, and every other type gets a detail panel with a banner
 * ad and a related-info list. initView reads the arguments and builds the views. initData fills
 * them from scanResult and loads the preview bitmap. Its 601 branch uses mAdapter, which only
 * initView's 601 branch creates. ClickHandler is bound into the layout and drives save, delete and
 * link opening. createObserver feeds the view model's save result into onSaveResult, which can
 * chain a dialog and then an interstitial ad countdown.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.webview.WebActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.adapter.ToolScanGoodsListAdapter
import com.garrilix.smzs.ui.adapter.ToolScanRelativeInfoAdapter
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.utils.BrowserUtils2
import com.garrilix.smzs.utils.ImageUtils
import com.garrilix.smzs.utils.StatEventReporter
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.LayoutHeaderRelativeInfoBinding
import com.garrilix.tool.scan.databinding.ToolFragmentGoodsScanResultBinding
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AdConfig
import unnamed.AdUtils
import unnamed.AnalyticsAgent
import unnamed.AppLogger
import unnamed.DimensionUtils
import unnamed.ImageLoader2
import unnamed.DimensionUtils as ScreenUtils
import unnamed.StatusBarUtils
import unnamed.SpUtils
import kotlin.math.abs
import kotlin.math.min

class ToolGoodsScanResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentGoodsScanResultBinding>() {
    companion object Factory {
        private val TAG: String = ToolGoodsScanResultFragment::class.java.simpleName
        /**
         * Packs the three values under the keys that initView reads back, so the key strings here
         * and there must stay identical.
         */
        fun newInstance(
            recordId: String,
            scanResult: ToolScanResultModel,
            intentType: Int
        ): ToolGoodsScanResultFragment {
            val bundle = Bundle()
            bundle.putString("RECORD_ID", recordId)
            bundle.putParcelable("SCAN_RESULT", scanResult)
            bundle.putInt("INTENT_TYPE", intentType)
            val fragment = ToolGoodsScanResultFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * A single lazy instance serves both the data-bound layout and the grid item click methods
     * below.
     */
    private val clickHandler by lazy { ClickHandler() }
    private val relativeInfoAdapter: ToolScanRelativeInfoAdapter by lazy { ToolScanRelativeInfoAdapter() }
    /**
     * Inflated lazily, so it is only created when a type 304 result needs the header.
     */
    private val headerBinding by lazy { LayoutHeaderRelativeInfoBinding.inflate(mActivity.layoutInflater) }
    /**
     * Assigned only when the result type is 601, so only the 601 code paths may touch it.
     */
    private lateinit var mAdapter: ToolScanGoodsListAdapter

    private var recordId: String = ""
    /**
     * A value of 1 puts the screen in save mode. Any other value puts it in delete mode, for both
     * the label in initData and onSaveClick.
     */
    private var intentType = 1
    private var scanResult: ToolScanResultModel? = null
    /**
     * Set only once an image is available, either from the cache or from the async preload. A save
     * before then passes null to requestSaveRecord.
     */
    private var leftBitmap: Bitmap? = null
    /**
     * Becomes true only after a successful save in save mode. From then on, onSaveClick shows a
     * toast instead of saving again.
     */
    private var saved = false
    /**
     * Filled only in the 105–114 branch of initData, so it stays empty for every other type.
     */
    private var baikeUrl: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.setFragment(clickHandler)
        StatusBarUtils.setTransparent(this.activity)

        //获取历史数据
        arguments?.let { bundle ->
            recordId = bundle.getString("RECORD_ID", "")
            scanResult = bundle.getParcelable("SCAN_RESULT")
            intentType = bundle.getInt("INTENT_TYPE", 1)
        }


        // Type 601 is the product list. The detail panel is hidden and the grid adapter is created
        // here, before initData hands it data.
        if (scanResult?.type == 601) {
            //这里是商品列表的
            mDatabind.shapeRecyclerView.visible()
            mDatabind.constraintLayout.gone()
            mAdapter = ToolScanGoodsListAdapter(mActivity)

            mDatabind.shapeRecyclerView.apply {
                adapter = mAdapter
                setHasFixedSize(true)
                layoutManager = GridLayoutManager(context, 2).apply {
                    orientation = GridLayoutManager.VERTICAL
                    //每个条目自己决定占用的列数
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // Each item picks its own width in the 2-column grid: spanSize 2 fills
                            // a row, and 1 takes half. Every data entry must be a
                            // ToolScanResultModel.Item or the cast fails.
                            return (mAdapter.data[position] as ToolScanResultModel.Item).spanSize
                        }
                    }
                }
            }

            // Registering itemTv3 routes taps on that view to the child listener, which opens the
            // coupon deeplink. Taps elsewhere on the item open its Url.
            mAdapter.addChildClickViewIds(R.id.itemTv3)

            mAdapter.setOnItemClickListener { _, _, pos ->
                onItemClick(pos)
            }

            mAdapter.setOnItemChildClickListener { _, _, pos ->
                onDeeplinkItemClick(pos)
            }

        } else {
            mDatabind.shapeRecyclerView.gone()
            mDatabind.constraintLayout.visible()
            // Only non-list results get the bottom banner, placed into shapeFrameLayout.
            AdUtils.loadBanner(
                mActivity,
                mDatabind.shapeFrameLayout,
                com.garrilix.common.bean.qcjb.BottomADParam(true, "识别结果", "")
            )
            mDatabind.recyclerView.apply {
                layoutManager = LinearLayoutManager(mActivity)
                // Clearing the animator stops list changes from animating.
                itemAnimator = null
                adapter = relativeInfoAdapter
            }
        }


        // The bar starts collapsed without animation. The offset listener tints the background as
        // the user drags it open.
        mDatabind.appBarLayout.apply {
            addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset)
            })
            //默认隐藏appbar
            setExpanded(false, false)
        }

        //设置图片和面板高度
        mDatabind.ivScanImage.apply {
            // Falls back to a new MATCH_PARENT/WRAP_CONTENT params object when the view has none
            // yet.
            val params = layoutParams ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            //设置图片高度，根据手机屏幕大小设置
            val screenH = ScreenUtils.getScreenHeight(mActivity) - DimensionUtils.dp2px(250f)
            if (screenH > 0) {
                params.height = screenH
                layoutParams = params
            }
        }

        // Reports -1 when no scan result was supplied.
        StatEventReporter.reportResultShow(scanResult?.type?:-1)
    }

    /**
     * Html.fromHtml with a flags argument such as FROM_HTML_MODE_COMPACT exists only from API 24,
     * which the type 104 branch uses.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun initData() {
        val data = mViewModel
        if (intentType == 1) {
            data.recordInfo.value = resources.getString(R.string.save_record_simple)
        } else {
            data.recordInfo.value = resources.getString(R.string.delete_record_simple)
        }
        // toMutableList makes a new list, so the adapter works on its own copy rather than the
        // model's list.
        val scanResults = scanResult?.list?.toMutableList() ?: mutableListOf()

        scanResult?.image_url?.let { path ->
            if (path.isNotEmpty()) {
                // remove takes the bitmap out of the shared cache as it is read. On a miss or a
                // recycled bitmap, the image is reloaded from the view model's path instead.
                val bitmap = ToolCameraViewModel.imageCache.remove(path)
                if (bitmap != null && !bitmap.isRecycled) {
                    //使用缓存的图片即可
                    ImageLoader2.loadImage(
                        AppConstants.appContext, bitmap, mDatabind.ivBadge, DimensionUtils.dp2px(10F)
                    )
                    leftBitmap = bitmap
                } else {
                    // The callback runs later, and leftBitmap is set only when loading succeeded.
                    ImageUtils.preloadBitmap(
                        appContext,
                        mViewModel.getImagePath(scanResult)
                    ) {
                        if (it != null) {
                            ImageLoader2.loadImage(
                                AppConstants.appContext,
                                it,
                                mDatabind.ivBadge,
                                DimensionUtils.dp2px(10F)
                            )
                            leftBitmap = it
                        }
                    }
                }
            }
        }

        when (scanResult?.type) {
            //商品列表
            601 -> {
                // Relies on mAdapter having been created by initView's 601 branch.
                mAdapter.setNewInstance(scanResults)
            }
            106, 107, 108, 112, 105, 114 -> {
                val item = scanResult?.list ?: emptyList()
                // Only the first list entry is shown. It supplies the name, the confidence text
                // and the baike link.
                val itemData = item.getOrNull(0)
                if (itemData != null) {
                    mDatabind.viewModel?.recordIdLive?.value = itemData.name
                    mDatabind.viewModel?.detailText?.value = mActivity.getString(
                        R.string.confidence,
                        itemData.probability
                    )
                    baikeUrl = itemData.baike_url ?: ""
                } else {
                    // With an empty list, the plain result text becomes the title instead.
                    mDatabind.viewModel?.recordIdLive?.value = scanResult?.text
                }
                mDatabind.viewModel?.let {
                    // loading is true only when the first item has a non-empty probability.
                    // deleteResult is true only when a baike URL was found.
                    it.loading.value = itemData?.probability?.isNotEmpty() == true
                    it.deleteResult.value = baikeUrl.isNotEmpty()
                }
            }

            104 -> {
                // Type 104 never offers a baike link, so the flag is forced off before the fields
                // are filled.
                mDatabind.viewModel?.deleteResult?.value = false

                val item = scanResult?.list ?: emptyList()
                val itemData = item.getOrNull(0)
                mDatabind.viewModel?.let {
                    it.loading.value = itemData?.probability?.isNotEmpty() == true
                    if (itemData != null) {
                        it.recordIdLive.value = itemData.name
                        it.detailText.value = mActivity.getString(
                            R.string.confidence,
                            itemData.probability
                        )
                    }
                }
                mDatabind.tvDesc.apply {
                    // The calorie value is formatted into an HTML string resource and rendered
                    // with compact HTML mode.
                    text = Html.fromHtml(
                        mActivity.getString(
                            R.string.heat_value,
                            itemData?.calorie
                        ), Html.FROM_HTML_MODE_COMPACT
                    )
                    visible()
                }
            }
            //文本
            101 -> {
                mDatabind.group.gone()
                mDatabind.tvRetry.gone()
                mDatabind.tvShare.apply {
                    // Prefers the result text. Otherwise it joins every non-empty item name with a
                    // trailing newline, so names "a", null, "b" give "a\nb\n". A null list gives
                    // "".
                    text = if (!scanResult?.text.isNullOrEmpty()) {
                        scanResult?.text
                    } else {
                        scanResult?.list?.let {
                            var scanMessage = ""
                            if (it.isNotEmpty()) {
                                for (i in it) {
                                    if (!i.name.isNullOrEmpty()) {
                                        scanMessage += i.name + "\n"
                                    }
                                }
                            }
                            scanMessage
                        } ?: ""
                    }
                    visible()
                }
            }
            113, 304 -> {
                mDatabind.group.gone()
                mDatabind.tvRetry.gone()
                mDatabind.recyclerView.visible()
                relativeInfoAdapter.apply {
                    // Only 304 results get the fixed header title above the list. Type 113 shows
                    // the list alone.
                    if (scanResult?.type == 304) {
                        headerBinding.headerText.text = "红酒中文名称"
                        addHeaderView(headerBinding.root)
                    }
                    setList(scanResult?.list)
                }

            }
        }
        // Cleared once the views are filled, whatever the result type.
        appViewModel.scanAdLiveData.value = false
    }


    //创建点击事件
    inner class ClickHandler {
        //退出
        fun close() {
            mActivity.finish()
        }

        //保存数据
        fun onSaveClick() {
            // Without a record id, neither save nor delete is possible, so a toast is shown and
            // nothing is sent.
            if (recordId.isNullOrEmpty()) {
                ToastUtils2.show(resources.getString(R.string.save_record_no_support))
                return
            }

            //这里不为空
            if (intentType == 1) {
                // The flag is only set by onSaveResult, so taps made before the first save result
                // arrives still send further save requests.
                if (saved) {
                    //已经保存了不再保存
                    ToastUtils2.show(resources.getString(R.string.saved_record))
                } else {
                    //保存记录
                    mViewModel.requestSaveRecord(scanResult, leftBitmap)

                    // The event is logged when the request is sent, before its outcome is known.
                    AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "saverecord-click")
                }

            } else {
                //删除记录
                mViewModel.requestDeleteRecord(scanResult)
            }
        }

        //打开百科
        fun openBaike() {
            // baikeUrl may be empty here if the result type did not fill it.
            BrowserUtils2.openUrl(activity, baikeUrl)
        }


        fun openWebUrl(url: String) {
            // Empty or null-derived URLs are dropped, which lets the item handlers pass "" for
            // missing links.
            if (TextUtils.isEmpty(url)) {
                return
            }
            WebActivity.start(mActivity, url)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Tied to the view lifecycle, so the observer is removed when the fragment's view is
        // destroyed.
        mViewModel.saveResult.observe(viewLifecycleOwner, Observer {
            onSaveResult(it)
        })
    }


    private fun onAppBarOffsetChanged(layout: AppBarLayout, offset: Int) {
        AppLogger.d(TAG, "appBarLayout_height=$offset")
        // AppBarLayout reports offsets of zero or below while collapsing, so the magnitude is
        // taken and any positive value is treated as 0.
        var verticalOffset = abs(offset)
        verticalOffset = if (offset > 0) 0 else verticalOffset
        // Full opacity is reached at 80% of the bar height. For a height of 500, max is 400:
        // offset -200 gives alpha 127.5, shown as 127, and offset -450 is capped at 400, giving
        // 255.
        val maxOffset: Int = (layout.height * 0.8f).toInt()
        var alpha: Float = 255 * (min(verticalOffset, maxOffset).toFloat() / maxOffset)
        if (alpha < 0) alpha = 1f
        if (alpha > 255) alpha = 255f
        // Dark gray (0x333333) with the computed alpha, from transparent when collapsed to opaque
        // when far enough open.
        mDatabind.coordinatorLayout.setBackgroundColor(
            Color.argb(
                alpha.toInt(),
                0x33,
                0x33,
                0x33
            )
        )
    }

    private fun onItemClick(position: Int) {
        // A missing Url becomes "", which openWebUrl ignores.
        val data = mAdapter.data[position] as ToolScanResultModel.Item
        clickHandler.openWebUrl(data.Url ?: "")
    }

    private fun onDeeplinkItemClick(position: Int) {
        val data = mAdapter.data[position] as ToolScanResultModel.Item
        // Coupon deeplink for the itemTv3 child view registered in initView.
        clickHandler.openWebUrl(data.DeeplinkCouponShareUrl ?: "")
    }


    /**
     * The same boolean means save success or delete success depending on intentType, so both the
     * message and the follow-up branch on it.
     */
    private fun onSaveResult(result: Boolean) {
        if (result) {
            if (intentType == 1) {
                saved = true
                // Closing the dialog runs the interstitial countdown in maybeShowInterstitialAd.
                val dialog = SaveRecordDialog(mActivity, "记录已保存，可在个人中心查看") {
                    onSaveDialogDismissed()
                }
                XPopup.Builder(mActivity).asCustom(dialog).show()
            } else {
                //关闭页面
                ToastUtils2.show(resources.getString(R.string.delete_record_success))
                // A deleted record has nothing left to show, so the host activity closes.
                this.activity?.finish()
            }
        } else {
            if (intentType == 1) {
                ToastUtils2.show(resources.getString(R.string.save_record_fail))
            } else {
                ToastUtils2.show(resources.getString(R.string.delete_record_fail))
            }
        }
    }

    private fun showInterstitialAd(adId: Int) {
        // Returns without showing anything when isFastClick reports true.
        if (isFastClick()) {
            return
        }
        InterFullSinglePresenter.getInstance(mActivity).showAd(adId, mActivity)
    }

    private fun maybeShowInterstitialAd() {
        //判断配置开关
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch >= 1) {
            val adCount = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
            if (adCount > 1) {
                //大于1时计数减一
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", adCount - 1)
            } else {
                //插屏广告
                showInterstitialAd(11012)
                //重新设置
                SpUtils.putInt(
                    "DIALOG_AD_SHOW_TIME",
                    AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch
                )
            }
        }

    }

    /**
     * Reached only from the SaveRecordDialog callback after a successful save.
     */
    private fun onSaveDialogDismissed() {
        //弹窗回调后显示广告
        maybeShowInterstitialAd()
    }

}
