package unnamed

import com.garrilix.common.bean.tx.WechatBean

/**
 * Told how binding a WeChat account for withdrawals ([WechatHelper.bindWechat]) ended.
 */
interface WechatBindCallback {

    fun onBindWxSuccess(wechatBean: WechatBean?)

    fun onBindWxFailed(msg: String?)
}
