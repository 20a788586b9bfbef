package com.garrilix.walk.home.view.binder

import android.app.Activity
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.walk.guide.GuideMainUtils

/** The cash-withdrawal task row; the first time it is shown its guide points at it. */
class AtmTaskInfoViewBinder : HomeRowViewBinder<ATMTaskInfo>() {

    override fun onBindViewHolder(holder: Holder, item: ATMTaskInfo) {
        holder.show(item.title, img = item.img)
        val activity = holder.itemView.context as? Activity ?: return
        holder.itemView.post { GuideMainUtils.showGuide(activity, holder.itemView, GuideMainUtils.GuideType.ATM_TASK_GUIDE) }
    }
}
