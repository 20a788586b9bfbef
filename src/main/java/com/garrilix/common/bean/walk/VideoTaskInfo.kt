package com.garrilix.common.bean.walk

/** A video task row: its title and the seconds until its next video. */
class VideoTaskInfo(val data: Data) {
    class Data(val title: String = "", var remain_time: Int = 0)
}
