package com.garrilix.common.bean.walk

/** The cash-withdrawal (ATM) task row. */
class ATMTaskInfo(val title: String = "", val img: String? = null)
