package com.garrilix.common.bean.xyjb

/**
 * The new user's seven-day sign-in: whether all seven days and today are signed.
 */
class NewerSevenSignInBean(
    val signed_finish: Boolean? = null,
    val today_finish: Boolean? = null
)
