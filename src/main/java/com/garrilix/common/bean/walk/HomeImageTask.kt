package com.garrilix.common.bean.walk

/** An image task row. */
class HomeImageTask(val title: String = "", val img: String? = null)
