// Stand-in for the app's Alipay authorisation (the Alipay SDK's OpenAuthTask), which can't be had:
// the user "authorises" at once and an auth code comes back, taken from the setting
// `alipay_auth_code` (SharedPreferences), else made from the auth string. [auth] then binds the
// account to the signed-in user on the app's server.
package com.garrilix.common.utils.ali

import android.app.Activity
import android.net.Uri
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.event.AuthResultEvent
import com.garrilix.common.network.ApiClient
import unnamed.ApiRequest
import unnamed.SpUtils
import unnamed.UserManager

object AliAuthHelper {

    /** Authorises with [authStr] (the server's query string); [onEvent] gets the result, [onFail] a refusal. */
    fun startAuth(activity: Activity?, authStr: String, onEvent: (AuthResultEvent) -> Unit, onFail: () -> Unit) {
        if (activity == null || authStr.isEmpty()) {
            onFail()
            return
        }
        val query = Uri.parse("?$authStr")
        val code = SpUtils.getString("alipay_auth_code").ifEmpty { "auth-" + authStr.hashCode().toUInt().toString(16) }
        onEvent(AuthResultEvent(code, query.getQueryParameter("app_id").orEmpty(), query.getQueryParameter("pid").orEmpty()))
    }

    /** Authorises with [authStr], then binds the account to the signed-in user on the server: [onBound], else [onFail]. */
    fun auth(activity: Activity?, authStr: String, onBound: () -> Unit, onFail: () -> Unit) = startAuth(activity, authStr, { event ->
        ApiClient.request(null).bindAlipay(UserManager.getInstance().getUserId(), event.appId, event.authCode,
            object : ApiRequest.RequestCallback<BaseRequestModel> {
                override fun onSuccess(data: BaseRequestModel?, code: Int, msg: String?) = onBound()

                override fun onFailed(isFromCache: Boolean, code: Int, msg: String?) = onFail()
            })
    }, onFail)
}
