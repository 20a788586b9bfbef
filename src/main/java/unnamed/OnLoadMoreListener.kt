package unnamed

/** Told when a list has scrolled to its end and wants its next page: BRVAH's load-more listener. */
interface OnLoadMoreListener : com.chad.library.adapter.base.listener.OnLoadMoreListener
