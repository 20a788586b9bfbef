package unnamed

import android.view.View
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo

/** The reward home's task list as its presenter sees it. */
interface HomeStepContract {
    fun getView(): View?

    /** Gold arrived (a doubled reward, ...); [msg] says why. */
    fun onGoldReceived(goldBean: GoldBean, msg: String)

    /** The header row last shown, null before the first load. */
    fun getUserInfo(): NewHomeMainUserInfo?

    fun onSignTask(task: HomeSignTask?)

    fun onError(errMsg: String)
}
