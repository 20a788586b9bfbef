/*
 * Shows a list of measuring tools loaded through the view model, and opens the distance measuring
 * screen for a tapped item, sometimes only after an unlock dialog. The first onResume, or a retry,
 * calls loadMeasure; measureResult then feeds onMeasureResult, which binds the page state and
 * fills the adapter when loading succeeds. A tap passes a debounce check and goes to
 * handleMeasureItem, which stores the item in mViewModel.scanItem and then either opens the screen
 * or shows ScanUnlockDialog. The dialog callback starts an ad call on the view model, and a true
 * value on unlockLiveData reopens the stored scanItem. scanItem must be set before the dialog or
 * unlock path runs, because those paths read it later.
 */
package com.garrilix.smdr.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.bean.smdr.ToolIntelligenceMeasureBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.network.LoadState
import com.garrilix.common.network.PageState
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smdr.R
import com.garrilix.smdr.databinding.ToolFragmentIntelligenceMeasureBinding
import com.garrilix.smdr.ui.adapter.ToolIntelligenceMeasureAdapter
import com.garrilix.smdr.viewmodel.ToolIntelligenceMeasureViewModel
import com.garrilix.znsm.ui.dialog.ScanUnlockDialog
import com.garrilix.znsm.ui.fragment.ToolMeasureDistanceFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import unnamed.DimensionUtils
import unnamed.GsonUtils
import unnamed.SpUtils
import unnamed.StatusBarUtils

/**
 * 智能测量工具
 */
