package com.garrilix.common.bean.walk

/** The sign-in task row. */
class HomeSignTask(val title: String = "", val img: String? = null)
