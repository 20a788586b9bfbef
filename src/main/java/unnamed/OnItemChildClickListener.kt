package unnamed

/**
 * An item-child click listener for BRVAH adapters.
 */
fun interface OnItemChildClickListener : com.chad.library.adapter.base.listener.OnItemChildClickListener
