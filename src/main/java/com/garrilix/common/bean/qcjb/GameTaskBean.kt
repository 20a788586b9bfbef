package com.garrilix.common.bean.qcjb

/** The task list of a tab (`answerTasks`). */
class GameTaskBean {
    class Result(val taskList: List<TaskItemBean>? = null) {

        /**
         * A task: type 1 sign-in, 2/4/7 answer questions, 8 withdraw; status 0 in progress,
         * 1 to take, 2 taken; its red packet (yuan) and progress.
         */
        class TaskItemBean {
            var id: Int = 0
            var type: Int = 0
            var title: String = ""
            var red: String = ""
            var finish_num: Int = 0
            var need_num: Int = 0
            var status: Int = 0
        }
    }
}
