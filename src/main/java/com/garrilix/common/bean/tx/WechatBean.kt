package com.garrilix.common.bean.tx

/**
 * The WeChat account the server bound to the user (`bindWechat` answer): its nickname.
 */
class WechatBean(val nickname: String? = null)
