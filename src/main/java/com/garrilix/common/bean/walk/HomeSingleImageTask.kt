package com.garrilix.common.bean.walk

/** A single image banner row. */
class HomeSingleImageTask(val title: String = "", val img: String? = null)
