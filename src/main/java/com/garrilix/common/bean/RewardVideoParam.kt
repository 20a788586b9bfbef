package com.garrilix.common.bean

/**
 * What a reward video is played for: its callback type (which event the reward posts), the ad
 * position, and the task and draw ids the reward belongs to.
 */
class RewardVideoParam {
    var type: Int = 0
    var position: Int = 0
    var taskId: String? = null
    var did: String? = null
}
