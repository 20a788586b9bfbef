package com.garrilix.common.bean.walk

import com.garrilix.common.bean.xyjb.NewerSevenSignInBean

/**
 * A task of the reward home's header: its type ("signed": the daily sign-in, with its state), its
 * title and the seconds until it can be taken.
 */
class MainHeaderTaskBean(
    val type: String? = null,
    val title: String? = null,
    val sign_data: NewerSevenSignInBean? = null,
    var times: Int = 0
)
