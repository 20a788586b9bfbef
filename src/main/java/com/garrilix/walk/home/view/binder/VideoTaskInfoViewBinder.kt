package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.walk.R
import unnamed.TimeFormatter

/** A video task: its title and, while it waits, the time until its next video. */
class VideoTaskInfoViewBinder : HomeRowViewBinder<VideoTaskInfo>() {

    override fun onBindViewHolder(holder: Holder, item: VideoTaskInfo) {
        val left = item.data.remain_time
        holder.show(
            item.data.title,
            if (left > 0) holder.itemView.context.getString(R.string.home_video_wait, TimeFormatter.formatSeconds(left.toLong())) else null
        )
    }
}
