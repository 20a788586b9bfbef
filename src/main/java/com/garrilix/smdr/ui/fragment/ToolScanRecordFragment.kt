/*
 * Shows a paged list of scan records, filtered by a list of scan types, with data supplied by
 * ToolScanRecordViewModel. The first onResume calls loadData, which asks the view model to
 * refresh. Each result arrives through recordResult, and the observer in createObserver either
 * replaces or appends rows depending on mViewModel.pageIndex, then updates the refresh and
 * load-more state. Tapping a type resets pageIndex and typeCode and reloads. Tapping a record
 * opens either the card result page, whose return triggers a reload, or ScanDetailDialog, whose
 * delete callback removes the row saved in currentPosition.
 */
package com.garrilix.smdr.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.app.appViewModel
import com.garrilix.common.app.eventViewModel
import com.garrilix.common.bean.smdr.ToolScanRecordBean
import com.garrilix.common.bean.smzs.ScanRecordItemBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.network.LoadState
import com.garrilix.common.network.PageState
import com.garrilix.common.network.Status
import com.garrilix.common.utils.DateUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smdr.databinding.ToolFragmentScanRecordBinding
import com.garrilix.smdr.ui.adapter.ToolScanRecordAdapter
import com.garrilix.smdr.ui.adapter.ToolScanTypeAdapter
import com.garrilix.smdr.ui.dialog.ScanDetailDialog
import com.garrilix.smdr.viewmodel.ToolScanRecordViewModel
import com.garrilix.smzs.model.CropResultModel
import com.garrilix.smzs.ui.fragment.ToolCardScanResultFragment
import com.garrilix.znsm.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdUtils
import unnamed.DimensionUtils
import unnamed.GsonUtils
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.ViewPaddingUtils
import unnamed.clickWithTrigger

/**
 * Implements LoadState so the layout's default page can call onRetry. initData wires this up by
 * passing the fragment to setCallback.
 */
