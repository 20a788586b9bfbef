package unnamed

import com.garrilix.common.bean.tx.WechatBean

/**
 * Told how a WeChat ([WechatHelper]) or Alipay ([AlipayHelper]) sign-in ended.
 */
interface LoginResultListener {

    fun onWechatLoginSuccess(info: WechatBean?)

    fun onWechatLoginFailed(msg: String?)

    fun onAlipayLoginSuccess()

    fun onAlipayLoginFailed(msg: String?)
}
