/*
 * Chains four asynchronous steps, each started from the previous step's success:
 * requestAlipayAuth, AliAuthHelper.startAuth, login with the auth code, then bindAlipay with the
 * new uid. Only a successful bind reaches onAlipayLoginSuccess, and every failure path ends in
 * onAlipayLoginFailed.
 */
package unnamed

import android.app.Activity
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.LoginBean
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ali.AliAuthHelper

/**
 * Alipay sign-in: the server's authorisation string, the user's authorisation in Alipay, then the
 * server's user for the auth code, with Alipay bound to it.
 */
class AlipayHelper(private val activity: Activity?, private val listener: LoginResultListener) {

    fun login() {
        // All four failure paths report through this one listener call.
        val failed = { msg: String -> listener.onAlipayLoginFailed(msg) }
        // A null auth result or uid is passed on as an empty string rather than stopping the
        // chain.
        ApiClient.request(null).requestAlipayAuth(CallbackPair<AlipayAuthBean.Result>({ auth ->
            AliAuthHelper.startAuth(activity, auth?.auth_str.orEmpty(), { event ->
                ApiClient.request(null).login(event.authCode, CallbackPair<LoginBean>({ user ->
                    ApiClient.request(null).bindAlipay(user?.uid.orEmpty(), event.appId, event.authCode,
                        object : ApiRequest.RequestCallback<BaseRequestModel> {
                            override fun onSuccess(data: BaseRequestModel?, code: Int, msg: String?) = listener.onAlipayLoginSuccess()

                            override fun onFailed(isFromCache: Boolean, code: Int, msg: String?) = failed(msg.orEmpty())
                        })
                }, { failed(it.errMsg) }))
            }, { failed("授权失败") })
        }, { failed(it.errMsg) }))
    }
}