class ToolIntelligenceMeasureFragment :
    BaseDbFragment<ToolIntelligenceMeasureViewModel, ToolFragmentIntelligenceMeasureBinding>(),
    LoadState {

    private val toolIntelligenceMeasureAdapter by lazy { ToolIntelligenceMeasureAdapter() }
    private var isFirstResume = true

    private fun onMeasureResult(state: PageState<*>?) {
        // The binding receives every state, including null, before any of the checks below can
        // return.
        mDatabind.setScanConfig(state)
        if (isInvalid())
            return
        // A null state or null data stops here, so the when below only sees states that carry a
        // bean.
        if (state == null || state.data as ToolIntelligenceMeasureBean? == null)
            return
        val bean = state.data as ToolIntelligenceMeasureBean?
        when(state.status) {
            Status.SUCCESS -> {
                // The bean's zncl_pic value is pushed into the view model's errorMessage LiveData.
                mViewModel.errorMessage.value = bean?.zncl_pic
                Log.e("liming","data-list:"+GsonUtils.toJson(bean?.list))
                // A null or empty list leaves the adapter untouched, so any earlier items stay on
                // screen.
                if(bean?.list?.isNotEmpty()==true) {
                    toolIntelligenceMeasureAdapter.setList(bean?.list)
                }
            }
            else -> {}
        }
    }

    /**
     * Used both for the first load in onResume and for onRetry.
     */
    private fun requestData() {
        mViewModel.loadMeasure()
    }

    private fun setupRecyclerView() {
        val recyclerView = mDatabind.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Puts 16dp of spacing between rows.
        recyclerView.addItemDecoration(
            LinearSpacingItemDecoration(
                DimensionUtils.dp2px(16),
                0,
                false
            )
        )
        recyclerView.adapter = toolIntelligenceMeasureAdapter
    }

    private fun handleMeasureItem(data: ToolScanMainModel.Result.Type.MyList) {
        // 设置 scanItem
        mViewModel.scanItem = data
        // The dialog shows only when all three checks hold. A missing "KEY_TO_MAIN_ACTIVITY" reads
        // as 1, so no dialog. Example: is_tan_ad_unlock 1, free use available and a stored value
        // of 0 show the dialog; the same item with no stored value opens directly.
        val isFreeUse = mViewModel.isFreeUseAvailable()
        if (data.is_tan_ad_unlock != 0 && isFreeUse && SpUtils.getInt(
                "KEY_TO_MAIN_ACTIVITY",
                1
            ) != 1
        ) {
            Log.e("liming", "展示解锁弹窗..")
            showUnlockDialog(data.aiType)
            return
        }
        openDistanceFragment(data)
    }

    /**
     * A false result is ignored. A true result opens the item stored by handleMeasureItem, and the
     * !! throws if scanItem was never set.
     */
    private fun onUnlockResult(result: Boolean) {
        if (result) {
            openDistanceFragment(mViewModel.scanItem!!)
        }
    }

    /**
     * title receives the item's aiType from handleMeasureItem.
     */
    private fun showUnlockDialog(
        title: Int,
        adType: Int = AdActionCodes.DEFAULT_AD_TYPE
    ) {
        activity?.let { activity ->
            val builder = XPopup.Builder(activity)
            // Taps outside the popup do not close it.
            builder.dismissOnTouchOutside(false)
            val scanUnlockPopup: BasePopupView =
                ScanUnlockDialog(activity, title, callback = { clickTag ->
                    if (isInvalid()) {
                        return@ScanUnlockDialog
                    }
                    if (clickTag == 1) {
                        mViewModel.showVideoAd(
                            requireActivity(),
                            adType,
                            mViewModel.scanItem?.adType!!
                        )
                    } else {
                        mViewModel.countAndShowAd(
                            requireActivity(),
                            10032,
                            mViewModel.scanItem?.is_close_tan_num!!,
                            "tool_close_count"
                        )
                    }
                })
            builder.asCustom(scanUnlockPopup)
            scanUnlockPopup.show()
        }
    }

    private fun openDistanceFragment(data: ToolScanMainModel.Result.Type.MyList) {
        // Only aiType 502 opens a screen; other values do nothing. The JSON comes from scanItem,
        // which on both call paths is the same object as data.
        when (data.aiType) {
            502 -> {
                val json = GsonUtils.toJson(mViewModel.scanItem)
                val bundle = Bundle().apply {
                    putString("measure_data", json)
                }
                BaseReplaceFragmentActivity.start(
                    ToolMeasureDistanceFragment(),
                    activity,
                    bundle
                )
            }
        }
    }

    private fun setupItemClick() {
        toolIntelligenceMeasureAdapter.setOnItemClickListener { adapter, view, position ->
            handleItemClick(adapter, view, position)
        }
    }

    private fun setupStatusBar() {
        StatusBarUtils.setTransparent(activity) // 设置状态栏透明
    }

    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 处理点击事件
        if (!ClickUtils.isValidClick()) {
            return
        }

        val item = toolIntelligenceMeasureAdapter.getItem(position)
        // Items with an aiType other than 502 ignore taps.
        when (item.aiType) {
            502 -> {
                handleMeasureItem(item)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        // measureResult and unlockLiveData are observed with the fragment itself as lifecycle
        // owner.
        mViewModel.measureResult.observe(this) {
            onMeasureResult(it)
        }

        mViewModel.unlockLiveData.observe(this) {
            onUnlockResult(it)
        }
    }

    override fun initData() {
        // Lets LiveData used in layout expressions update the views.
        mDatabind.setLifecycleOwner(this)
        mDatabind.setViewModel(mViewModel)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.defaultPage.root.setBackgroundColor(-0x1)
        setupRecyclerView()
        setupItemClick()
        setupStatusBar()
    }

    override fun layoutId(): Int {
        return R.layout.tool_fragment_intelligence_measure
    }

    override fun onResume() {
        super.onResume()

        // 设置深色状态栏图标
        StatusBarUtils.setLightMode(activity)

        // 只在第一次 onResume 时加载数据
        if (isFirstResume) {
            isFirstResume = false
            requestData()
        }
    }

    /**
     * Called through LoadState and repeats the same request as the first resume.
     */
    override fun onRetry() {
        requestData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
