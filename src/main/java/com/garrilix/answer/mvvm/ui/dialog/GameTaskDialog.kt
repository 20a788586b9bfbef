/*
 * Bottom popup listing game tasks on two tabs; binding.type holds the current tab (1 or 2) and is
 * sent to the view model to load that tab's tasks. Results arrive through taskResult and are
 * cached per tab in viewModel.taskMap, so tab switches can reuse them. Claiming a task goes out
 * through takeTask and comes back through takeResult. Buttons on in-progress tasks close the popup
 * and hand off to the matching listener. On dismiss, flags decide whether the current tab reloads
 * now and whether the other tab reloads when next selected.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.network.LoadState
import com.garrilix.common.network.PageState
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AnalyticsAgent
import unnamed.DimensionUtils

/**
 * className：GameTaskDialog
 * packageName：com.garrilix.answer.mvvm.ui.dialog
 * description：游戏任务弹框
 */
@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context,
    private val viewModel: AnswerHomeViewModel,
    private val goAnswerListener: () -> Unit,
    private val goAnswerWithdraw: () -> Unit,
    private val takeSuccessListener: (allTaskComplete: Boolean) -> Unit,
    private val goSignInListener: () -> Unit,
) : BottomPopupView(mContext), LoadState {

    private var binding: DialogGameTaskBinding? = null
    /**
     * Set by a claim click together with selectedPosition and selectedType, and read back when the
     * claim result arrives. The update therefore lands on the tab the claim came from even if the
     * tab has changed since.
     */
    private var selectedTask: GameTaskBean.Result.TaskItemBean? = null
    private val gameTaskAdapter by lazy { GameTaskAdapter() }
    private var selectedPosition = -1
    private var selectedType: Int? = null

    /**
     * Starts true, so the first dismiss always reloads.
     */
    private var needRefresh = true

    // 切换 tab 时是否刷新
    private var needFirstTabRefresh = false
    private var needSecondTabRefresh = false
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_game_task
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            clickProxy = this@GameTaskDialog
            type = 1
            viewModel = this@GameTaskDialog.viewModel
            tabSwitcher = TabSwitcher()
            refreshLayout.apply {
                setOnRefreshListener {
                    getData()
                    // The spinner is forced off after 4 seconds even if no result has arrived; a
                    // result turns it off sooner in onTaskListChanged.
                    root.postDelayed({
                        refreshLayout.isRefreshing = false
                    }, 4000L)
                }
            }
        }
        setupRecycler()
        observeViewModel()
        getData()
    }

    private fun getData() {
        viewModel.loadTasks(binding?.type.toString())
    }

    private fun setupRecycler() {
        binding?.rvTasks?.apply {
            layoutManager = LinearLayoutManager(context)
            val spaceLeft = DimensionUtils.dp2px(8)
            addItemDecoration(LinearSpacingItemDecoration(spaceLeft, 0, false))
            adapter = gameTaskAdapter
        }
        gameTaskAdapter.addChildClickViewIds(R.id.stv_btn)
        gameTaskAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!ClickUtils.isValidClick()) return
        val item = gameTaskAdapter.getItem(position)
        when (view.id) {
            R.id.stv_btn -> {
                // Status 2 and other statuses do nothing; within status 0, task types not listed
                // here do nothing.
                when (item.status) { // 0-进行中 1-待领取 2-已领取
                    0 -> {
                        when (item.type) {
                            2, 4, 7 -> {
                                dismiss()
                                goAnswerListener()
                            }
                            1 -> {
                                // 签到
                                dismiss()
                                // Sign-in can change task progress, so the list reloads on
                                // dismiss.
                                needRefresh = true
                                goSignInListener()
                            }
                            8 -> {
                                dismiss()
                                // 提现
                                goAnswerWithdraw()
                            }
                        }
                    }
                    1 -> {
                        selectedTask = gameTaskAdapter.getItem(position)
                        selectedPosition = position
                        selectedType = binding?.type
                        AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "cgtasklist_dlqbutton_click")
                        viewModel.takeTask(selectedTask?.id.toString())
                    }
                }
            }
        }
    }

    private fun onTaskListChanged(state: PageState<*>) {
        binding?.apply {
            refreshLayout.isRefreshing = false
            pageState = state
        }
        when (state.status) {
            Status.SUCCESS -> {
                binding?.rvTasks?.visible()
                val taskList = (state.data as GameTaskBean.Result?)?.taskList
                // Caches the list for this tab, for use by switchTab and by the EMPTY fallback
                // below.
                viewModel.taskMap[binding?.type] = taskList
                gameTaskAdapter.setList((state.data as GameTaskBean.Result?)?.taskList)
            }
            // An empty answer shows the cached list for this tab if one exists; otherwise the list
            // keeps its previous contents and visibility.
            Status.EMPTY -> {
                val map = viewModel.taskMap
                val cachedList = map[binding?.type]
                if (cachedList?.isNotEmpty() == true) {
                    gameTaskAdapter.setList(map[binding?.type])
                    binding?.rvTasks?.visible()
                }
            }
            else -> {
            }
        }
    }

    private fun onTakeResult(result: GameTaskResultBean.Result?) {
        // This also drops the null that is posted below after each result.
        if (null == result) return
        selectedTask?.status = 2
        // Updates the cached copy at the same position too, so switching back to that tab later
        // shows the task as claimed.
        viewModel.taskMap[selectedType]?.get(selectedPosition)?.status = 2
        if (binding?.type == selectedType) gameTaskAdapter.setData(selectedPosition, selectedTask!!)
        // Clearing the value keeps the same result from being handled again.
        viewModel.takeResult.value = null
        ToastUtils2.show("恭喜您领了${result.red}元")
        // 判断是否所有任务都完成
        val allComplete = gameTaskAdapter.data.none { it.status == 1 }
        if (allComplete) {
            dismiss()
            takeSuccessListener(true)
        } else {
            takeSuccessListener(false)
        }
    }

    private fun observeViewModel() {
        viewModel.taskResult.observe(this, ::onTaskListChanged)
        viewModel.takeResult.observe(this, ::onTakeResult)
    }

    private fun switchTab(type: Int) {
        // 当前已是该 tab 时不处理
        if (isCurrentTab(type)) return
        binding?.type = type
        // 检查目标 Tab 是否需要刷新
        val shouldRefresh = when (type) {
            1 -> needFirstTabRefresh
            2 -> needSecondTabRefresh
            else -> false
        }

        if (shouldRefresh) {
            // 重置所有刷新标识
            needFirstTabRefresh = false
            needSecondTabRefresh = false
            // 执行完整数据刷新
            getData()
        } else {
            // 使用缓存数据
            val targetList = viewModel.taskMap[type]
            if (targetList?.isNotEmpty() == true) {
                // Posting a success state sends the cached list through onTaskListChanged, the
                // same path a fresh load takes.
                viewModel.taskResult.value = PageState.success(GameTaskBean.Result(targetList))
            } else {
                // With nothing cached, the list stays hidden until the load answers.
                binding?.rvTasks?.gone()
                getData()
            }
        }
    }

    private fun isCurrentTab(type: Int) = binding?.type == type

    override fun onDismiss() {
        super.onDismiss()
        val totalTasks = gameTaskAdapter.data
        // A task still in progress may change outside this popup, so the list reloads.
        if (totalTasks.any { it.status == 0 }) {
            needRefresh = true
        }
        // 执行刷新判断
        if (needRefresh) {
            needRefresh = false
            getData()
        }

        // 另一个 tab 有进行中任务时，切换过去需要刷新
        val otherType = if (binding?.type == 1) 2 else 1
        val otherTabTasks = viewModel.taskMap[otherType]
        if (viewModel.taskMap.isNotEmpty() && otherTabTasks?.any { it.status == 0 } == true) {
            if (otherType == 1) needFirstTabRefresh = true
            else needSecondTabRefresh = true
        }
    }

    inner class TabSwitcher {
        fun selectSecondTab() {
            switchTab(2)
        }

        fun selectFirstTab() {
            switchTab(1)
        }
    }

    /**
     * Retry from the page-state view reloads the current tab.
     */
    override fun onRetry() {
        getData()
    }
}
