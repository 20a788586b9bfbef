package com.garrilix.common.bean.walk

/** The gold a sign-in paid. */
class SignRewardBean(val gold: String? = null)
