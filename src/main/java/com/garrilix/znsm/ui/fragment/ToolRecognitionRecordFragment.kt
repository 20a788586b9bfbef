/*
 * Shows a paged, pull-to-refresh list of recognition records, opens a record in a result screen
 * picked by its type, and deletes records after a confirmation dialog. Data comes from the view
 * model's recordResult PageState into the adapter: page 1 replaces the rows and later pages append
 * to them. Refresh and load-more gestures call the view model and also post 5-second fallback
 * runnables that end the spinner if no result arrives. Deletions report back through
 * deletedPosition, which removes the row and reloads once the list is empty. selectMode is shared
 * by back handling, a row-redraw observer and the empty-list case that turns it off.
 */
package com.garrilix.znsm.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.app.eventViewModel
import com.garrilix.common.bean.aiznsm.RecognitionRecordBean
import com.garrilix.common.bean.smzs.ScanRecordItemBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.dialog.ConfirmTwoDialog
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolCarScanResultModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.network.LoadState
import com.garrilix.common.network.PageState
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DateUtils2
import com.garrilix.common.utils.DialogUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.model.FeedCropResultModel
import com.garrilix.smzs.ui.fragment.FeedAllScanResultFragment
import com.garrilix.smzs.ui.fragment.FeedAnimalResultFragment
import com.garrilix.smzs.ui.fragment.FeedCarScanResultFragment
import com.garrilix.smzs.ui.fragment.FeedCardScanResultFragment
import com.garrilix.smzs.ui.fragment.FeedFoodResultFragment
import com.garrilix.smzs.ui.fragment.FeedLocationResultFragment
import com.garrilix.smzs.ui.fragment.FeedMoreBodyResultFragment
import com.garrilix.smzs.ui.fragment.FeedOldPictureResultFragment
import com.garrilix.smzs.ui.fragment.FeedQRCodeResultFragment
import com.garrilix.smzs.ui.fragment.FeedTextEmotionResultFragment
import com.garrilix.smzs.ui.fragment.FeedTextErrorResultFragment
import com.garrilix.smzs.ui.fragment.FeedTextResultFragment
import com.garrilix.smzs.ui.fragment.FeedVoiceResultFragment
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.ToolFragmentRecognitionRecordBinding
import com.garrilix.znsm.ui.adapter.ToolRecognitionRecordAdapter
import com.garrilix.znsm.viewmodel.ToolRecognitionRecordViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.util.LogUtils
import unnamed.DimensionUtils
import unnamed.GsonUtils
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.clickWithTrigger
import unnamed.ViewPaddingUtils

/**
 * 说明：智能识码的识别记录
 */
class ToolRecognitionRecordFragment : BaseDbFragment<ToolRecognitionRecordViewModel, ToolFragmentRecognitionRecordBinding>(), LoadState {
    /**
     * Built lazily with the view model, so initEvent and initRecyclerView both touch the same
     * single instance, whichever runs first.
     */
    private val adapter by lazy {
        ToolRecognitionRecordAdapter(mViewModel)
    }
    /**
     * Replaced by a new two-slot array each time a card record (dataType 1) is opened: slot 0
     * holds the front crop, slot 1 the back crop, and both stay null when the record has no
     * scanRecordEntity.
     */
    private var cropList: Array<FeedCropResultModel?> = arrayOfNulls(0)
    private val tag = "ToolRecognitionRecordViewModel"

    /**
     * 活动结果启动器，用于处理来自特定活动的返回结果。
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Binds the fragment and the view model into the layout so its binding expressions can reach
     * both.
     */
    override fun initData() {
        mDatabind.proxy = this
        mDatabind.vm = mViewModel
    }

