package com.garrilix.base.dialog

import android.app.Activity
import com.lxj.xpopup.core.BottomPopupView

/**
 * Bottom popup of the app, shown over [activity].
 */
abstract class BaseBottomPopup(activity: Activity) : BottomPopupView(activity)
