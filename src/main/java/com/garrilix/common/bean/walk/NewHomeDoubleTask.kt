package com.garrilix.common.bean.walk

/** Two tasks in one row. */
class NewHomeDoubleTask(val title: String = "", val img: String? = null)
