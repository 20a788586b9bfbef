package com.garrilix.common.network

/**
 * A screen that shows a [PageState] through the default page and can load it again from there.
 */
interface LoadState {

    /** Loads the page again (the default page's retry button). */
    fun onRetry() {}
}
