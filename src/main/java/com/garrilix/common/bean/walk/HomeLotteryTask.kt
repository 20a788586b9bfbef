package com.garrilix.common.bean.walk

/** The lottery entry row. */
class HomeLotteryTask(val title: String = "", val img: String? = null)
