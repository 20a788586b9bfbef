/*
 * Shows the user's AI paintings as a paged two-column grid, opens a finished painting's result
 * screen, and starts a new drawing only while the record reports a remaining count. The view
 * model's refresh and loadNextPage feed recordLiveData. onRecordResult binds each PageState, keeps
 * its data in recordBean, and either replaces or appends adapter items depending on
 * mViewModel.page. Each pull-to-refresh or load-more gesture also posts a 5-second fallback that
 * closes the spinner as failed if no result arrives first. needReload bridges the trip to the
 * drawing screen, so the list refreshes on the next onResume.
 */
package com.garrilix.znsm.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.common.app.appViewModel
import com.garrilix.common.app.eventViewModel
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.model.scan.ToolAIPaintingRecordBean
import com.garrilix.common.network.AiPaintingClickHandler
import com.garrilix.common.network.LoadState
import com.garrilix.common.network.PageState
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.ToolFragmentAiPaintingBinding
import com.garrilix.znsm.ui.adapter.ToolAIPaintingAdapter
import com.garrilix.znsm.ui.dialog.AiDrawLimitDialog
import com.garrilix.znsm.viewmodel.ToolAIPaintingViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import unnamed.clickWithTrigger
import unnamed.DimensionUtils
import unnamed.GsonUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.StatusBarUtils
import unnamed.ViewPaddingUtils

