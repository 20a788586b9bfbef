package unnamed

import android.app.Activity
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ali.AliAuthHelper

/**
 * Binds an Alipay account for withdrawals: the server's authorisation string, the user's
 * authorisation in Alipay, then the binding on the server; [callback] is told how it ended.
 */
class CashoutHelper(private val activity: Activity?, private val callback: AliBindCallback) {

    fun startBind() {
        ApiClient.request(null).requestAlipayAuth(CallbackPair<AlipayAuthBean.Result>({ auth ->
            AliAuthHelper.auth(activity, auth?.auth_str.orEmpty(), { callback.onBindAliSuccess() }, { callback.onBindAliFailed("授权失败") })
        }, { callback.onBindAliFailed(it.errMsg) }))
    }
}
