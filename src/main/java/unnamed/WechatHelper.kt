package unnamed

import android.app.Activity
import com.garrilix.common.bean.LoginBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.network.ApiClient
import com.garrilix.walk.home.activity.WeChatSignInActivity
import standin.wechat.WeChatSdk

/**
 * WeChat sign-in and binding. [requestLogin] / [startBind] ask WeChat to authorise; its code comes
 * back as a BindWXEvent tagged with the position asked for, and the page hands it to
 * [onCodeReceived] (sign in: the server's user for the code, with WeChat bound) or [bindWechat]
 * (bind WeChat to the signed-in user for withdrawals).
 */
class WechatHelper private constructor(
    private val activity: Activity?,
    private val loginListener: LoginResultListener?,
    private val bindCallback: WechatBindCallback?
) {

    constructor(activity: Activity?, listener: LoginResultListener) : this(activity, listener, null)

    constructor(activity: Activity?, callback: WechatBindCallback) : this(activity, null, callback)

    fun requestLogin(position: String) {
        activity?.let { WeChatSdk.sendAuth(it, WeChatSignInActivity::class.java, position) }
    }

    fun startBind(position: String = AdActionCodes.BIND_WX_WIN_HOME.toString()) {
        activity?.let { WeChatSdk.sendAuth(it, WeChatSignInActivity::class.java, position) }
    }

    fun onCodeReceived(code: String) {
        ApiClient.request(null).login(code, CallbackPair<LoginBean>({
            bind(code, { loginListener?.onWechatLoginSuccess(it) }, { loginListener?.onWechatLoginFailed(it) })
        }, { loginListener?.onWechatLoginFailed(it.errMsg) }))
    }

    fun bindWechat(code: String) {
        bind(code, { bindCallback?.onBindWxSuccess(it) }, { bindCallback?.onBindWxFailed(it) })
    }

    private fun bind(code: String, success: (WechatBean?) -> Unit, failure: (String) -> Unit) {
        ApiClient.request(null).bindWechat(code, CallbackPair(success, { failure(it.errMsg) }))
    }
}
