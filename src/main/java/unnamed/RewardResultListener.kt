package unnamed

/** Told by a gold result dialog that its user took the withdraw/double step ([type] 1: withdraw). */
fun interface RewardResultListener {
    fun onDoubleReward(type: Int)
}
