/*
 * An item that reports its view type to BRVAH multi-type adapters.
 */
package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity

interface ItemTypeProvider : MultiItemEntity
