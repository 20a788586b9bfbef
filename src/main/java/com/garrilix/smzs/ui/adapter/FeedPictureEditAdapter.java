/*
 * Binds each list item by flushing the item view's pending data bindings; items are typed as
 * Object and no item fields are set here. The constructor passes 0 to the base adapter as its
 * layout resource id.
 */
package com.garrilix.smzs.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.garrilix.feed.scan.databinding.ItemScanPictureEditBinding;

public class FeedPictureEditAdapter extends BaseQuickAdapter<Object, BaseDataBindingHolder<ItemScanPictureEditBinding>> {

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<ItemScanPictureEditBinding> baseViewHolder, Object item) {
        ItemScanPictureEditBinding binding = baseViewHolder.getDataBinding();
        // A holder without a binding is skipped, so a null binding never throws here.
        if (binding != null) {
            binding.executePendingBindings();
        }
    }

    protected FeedPictureEditAdapter() {
        super(0);
    }
}
