package unnamed

import com.garrilix.common.bean.GoldBean

/** Told by RewardSinglePresenter how doubling a gold reward after its video went. */
interface RewardListener {
    fun onAddGoldDouble(bean: GoldBean, type: String)
    fun onAddGoldFailed(msg: String)
}