class ToolScanRecordFragment :
    BaseDbFragment<ToolScanRecordViewModel, ToolFragmentScanRecordBinding>(), LoadState {
    /**
     * Receives mViewModel. The type click handler changes typeCode and then calls
     * notifyDataSetChanged so every row binds again against the new value.
     */
    private val scanTypeAdapter by lazy { ToolScanTypeAdapter(mViewModel) }
    private val scanRecordAdapter by lazy { ToolScanRecordAdapter() }
    /**
     * Holds two slots for a card record, 0 built from the Face fields and 1 from the Back fields.
     * It is rebuilt on every card tap.
     */
    private var cropResults: Array<CropResultModel?> = emptyArray()
    /**
     * Starts true and is cleared by the first onResume, so later resumes do not reload the list.
     */
    private var needRefresh = true
    /**
     * Row index of the record whose detail dialog is open, or -1 when none is pending. The delete
     * callback checks it before removing anything.
     */
    private var currentPosition = -1

    /**
     * Fallback posted 5 seconds after a load-more starts, so the footer animation ends as failed
     * if no result arrives. It looks the layout up through view, which is null once the view is
     * gone.
     */
    private val finishLoadMoreRunnable = Runnable {
        if (isInvalid()) {
            return@Runnable
        }
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.finishLoadMore(false)
    }

    /**
     * Same fallback for pull-to-refresh, ending the header animation as failed.
     */
    private val finishRefreshRunnable = Runnable {
        if (isInvalid()) {
            return@Runnable
        }
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.finishRefresh(false)
    }

    override fun initData() {
        mDatabind.setCallback(this)
    }

    /**
     * Configures the empty page style and status bar padding, then attaches listeners and
     * adapters. It registers the result launcher, which card-record taps later need.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.layoutDefaultPage.root.setBackgroundColor(Color.WHITE)
        mDatabind.setEmptyMsgColor(context?.getColor(R.color.color_D9E2ED))
        mDatabind.setEmptyMsgSize(DimensionUtils.sp2px(14f))
        mDatabind.setEmptySpacingImgToText(DimensionUtils.dpToPxF(8f))
        applyStatusBarPadding()
        bindEvents()
        initRecyclerView()
        registerResultLauncher()
    }

    @SuppressLint("UseRequireInsteadOfGet", "NotifyDataSetChanged")
    private fun bindEvents() {
        mDatabind.TitleBar.leftView.clickWithTrigger {
            activity?.finish()
        }
        scanTypeAdapter.setOnItemClickListener { adapter, view, position ->
            val item = scanTypeAdapter.getItem(position)
            // Resetting to page 1 makes the observer replace the record list rather than append to
            // it.
            mViewModel.pageIndex = 1
            mViewModel.typeCode.value = item.ai_type.toString()
            scanTypeAdapter.notifyDataSetChanged()
            loadData()
        }
        scanRecordAdapter.setOnItemClickListener { adapter, view, position ->
            val scanRecordBean = scanRecordAdapter.getItem(position)
            val aiType = scanRecordBean.ai_type ?: 0
            val recordId = scanRecordBean.id.toString()
            val toolScanResultBean = ToolScanResultModel().apply {
                this.record_id = recordId
                text = scanRecordBean.name
                image_url = scanRecordBean.thum_imgurl
                type = aiType
            }
            // ai_res holds JSON. Its list and text overwrite the defaults only when non-empty,
            // otherwise the record's name stays as the text.
            val aiRes: String = scanRecordBean.ai_res ?: ""
            if (!TextUtils.isEmpty(aiRes)) {
                val aiResBean = GsonUtils.fromJson(aiRes, ScanRecordItemBean.AIResBean::class.java)
                if (aiResBean?.list != null && aiResBean.list!!.isNotEmpty()) {
                    toolScanResultBean.list = aiResBean.list!!
                }
                if (!TextUtils.isEmpty(aiResBean?.text)) {
                    toolScanResultBean.text = aiResBean?.text
                }
            }
            // Card scans (dataType 1 or ai_type 401) open the card result page instead of the detail dialog
            if (scanRecordBean.dataType == 1 || scanRecordBean.ai_type == 401) {
                // Each slot is null only when scanRecordEntity is null, because a Rect is built
                // whenever the entity exists.
                cropResults = Array(2) { null }
                val entity = scanRecordBean.scanRecordEntity
                val rect1 = if (entity != null) {
                    Rect(entity.rectLeft, entity.rectTop, entity.rectRight, entity.rectBottom)
                } else {
                    null
                }
                cropResults[0] = if (rect1 != null) {
                    CropResultModel(Uri.parse(entity?.imaUrlFace), rect1)
                } else {
                    null
                }
                val rect2 = if (entity != null) {
                    Rect(entity.rectLeftBack, entity.rectTopBack, entity.rectRightBack, entity.rectBottomBack)
                } else {
                    null
                }
                cropResults[1] = if (rect2 != null) {
                    CropResultModel(Uri.parse(entity?.imaUrlBack), rect2)
                } else {
                    null
                }
                // Missing ai_type or entity id are passed as -1.
                val toolCardScanResultFragment = ToolCardScanResultFragment.newInstance(
                    cropResults,
                    scanRecordBean.ai_type ?: -1,
                    scanRecordBean.scanRecordEntity?.id ?: -1
                )
                // Started through activityResultLauncher, so returning from the card page reloads
                // this list.
                BaseReplaceFragmentActivity.start(
                    toolCardScanResultFragment,
                    activity,
                    activityResultLauncher
                )
            } else {
                // Saved because the delete callback runs later. Removal uses this stored index,
                // not the click's position.
                currentPosition = position
                // The first lambda removes the deleted row. If that empties the list, it shows the
                // empty page state, marks no more data and reloads. The second lambda waits 300 ms
                // and shows ad 11019 when cpggcl_csmjlxqyfhwdsmjljm equals 1.
                ScanDetailDialog.show(mActivity, toolScanResultBean, {
                    if (isInvalid() || currentPosition == -1) return@show
                    scanRecordAdapter.removeAt(currentPosition)
                    currentPosition = -1
                    if (scanRecordAdapter.data.size <= 0) {
                        mViewModel.recordResult.value = PageState.empty(
                            null,
                            "暂无记录",
                            "",
                            R.drawable.pic_default_empty
                        )
                        mDatabind.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        loadData()
                    }
                }, {
                    lifecycleScope.launch {
                        delay(300)
                        if (AppConfigModel.mAppConfigBean.cpggcl_csmjlxqyfhwdsmjljm == 1) {
                            AdUtils.showAd(mActivity, 11019)
                        }
                    }
                })
            }
        }
        mDatabind.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.loadMore()
                // Removing any earlier pending copy before posting keeps only one timeout queued.
                // handler is null when the view is not attached.
                mDatabind.root.handler?.removeCallbacks(finishLoadMoreRunnable)
                mDatabind.root.postDelayed(finishLoadMoreRunnable, 5000)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
                mDatabind.root.handler?.removeCallbacks(finishRefreshRunnable)
                mDatabind.root.postDelayed(finishRefreshRunnable, 5000)
            }
        })
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            activity?.finish()
        }
    }

    private fun initRecyclerView() {
        mDatabind.rvScanTypeList.apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(LinearSpacingItemDecoration(DimensionUtils.dp2px(5), 0, true))
            adapter = scanTypeAdapter
        }
        mDatabind.rvScanRecord.apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(LinearSpacingItemDecoration(DimensionUtils.dp2px(12), 0, true))
            adapter = scanRecordAdapter
        }
    }

    private fun applyStatusBarPadding() {
        StatusBarUtils.setTransparent(activity)
        ViewPaddingUtils.setPaddingTop(
            mDatabind.flTranslucent,
            StatusBarUtils.getStatusBarHeight(activity)
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        // A shared finish event closes the hosting activity.
        eventViewModel.finishEvent.observeInFragment(this) {
            activity?.finish()
        }

        mViewModel.recordResult.observe(this) {
            if (isInvalid()) {
                return@observe
            }
            // Binds the page state to the layout first, so the default page reflects loading,
            // empty or fail before the lists change.
            mDatabind.setResource(it)
            val response: ToolScanRecordBean? = it?.data as ToolScanRecordBean?
            when (it?.status) {
                Status.SUCCESS, Status.EMPTY -> {
                    // The type list is filled only once, so later pages and filter changes keep
                    // the existing type rows.
                    if (scanTypeAdapter.data.isEmpty()) {
                        scanTypeAdapter.setList(response?.ai_type_list)
                    }
                    // Computed before a page-1 result clears the adapter, so rows from the
                    // previous filter still count. For example, 3 old rows and 0 new rows give
                    // true, while 0 old rows and 0 new rows disable both refresh and load-more.
                    val enable =
                        (scanRecordAdapter.data.size > 0 ||
                                (response?.list?.size ?: 0) > 0)
                    val lastPage = response?.last_page ?: 0
                    mDatabind.smartRefreshLayout.apply {
                        setEnableLoadMore(enable)
                        setEnableRefresh(enable)
                        finishRefresh(true)
                        finishLoadMore(true)
                        if (lastPage <= 1 && enable) {
                            setNoMoreData(true)
                        }
                        // Later pages are appended, while page 1 clears the adapter and sets the
                        // new list.
                        if (mViewModel.pageIndex > 1) {
                            scanRecordAdapter.addData(response?.list ?: emptyList())
                        } else {
                            scanRecordAdapter.data.clear()
                            scanRecordAdapter.setList(response?.list)
                        }
                        // Publishes the current row count to the view model.
                        mViewModel.retryCounter.value = scanRecordAdapter.data.size
                        // Overrides the earlier setting. With lastPage 3, pageIndex 2 leaves
                        // loading enabled and pageIndex 3 marks no more data.
                        setNoMoreData(mViewModel.pageIndex >= lastPage)
                        val needOpenAd = AppConfigModel.mAppConfigBean.cpggcl_dtscjrwdsmjljm == 1
                        if (needOpenAd) {
                            // Shows ad 11014 when DateUtils2.hasShownToday(67) is false or no date
                            // is stored under the key. It then stores today's date under that key.
                            val shouldOpenAd = !DateUtils2.hasShownToday(67) ||
                                    TextUtils.isEmpty(SpUtils.getString("KEY_MINE_RECOGNITION_PAGE", ""))
                            if (shouldOpenAd) {
                                AdUtils.showAd(mActivity, 11014)
                                val currentDate = DateUtils2.getCurrentDate()
                                SpUtils.putString("KEY_MINE_RECOGNITION_PAGE", currentDate)
                            }
                        }
                    }
                }

                // Only the animation matching the request ends: pageIndex 1 or less means a
                // refresh, otherwise a load-more.
                Status.FAIL -> {
                    mDatabind.smartRefreshLayout.apply {
                        if (mViewModel.pageIndex <= 1) {
                            finishRefresh(false)
                        } else {
                            finishLoadMore(false)
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Light status bar mode is applied on every resume. Loading happens only on the first resume
     * because needRefresh is cleared.
     */
    override fun onResume() {
        super.onResume()
        StatusBarUtils.setLightMode(mActivity)
        if (needRefresh) {
            needRefresh = false
            loadData()
        }
    }

    /**
     * Called from the default page's retry action.
     */
    override fun onRetry() {
        loadData()
    }

    /**
     * Always goes through refresh, never loadMore. Paging forward happens only in onLoadMore.
     */
    private fun loadData() {
        mViewModel.refresh()
    }

    /**
     * Assigned in initView through registerResultLauncher. Tapping a card record before that would
     * throw.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    private fun registerResultLauncher() {
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                loadData()
                lifecycleScope.launch {
                    delay(300)
                    if (AppConfigModel.mAppConfigBean.cpggcl_csmjlxqyfhwdsmjljm == 1) {
                        AdUtils.showAd(mActivity, 11019)
                    }
                }
            }
    }

    /**
     * Only calls super. The posted timeout runnables rely on their own isInvalid and view checks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
