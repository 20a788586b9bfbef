package com.garrilix.common.bean.walk

/** The gold a watched task video paid. */
class FlowRewardBean(val gold: String? = null)
