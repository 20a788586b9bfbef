package com.garrilix.common.bean.walk

/** A divider between sections of the reward home. */
class HomeMeDivider
