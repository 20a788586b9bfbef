package com.garrilix.common.bean

/**
 * The server's answer to a passed captcha (`verifyCaptcha`): the validate string it checked.
 */
class YiDunVerifyBean(val validate: String? = null)
