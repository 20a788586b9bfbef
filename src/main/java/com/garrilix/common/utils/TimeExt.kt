package com.garrilix.common.utils

import unnamed.TimeFormatter

/** This number of seconds as countdown text, HH:mm:ss (see unnamed.TimeFormatter). */
fun Long.toCountDownTime(): String = TimeFormatter.formatSeconds(this)
