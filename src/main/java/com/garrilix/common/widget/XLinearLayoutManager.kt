package com.garrilix.common.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The vertical list layout manager of the app's lists.
 */
open class XLinearLayoutManager(context: Context) : LinearLayoutManager(context)
