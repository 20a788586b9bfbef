/*
 * Builds the main scan screen: a header image, a 2-column grid of scan tools and a 4-column grid
 * of more tools. initData calls loadMain, and the view model's mainResult, typeOneList and
 * typeTwoList LiveData feed the image, the top grid and the bottom grid. In the top grid, each
 * item's own spanSize sets its width, and items with aiType 601 are widened to the full row. Taps
 * on either grid go through the same debounce key to ProxyClick.openScanPage, which is also bound
 * into the layout as its click handler.
 */
package com.garrilix.smdr.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smdr.databinding.ToolFragmentSmdrMainBinding
import com.garrilix.smdr.ui.adapter.ToolSMDRMainMoreAdapter
import com.garrilix.smdr.ui.adapter.ToolSMDRMainScanAdapter
import com.garrilix.smdr.viewmodel.ToolSMDRMainViewModel
import com.garrilix.smzs.ui.fragment.ToolCardScanFragment
import com.garrilix.smzs.ui.fragment.ToolScanFragment
import unnamed.ImageLoader2

class ToolSMDRMainFragment : BaseDbFragment<ToolSMDRMainViewModel, ToolFragmentSmdrMainBinding>() {

    private val mainScanAdapter by lazy { ToolSMDRMainScanAdapter()}
    private val mainMoreAdapter by lazy { ToolSMDRMainMoreAdapter()}
    /**
     * The same instance serves as the layout's click handler and handles list taps, so every path
     * opens pages the same way.
     */
    private val proxyClick by lazy { ProxyClick() }

    private fun showMainImage(data: ToolScanMainModel.Result) {
        val url = data.znsmdrPic
       ImageLoader2.loadImage(mActivity,url,mDatabind.ivMain)
    }

    private fun updateMoreList(data: List<ToolScanMainModel.Result.Type.MyList>) {
        mainMoreAdapter.setList(data)
    }

    private fun onScanItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Uses the same key and 800 value as onMoreItemClick.
        if (ClickUtils.isValidClick("goToScanPage", 800)) {
            val item = mainScanAdapter.data[position]
            proxyClick.openScanPage(item)
        }
    }

    /**
     * Changes the items in place before handing them to the adapter. An empty list is ignored and
     * the old items stay. Example: with three items where the second has aiType 601, that item
     * gets itemType 0 and spanSize 2 and fills a whole row of the 2-column grid, while the others
     * keep the spanSize they already carry.
     */
    private fun onScanListChanged(list: List<ToolScanMainModel.Result.Type.MyList>) {
        if (list.isNotEmpty()) {
            val size = list.size
            for (i in 0 until size) {
                if (list[i].aiType == 601) {
                    list[i].itemType = 0
                    list[i].spanSize = 2
                }
            }
            mainScanAdapter.setList(list)
        }
    }

    private fun setupRecyclerViews() {
        // 设置顶部扫描列表
        val topList = mDatabind.rvTopScan
        topList.init(
            GridLayoutManager(context, 2),
            mainScanAdapter,
            false
        )
        // Widths come from each item's spanSize, so every item in the top list needs a value
        // between 1 and 2.
        mainScanAdapter.setGridSpanSizeLookup{ gridLayoutManager, viewType, position -> resolveSpanSize(gridLayoutManager, viewType, position) }
        mainScanAdapter.setOnItemClickListener { adapter, view, position ->
            onScanItemClick(adapter, view, position)
        }

        // 设置更多工具列表
        val bottomList= mDatabind.rvBottomScan
        bottomList.init(
            GridLayoutManager(context, 4),
            mainMoreAdapter,
            false
        )
        mainMoreAdapter.setOnItemClickListener{adapter, view, position ->
            onMoreItemClick(adapter, view, position)
        }
    }

    private fun onMoreItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if(ClickUtils.isValidClick("goToScanPage", 800)) {
           val item = mainMoreAdapter.data[position]
            proxyClick.openScanPage(item)
        }
    }


    private fun resolveSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int): Int {
        // viewType and the layout manager are unused; only the item at position decides.
        return mainScanAdapter.data[position].spanSize
    }

    override fun createObserver() {
        super.createObserver()
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed.
        mViewModel.mainResult.observe(viewLifecycleOwner) {
            showMainImage(it)
        }

        mViewModel.typeOneList.observe(viewLifecycleOwner) { onScanListChanged(it) }

        mViewModel.typeTwoList.observe(viewLifecycleOwner) { updateMoreList(it) }
    }

    override fun initData() {
       // Starts the load whose results arrive through the three observers set up in
       // createObserver.
       mViewModel.loadMain()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickHandler(proxyClick)
        setupRecyclerViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ProxyClick {

        /**
         * aiType 401 opens the card scan screen with the item and false. Any other value opens the
         * generic scan screen with the aiType, the item and null. Both screens are hosted by
         * BaseReplaceFragmentActivity.
         */
        fun openScanPage(item: ToolScanMainModel.Result.Type.MyList) {
            if (item.aiType == 401) {
                BaseReplaceFragmentActivity.start(
                    ToolCardScanFragment.newInstance(
                        item,
                        false
                    ),
                    activity
                )
            } else {
                BaseReplaceFragmentActivity.start(
                    ToolScanFragment.newInstance(
                        item.aiType,
                            item,
                        null
                    ),
                    activity
                )
            }
        }
    }

}
