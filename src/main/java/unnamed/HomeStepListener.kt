package unnamed

import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean

/** What the reward home's task list asks of its host. */
interface HomeStepListener {
    fun showGoldPopup(gold: String)

    /** A task video was opened. */
    fun onFlowTaskOpen()

    /** [gold] was paid, by a sign-in when [isSign]. */
    fun showRewardDialog(gold: String?, isSign: Boolean)

    fun withdraw(info: HomeWithdrawMoneyInfo)

    fun onPageShown()

    /** The floating red packet was tapped. */
    fun onFloatClick()

    /** The idiom challenge's icon was tapped. */
    fun onThousandsIconClick()

    /** Load the list again. */
    fun retry()

    /** Open the sign-in; [fromClick] when the user asked for it. */
    fun showSignDialog(signData: NewerSevenSignInBean?, fromClick: Boolean)
}
