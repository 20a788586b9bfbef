// Stand-in for the WeChat OpenSDK's sign-in (SendAuth), which can't be had: the user authorises at
// once and WeChat returns to the app's sign-in entry activity with an auth code and the state the
// app sent. The code is the setting `wechat_auth_code` (SharedPreferences); without one, a code is
// made on first use and kept there, so this phone's "WeChat account" stays the same.
package standin.wechat

import android.app.Activity
import android.content.Intent
import java.util.UUID
import unnamed.SpUtils

object WeChatSdk {

    const val EXTRA_CODE = "_wxapi_sendauth_resp_token"
    const val EXTRA_STATE = "_wxapi_sendauth_resp_state"

    /** Asks WeChat to authorise; the answer arrives as an intent to [entry] (code and [state]). */
    fun sendAuth(activity: Activity, entry: Class<out Activity>, state: String) {
        val code = SpUtils.getString("wechat_auth_code").ifEmpty {
            ("wx-" + UUID.randomUUID().toString().replace("-", "").take(16)).also { SpUtils.putString("wechat_auth_code", it) }
        }
        activity.startActivity(Intent(activity, entry).putExtra(EXTRA_CODE, code).putExtra(EXTRA_STATE, state))
    }
}
