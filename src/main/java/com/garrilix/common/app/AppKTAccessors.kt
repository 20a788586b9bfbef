@file:JvmName("AppKTKt")

package com.garrilix.common.app

/** The one app-wide [AppViewModel]. */
val appViewModel: AppViewModel by lazy { AppViewModel() }

/** The one app-wide [EventViewModel]. */
val eventViewModel: EventViewModel by lazy { EventViewModel() }
