package com.garrilix.common.bean.walk

/** A tool image row, with a retry when its image fails. */
class HomeToolImageTask(val title: String = "", val img: String? = null)
