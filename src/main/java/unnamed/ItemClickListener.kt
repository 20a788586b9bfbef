package unnamed

import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * An item click listener for BRVAH adapters.
 */
fun interface ItemClickListener : OnItemClickListener
