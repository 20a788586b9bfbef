package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Pull-to-refresh container (a SmartRefreshLayout) with a plain refresh listener.
 */
class PullRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    /** Told when the user pulls to refresh. */
    fun interface OnRefreshListener {
        fun onRefresh()
    }

    fun setOnRefreshListener(listener: OnRefreshListener) {
        setOnRefreshListener(com.scwang.smart.refresh.layout.listener.OnRefreshListener { listener.onRefresh() })
    }

    /** true starts the refresh animation and the listener; false ends a running refresh. */
    fun setRefreshing(refreshing: Boolean) {
        if (refreshing) autoRefresh() else finishRefresh()
    }

    /** Turns pulling to refresh on or off. */
    fun setEnabledRefresh(enabled: Boolean) {
        setEnableRefresh(enabled)
    }
}