    /**
     * initActivityView registers the result launcher here, during view setup; the item click
     * handler in initEvent uses that launcher, which is safe because clicks can only arrive after
     * the view is up.
     */
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(mActivity)
        // Null when the fragment has no context, in which case the binding gets no title color.
        mDatabind.titleColor = context?.getColor(com.garrilix.znsm.R.color.color_D9E2ED)
        mDatabind.titleTextSize = DimensionUtils.sp2px(14f)
        mDatabind.spacing = DimensionUtils.dp2px(8f)
        // 适配状态栏
        initTranslucent()
        initEvent()
        initRecyclerView()
        initActivityView()

    }

    /**
     * Dismisses a loading dialog left open by a pending delete before the view goes away, so it
     * does not outlive the screen.
     */
    override fun onDestroyView() {
        // 关闭可能仍在显示的加载弹窗
        DialogUtils.dismissLoadingDialog()
        super.onDestroyView()
    }

    /**
     * Handle back press based on current mode
     */
    private fun handleBackPress() {
        // A null or false selectMode counts as normal mode, so the first back press only leaves
        // select mode and a second one finishes the activity.
        if (mViewModel.selectMode.value == true) {
            // 退出选择模式而不是退出页面
            mViewModel.selectMode.value = false
        } else {
            // Normal back press
            activity?.finish()
        }
    }

    /**
     * 初始化项目视图。
     */
    private fun initRecyclerView() {
        val recyclerView = mDatabind.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // 设置垂直方向的间距装饰器，这里设置间距为4dp
        val itemDecoration = LinearSpacingItemDecoration(
            DimensionUtils.dp2px(4), 0, true
        )
        // Spacing comes from the decoration, so rows need no margins of their own for the gap.
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.adapter = this.adapter
    }

    /**
     * 适配不同版本间状态栏
     */
    private fun initTranslucent() {
        // 设置状态栏透明
        StatusBarUtils.setTransparent(activity)
        // The root is padded down by the status bar height because the status bar was just made
        // transparent, and content would otherwise sit under it.
        val flTranslucent = mDatabind.flTranslucent

        // 获取状态栏高度
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(activity)

        // 设置透视状态栏的内边距，防止被状态栏遮挡
        ViewPaddingUtils.setPaddingTop(flTranslucent, statusBarHeight)
    }



    /**
     * 显示插屏广告
     */
    private fun showAd(positionId: Int) {
        // 检查Fragment是否仍然有效，如果无效则直接返回
        if (isInvalid()) {
            return
        }

        // Shows the interstitial for the given position id on the host activity; the validity
        // check above skips it once the fragment is gone.
        InterFullSinglePresenter.getInstance(mActivity).showAd(positionId, mActivity)
    }

    /**
     *    超时后结束下拉刷新
     */
    private val finishRefreshRunnable = Runnable {
        // Fallback posted 5 s after a pull-to-refresh; if the refresh is still running it ends it
        // as failed. Looking the layout up through view makes it a no-op once the view is
        // destroyed.
        if (isInvalid()) return@Runnable
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
            ?.finishRefresh(false)
    }
    /**
     * Same 5 s fallback for load-more, ending it as failed if no result has closed it yet.
     */
    private val finishLoadMoreRunnable = Runnable {
        // 防止Fragment已经销毁后执行延迟的回调
        if (isInvalid()) return@Runnable
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
            ?.finishLoadMore(false)
    }

    /**
     * 处理ActivityResult。
     */
    private fun initActivityView() {
        // Runs on every return from a result screen, whatever its result code: it waits 300 ms and
        // then shows an ad only when that config field equals 1. Because it runs in
        // lifecycleScope, the wait is cancelled if the fragment is destroyed first.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                lifecycleScope.launch {
                    delay(300)
                    if (AppConfigModel.mAppConfigBean.cpggcl_csmjlxqyfhwdsmjljm == 1) {
                        showAd(11019)
                    }
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made in a result screen show up when the user comes
        // back.
        refreshData()
    }
    override fun lazyLoadData() {
        refreshData()
    }
    /**
     * 真正的刷新数据的方法
     */
    private fun refreshData() {
        // Only triggers the view model; the rows arrive later through the recordResult observer.
        mViewModel.refresh()
    }



    /**
     * 初始化事件处理器。
     * 此方法为界面添加交互事件的监听器和行为控制。
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun initEvent() {
        // 设置返回按钮点击事件监听器

        val leftView = mDatabind.TitleBar.leftView
        leftView.clickWithTrigger {
            // The title bar's back button and the system back key share handleBackPress, so both
            // leave select mode before leaving the page.
            handleBackPress()
        }
        adapter.setOnItemClickListener { _, _, position ->
            val itemData = adapter.getItem(position)
            // A null ai_type becomes 0, which no branch below matches, so it falls through to a
            // blank Fragment unless the record is a card.
            val type = itemData.ai_type ?: 0
            val id = itemData.id.toString()
            // Carries the row's id, name, thumbnail and type into whichever result screen is
            // chosen below.
            val toolScanResultModel = ToolScanResultModel().apply {
                // 识别记录id
                record_id = id
                // 结果文字
                text = itemData.name
                // 识别图片
                image_url = itemData.thum_imgurl
                // 识别类型
                this.type = type
            }
            // A null or empty ai_res leaves list unset, and a parsed result with a null or empty
            // list is ignored too, so the result screen only ever receives a non-empty list.
            val json = itemData.ai_res ?: ""
            // 需要加处理哦，不然会报错
            if (!TextUtils.isEmpty(json)) {
                // 解析 JSON
                val resBean = GsonUtils.fromJson(json, ScanRecordItemBean.AIResBean::class.java)
                if (resBean?.list != null && resBean.list.isNotEmpty()) {
                    toolScanResultModel.list = resBean.list
                }
            }
            // Picks the result screen from the type. Several types share a screen: 104 and 112
            // both open the food screen, and 105, 201, 202 and 203 all open
            // FeedLocationResultFragment. Most calls pass the record id and the trailing 2.
            var targetFragment: Fragment = when (type) {
                // 手写文字
                101 -> {
                    FeedTextResultFragment.newInstance(id, toolScanResultModel, 2)
                }
                // 二维码识别
                102 -> {
                    FeedQRCodeResultFragment.newInstance(toolScanResultModel)
                }
                // 车辆识别
                207 -> {
                    toolScanResultModel.type = 207
                    // Unlike the other branches, the car screen gets a fresh Result object that
                    // carries only the type (207), not the model built above.
                    val resultModel = ToolCarScanResultModel.Result()
                    resultModel.type = toolScanResultModel.type ?: 207
                    FeedCarScanResultFragment.newInstance(id, resultModel, 2)
                }
                // 食物 菜品
                104, 112 -> {
                    FeedFoodResultFragment.newInstance(id, toolScanResultModel, 2)
                }
                // 地点识别
                105 -> {
                    FeedLocationResultFragment.newInstance(id, toolScanResultModel, 2)

                }
                // 植物
                106 -> {
                    // Plants and animals share one screen and differ only in the label string and
                    // the type already on the model.
                    FeedAnimalResultFragment.newInstance(
                        id,
                        "植物名",
                        toolScanResultModel,
                        2
                    )
                }
                // 动物
                107 -> {
                    toolScanResultModel.type = 107
                    FeedAnimalResultFragment.newInstance(
                        id,
                        "动物名",
                        toolScanResultModel,
                        2
                    )
                }
                // 全部识别
                108 -> {
                    toolScanResultModel.type = 108
                    FeedAllScanResultFragment.newInstance(id, toolScanResultModel, 2)
                }
                // 老照片修复
                109 -> {
                    toolScanResultModel.type = 109
                    // This screen is given only the model, not the record id.
                    FeedOldPictureResultFragment.newInstance(toolScanResultModel, 2)
                }
                110 -> {
                    toolScanResultModel.type = 110
                    FeedMoreBodyResultFragment.newInstance(id, toolScanResultModel, 2)
                }
                // 外语识别
                111 -> {
                    toolScanResultModel.type = 111
                    FeedTextResultFragment.newInstance(id, toolScanResultModel, 2)
                }
                // 人脸
                201 -> {
                    toolScanResultModel.type = 201
                    FeedLocationResultFragment.newInstance(id, toolScanResultModel, 2)

                }
                // 人体
                202 -> {
                    toolScanResultModel.type = 202
                    FeedLocationResultFragment.newInstance(id, toolScanResultModel, 2)

                }
                // 手部
                203 -> {
                    toolScanResultModel.type = 203
                    FeedLocationResultFragment.newInstance(id, toolScanResultModel, 2)

                }
                // 文本纠错
                301 -> {
                    toolScanResultModel.type = 301
                    FeedTextErrorResultFragment.newInstance(id, toolScanResultModel, 2)
                }
                // 文本情绪
                302 -> {
                    toolScanResultModel.type = 302

                    FeedTextEmotionResultFragment.newInstance(id, toolScanResultModel, 2)
                }
                303 -> {
                    toolScanResultModel.type = 303

                    FeedVoiceResultFragment.newInstance(id, toolScanResultModel, 2)
                }

                else -> {
                    // 其他类型的处理逻辑
                    Fragment()
                }

            }
            // 卡片识别
            if (itemData?.dataType == 1) {
                // Card records override whatever the when chose. Each rect is built from the
                // entity's front or back coordinates and paired with the matching image URI.
                cropList = arrayOfNulls(2)
                val cropBean1 = itemData?.scanRecordEntity?.let {
                    Rect(
                        it.rectLeft, it.rectTop,
                        it.rectRight, it.rectBottom
                    )
                }
                cropList[0] = cropBean1?.let {
                    FeedCropResultModel(
                        Uri.parse(itemData?.scanRecordEntity?.imaUrlFace),
                        it

                    )
                }
                val cropBean2 = itemData?.scanRecordEntity?.let {
                    Rect(
                        it.rectLeftBack, it.rectTopBack,
                        it.rectRightBack, it.rectBottomBack
                    )
                }
                cropList[1] = cropBean2?.let {
                    FeedCropResultModel(
                        Uri.parse(itemData?.scanRecordEntity?.imaUrlBack),
                        it
                    )
                }
                // Falls back to -1 for a missing ai_type or a missing entity id.
                targetFragment =
                    FeedCardScanResultFragment.newInstance(
                        cropList,
                        itemData?.ai_type ?: -1,
                        itemData?.scanRecordEntity?.id ?: -1
                    )
            }
            // Starting through the launcher is what makes the return trigger the delayed ad
            // callback registered in initActivityView.
            BaseReplaceFragmentActivity.start(
                targetFragment,
                activity,
                activityResultLauncher
            )

        }
        // Child clicks are only delivered for ids registered here, so without this line the delete
        // button would never reach the listener below.
        adapter.addChildClickViewIds(R.id.stv_delete)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (!ClickUtils.isValidClick("deleteRecord", 300)) {
                // Ignores the tap whenever ClickUtils rejects it for the "deleteRecord" key with a
                // 300 window, so repeated taps cannot open stacked dialogs.
                return@setOnItemChildClickListener
            }
            // position is the adapter index at tap time. It is passed to the view model and echoed
            // back through deletedPosition, which then removes that same index.
            val itemData = adapter.data[position] as RecognitionRecordBean.RecordItemBean
            if (view.id == R.id.stv_delete) {
                activity?.let {
                    // The loading dialog shown on confirm is closed by the deletedPosition
                    // observer, or by onDestroyView if the view goes away first.
                    ConfirmTwoDialog.show(
                        it,
                        message = "确定删除这条记录吗？",
                        block =
                            {
                                DialogUtils.showLoadingDialog(adapter.context,"正在删除中")
                                if (itemData.dataType != 0){
                                    mViewModel.deleteRecord(itemData, position)

                                }else{

                                    mViewModel.deleteRecord(itemData, position)

                                }
                            }
                    )

                }


            }
        }
        // Each gesture starts the request and then restarts its own 5 s fallback timer.
        mDatabind.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.loadMore()

                // Removing the pending runnable first means only the latest gesture's timer
                // counts, so an older timer cannot end a newer load early.
                mDatabind.root.handler?.removeCallbacks(finishLoadMoreRunnable)
                mDatabind.root.postDelayed(finishLoadMoreRunnable, 5000)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()

                mDatabind.root.handler?.removeCallbacks(finishRefreshRunnable)
                mDatabind.root.postDelayed(finishRefreshRunnable, 5000)
            }

        })
        // 监听系统返回键的逻辑
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            // Tied to viewLifecycleOwner, so the callback is removed with the view and does not
            // fire for a destroyed view.
            handleBackPress()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {

        eventViewModel.finishEvent.observeInFragment(
            this
        ) {
            // Any finishEvent closes the host activity, whatever page state this list is in.
            activity?.finish()
        }
        mViewModel.recordResult.observe(this, Observer {
            // 检查Fragment是否仍然有效，如果无效则直接返回
            if (isInvalid()) {
                return@Observer
            }
            // The layout reads pageState to show its loading, empty or content views.
            mDatabind.pageState = it
            // 根据不同类型，响应不同的数据
            when (it?.status) {
                Status.SUCCESS, Status.EMPTY -> {
                    val data = it?.data
                    // True if rows are already shown or the new page has any. For example, an
                    // empty first page with an empty adapter gives false, which disables both
                    // refresh and load-more.
                    val hasList = adapter.data.size > 0 || (data?.list?.size ?: 0) > 0
                    val lastPage = data?.last_page ?: 0
                    with(mDatabind.smartRefreshLayout) {
                        setEnableLoadMore(hasList)
                        setEnableRefresh(hasList)
                        // 正确关闭刷新或加载更多
                        finishRefresh(true)
                        // Both are closed because the observer does not know which gesture, if
                        // any, started this load.
                        finishLoadMore(true)
                        // 解决加载更多的显示异常：当没有更多数据或只有1页时，显示没有更多数据的提示
                        if (lastPage <= 1 && hasList) {
                            // With at most one page and some rows, the footer shows "no more"
                            // right away instead of offering another load.
                            setNoMoreData(true)
                        }
                    }
                    // The page counter decides merge or replace: page 3 appends its rows, while
                    // page 1 clears the old rows before setting the new ones.
                    if (mViewModel.page > 1) {
                        adapter.addData(data?.list ?: emptyList())
                    } else {
                        adapter.data.clear()
                        adapter.setList(it?.data?.list)
                    }
                    LogUtils.debugInfo(tag, "---->recognitionRecordDataRoom.observe() data?.list.size=${data?.list}")
                    // Counts the rows after the merge, not the size of the page just loaded.
                    mViewModel.totalCount.value = adapter.data.size
                    if (adapter.data.size <= 0) {
                        // An empty list leaves select mode, so back then behaves normally.
                        mViewModel.selectMode.postValue(false)
                    }
                    // 判断是否还有更多数据可以加载
                    mDatabind.smartRefreshLayout.setNoMoreData(mViewModel.page >= lastPage)
                    // When that config field is 1, the ad is shown if DateUtils2.hasShownToday(67)
                    // is false or no date has been stored under the key yet; showing it stores
                    // today's date. This runs after every successful or empty load, not only the
                    // first one.
                    if (AppConfigModel.mAppConfigBean.cpggcl_dtscjrwdsmjljm == 1) {
                        if (!DateUtils2.hasShownToday(67) || TextUtils.isEmpty(
                                SpUtils.getString(
                                    "KEY_MINE_RECOGNITION_PAGE",
                                    ""
                                )
                            )
                        ) {
                            showAd(11014)
                            // 缓存上个插屏广告的展示时间
                            val today = DateUtils2.getCurrentDate()
                            SpUtils.putString(
                                "KEY_MINE_RECOGNITION_PAGE",
                                today
                            )
                        }
                    }

                }

                Status.FAIL -> {

                    // A page of 1 or less means a refresh failed; a higher page means a load-more
                    // failed.
                    with(mDatabind.smartRefreshLayout) {
                        // 根据page值判断应该结束刷新还是加载更多
                        if (mViewModel.page <= 1) {
                            finishRefresh(false)
                        } else {
                            finishLoadMore(false)
                        }
                    }
                }

                else -> {

                }
            }

        })
        // deletedPosition carries the removed index, or -1 when the delete failed.
        mViewModel.deletedPosition.observe(this) {
            // 检查Fragment是否仍然有效，如果无效则直接返回
            if (isInvalid()) {
                return@observe
            }
            DialogUtils.dismissLoadingDialog()
            if (it != -1) {
                ToastUtils2.show("删除成功！")
                // Removes only the one row locally instead of reloading the whole list.
                adapter.removeAt(it)
                if (adapter.data.size <= 0) {
                    // 状态置为默认，被清空，显示文字为暂无记录 pic_default_empty
                    mViewModel.recordResult.value =
                        PageState.empty(null, "暂无记录", "", R.drawable.pic_default_empty)
                    // After the last row is deleted, the list switches to the empty state shown
                    // above and load-more is closed with no more data.
                    mDatabind.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    // Still reloads, so records the server may hold beyond the loaded pages can
                    // reappear.
                    refreshData()
                }
            } else {
                ToastUtils2.show("删除失败！")
            }
        }
        mViewModel.selectMode.observe(this) {
            // A full redraw is used because a select-mode change can affect every visible row.
            adapter.notifyDataSetChanged()
        }
    }
}
