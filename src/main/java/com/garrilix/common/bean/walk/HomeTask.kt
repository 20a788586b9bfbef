package com.garrilix.common.bean.walk

/**
 * The reward home's task list (the `homeTasks` answer).
 */
class HomeTask(val data: DataBean? = null) {

    class DataBean(val title: String? = null, val list: List<ListBean>? = null) {

        /**
         * A task: id, title, description, the gold it pays and the seconds until it can be done
         * again (0: now).
         */
        class ListBean(
            val id: String = "",
            val title: String = "",
            val desc: String = "",
            val gold: Int = 0,
            var countdown: Int = 0
        )
    }
}
