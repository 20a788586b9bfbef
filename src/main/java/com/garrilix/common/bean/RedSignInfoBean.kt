package com.garrilix.common.bean

/** The red-envelope rain sign-up (`redRainSignIn` answer): the yuan the user has collected (uGold). */
class RedSignInfoBean(val uGold: String? = null)
