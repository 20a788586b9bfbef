/*
 * Binds MineItem entries to item_user rows through data binding. It also turns off first-only item
 * animation once the last row has been attached.
 */
package com.garrilix.znsm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.aiznsm.ToolAISMUserBean
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.ItemUserBinding

class ToolUserAdapter :
    BaseQuickAdapter<ToolAISMUserBean.MineItem, BaseDataBindingHolder<ItemUserBinding>>(R.layout.item_user) {
    override fun onViewAttachedToWindow(holder: BaseDataBindingHolder<ItemUserBinding>) {
        super.onViewAttachedToWindow(holder)
        // A layoutPosition of itemCount - 1 means the last row has been attached. From then on,
        // animations also play when rows attach again.
        if (holder.layoutPosition == itemCount - 1) {
            isAnimationFirstOnly = false
        }
    }

    override fun convert(holder: BaseDataBindingHolder<ItemUserBinding>, item: ToolAISMUserBean.MineItem) {
            val binding = holder.dataBinding
            binding?.mineItem = item
            binding?.executePendingBindings()

    }
}
