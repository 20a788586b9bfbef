package unnamed

import com.garrilix.common.model.AppConfigModel

/**
 * The app's ad setup on the mediation SDK: its app id and the mediation code id of each ad kind.
 */
object AdConfig {

    /** The app's id on the mediation platform. */
    const val APP_ID = "5500126"

    /** Mediation code id of the reward video. */
    const val REWARD_CODE_ID = "103208861"

    /** Mediation code id of the full-screen video (unlock ads). */
    const val FULL_SCREEN_CODE_ID = "103208862"

    /** Mediation code id of the interstitial (shown as a full-screen video). */
    const val INTERSTITIAL_CODE_ID = "103208863"

    /** Mediation code id of the banner (express) ads. */
    const val BANNER_CODE_ID = "103208864"

    /** The reward video's code id. */
    fun codeId(): String = REWARD_CODE_ID

    /** Whether the config marks the user as an old user (reports tell "old" from "new"). */
    fun isOldVersion(): Boolean = AppConfigModel.mAppConfigBean.userData.isOld
}
