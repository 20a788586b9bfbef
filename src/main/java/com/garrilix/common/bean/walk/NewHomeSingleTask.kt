package com.garrilix.common.bean.walk

/** A row of hot tasks, side by side. */
class NewHomeSingleTask(val data: Data) {
    class Data(val list: List<HomeTask.DataBean.ListBean>? = null)
}