class ToolAIPaintingFragment : BaseDbFragment<ToolAIPaintingViewModel, ToolFragmentAiPaintingBinding>(),
    LoadState, AiPaintingClickHandler {

    private val adapter: ToolAIPaintingAdapter by lazy { ToolAIPaintingAdapter() }

    /**
     * Set only by next() just before it opens the drawing screen; onResume clears it and refreshes
     * once, so an ordinary resume does not reload.
     */
    private var needReload = false
    /**
     * Latest page payload from onRecordResult; stays null until the first result arrives.
     */
    private var recordBean: ToolAIPaintingRecordBean? = null

    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        initEvent()
        initRecyclerView()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        eventViewModel.finishEvent.observeInFragment(this) { back ->
            onFinishEvent(back)
        }
        mViewModel.recordLiveData.observe(this) { data ->
            onRecordResult(data)
        }
    }

    override fun initData() {
        mDatabind.apply {
            clickHandler = this@ToolAIPaintingFragment
            loadState = this@ToolAIPaintingFragment
            setViewModel(mViewModel)
        }
        refreshData()
    }

    override fun next() {
        // A null record or a missing total counts as 0. For example, total_num 0 shows the limit
        // dialog and does not open the drawing screen.
        val num = recordBean?.total_num ?: 0

        if (num <= 0) {
            AiDrawLimitDialog.show(mActivity)
            return
        }
        // Set before starting the drawing screen, so returning to this fragment reloads the list
        // and the remaining count.
        needReload = true
        BaseReplaceFragmentActivity.start(AiDrawFragment(), mActivity)
    }

    override fun onResume() {
        super.onResume()
        if (needReload) {
            needReload = false
            refreshData()
        }
    }

    override fun retry() {
        refreshData()
    }

    /**
     * Kept as fields so that each gesture removes the exact same Runnable instance before posting
     * it again.
     */
    private val finishRefreshTask = Runnable {
        finishRefresh()
    }

    private val finishLoadMoreTask = Runnable {
        finishLoadMore()
    }

    private fun initStatusBar() {
        StatusBarUtils.setTransparent(mActivity)
        mDatabind.apply {
            setBgColor(context?.getColor(R.color.color_D9E2ED))
            setTitleSize(DimensionUtils.sp2px(14f))
            setCornerRadius(DimensionUtils.dp2px(8f))
        }
        StatusBarUtils.setLightMode(activity)
        ViewPaddingUtils.setPaddingTop(
            mDatabind.flTranslucent,
            StatusBarUtils.getStatusBarHeight(activity),
        )
    }

    private fun initRecyclerView() {
        mDatabind.recyclerView.apply {
            /*添加分隔线*/
            layoutManager = GridLayoutManager(activity, 2)
            addItemDecoration(
                GridSpacingItemDecoration(
                    2, DimensionUtils.dp2px(8), DimensionUtils.dp2px(8), false
                )
            )
            adapter = this@ToolAIPaintingFragment.adapter
        }
    }

    /**
     * 点击
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun initEvent() {
        mDatabind.TitleBar.leftView.clickWithTrigger {
            activity?.finish()
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(position)
        }
        mDatabind.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.loadNextPage()
                mDatabind.root.apply {
                    // Removing first leaves at most one pending timeout, due 5000 ms after the
                    // latest gesture. A normal result calls finishLoadMore(true) earlier, so this
                    // only acts when no result came.
                    handler?.removeCallbacks(finishLoadMoreTask)
                    postDelayed(finishLoadMoreTask, 5000)
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
                mDatabind.root.apply {
                    handler?.removeCallbacks(finishRefreshTask)
                    postDelayed(finishRefreshTask, 5000)
                }
            }

        })

        // Tied to viewLifecycleOwner so the callback goes away with the view. Back closes the host
        // activity instead of popping a fragment.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            activity?.finish()
        }
    }

    private fun onItemClick(position: Int) {
        // Taps on the same key within 800 ms of the last accepted one are ignored, which blocks
        // opening the detail screen twice.
        if (!ClickUtils.isValidClick("goPaintingDetail", 800)) return

        val data = adapter.getItem(position)
        // Status 0 items only show the waiting toast and are not opened.
        if (data.status == 0) {
            ToastUtils2.show("该画作正在生成中，请稍后～")
            return
        }
        // Set before serialization so the flag travels inside the "ai_result" JSON argument.
        data.entry = 1
        val fragment = AiDrawResultFragment()
        val bundle = bundleOf("ai_result" to GsonUtils.toJson(data))
        fragment.arguments = bundle
        BaseReplaceFragmentActivity.start(fragment, activity)
    }

    private fun refreshData() {
        mViewModel.refresh()
    }

    private fun finishRefresh() {
        // The timeout can fire after the view has changed, so it checks isInvalid() and looks the
        // layout up through a nullable view.
        if (isInvalid()) return
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.finishRefresh(false)
    }

    private fun finishLoadMore() {
        if (isInvalid()) return
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.finishLoadMore(false)
    }

    private fun onFinishEvent(back: Boolean?) {
        activity?.finish()
    }

    private fun onRecordResult(data: PageState<ToolAIPaintingRecordBean>?) {
        if (isInvalid()) return
        mDatabind.pageState = data
        recordBean = data?.data

        when (data?.status) {
            Status.SUCCESS, Status.EMPTY -> {
                // Existing adapter items count as content too. So a later empty page still leaves
                // pull-to-refresh enabled when earlier items are shown.
                val hasContent = adapter.data.isNotEmpty() || (recordBean?.list?.isNotEmpty() ?: false)
                val lastPage = recordBean?.last_page ?: 0

                val refreshLayout = mDatabind.smartRefreshLayout
                refreshLayout.setEnableRefresh(hasContent)
                // Load-more is offered only when the result reports more than one page. A missing
                // last_page counts as 0.
                refreshLayout.setEnableLoadMore(lastPage > 1)
                refreshLayout.finishRefresh(true)
                refreshLayout.finishLoadMore(true)

                if (lastPage <= 1 && hasContent) {
                    refreshLayout.setNoMoreData(true)
                }
                // A page above 1 is a continuation and is appended. Page 1 or lower replaces the
                // whole list.
                if (mViewModel.page > 1) {
                    adapter.addData(recordBean?.list ?: emptyList())
                } else {
                    adapter.data.clear()
                    adapter.setList(recordBean?.list)
                }
                // This call decides the final no-more-data state and overrides the earlier one.
                // With last_page 3, page 2 leaves loading open and page 3 closes it. A missing
                // last_page (0) always closes it.
                mDatabind.smartRefreshLayout.setNoMoreData(mViewModel.page >= lastPage)
            }

            Status.FAIL -> {
                val refreshLayout = mDatabind.smartRefreshLayout
                // Closes only the spinner that matches the request: page 1 or lower is a refresh,
                // anything above is load-more.
                if (mViewModel.page <= 1) {
                    refreshLayout.finishRefresh(false)
                } else {
                    refreshLayout.finishLoadMore(false)
                }
            }

            else -> {}
        }
    }

}
