package com.garrilix.common.bean.tx

/**
 * The WeChat account the server bound to the user (`bindWechat` answer): its nickname and picture.
 */
class WechatBean(val nickname: String? = null, val headimgurl: String? = null)
