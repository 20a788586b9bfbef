/*
 * Loads a tab's quiz tasks and takes a task's reward, and posts each result to LiveData for the
 * page to observe. loadTasks wraps the answer in a PageState, while takeTask posts its result as
 * it comes.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.PageState
import com.garrilix.common.utils.ToastUtils2
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair

/** The quiz's task lists (by tab, kept in [taskMap]) and their red packets taken. */
class AnswerHomeViewModel : BaseViewModel() {

    /**
     * A getter, so ApiClient.request(this) runs again on each access and every call builds its
     * request with this view model.
     */
    private val api get() = ApiClient.request(this)

    val taskResult = MutableLiveData<PageState<*>>()
    val takeResult = MutableLiveData<GameTaskResultBean.Result?>()
    val taskMap = HashMap<Int?, List<GameTaskBean.Result.TaskItemBean>?>()

    /** The tasks of the tab [type] ("1" daily, "2" challenge). */
    fun loadTasks(type: String) = api.answerTasks(type, CallbackPair({
        // A null answer also counts as empty, because isNullOrEmpty is true when taskList is null.
        // The empty state still carries the answer and its text.
        taskResult.value = if (it?.taskList.isNullOrEmpty()) PageState.empty<GameTaskBean.Result>(it, "暂无任务", "", 0) else PageState.success(it)
    }, { taskResult.value = PageState.error<GameTaskBean.Result>(it.errMsg) }))

    /**
     * A failure only shows a toast, so takeResult keeps its last value.
     */
    fun takeTask(id: String) = api.answerTakeTask(id, CallbackPair({ takeResult.value = it }, { ToastUtils2.show(it.errMsg) }))
}
