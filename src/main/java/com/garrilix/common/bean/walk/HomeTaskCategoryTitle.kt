package com.garrilix.common.bean.walk

/** The title over a group of tasks. */
class HomeTaskCategoryTitle(val title: String = "")
