// Stand-in for the app's YiDun (NetEase) wrapper of the one-click phone check, whose SDK can't be had
// (the captcha is the com.netease.nis.captcha stand-in): the phone check passes at once and hands
// back a token and an access code (made from the setting `phone_number`, default 13800000000); the
// SIM's iccid and imsi (for the phone check by SIM) are made from the same setting. The server
// stand-in checks them (verifyPhone).
package com.garrilix.common.auth.yidun

import android.app.Activity
import java.util.UUID
import unnamed.SpUtils

class YiDunHelper private constructor() {

    /** The one-click phone check: [callback] gets the token and the access code ("" and "" when it fails). */
    fun getPhoneToken(callback: (String, String) -> Unit) {
        val phone = SpUtils.getString("phone_number", "13800000000")
        callback("yd-" + UUID.randomUUID().toString().replace("-", ""), "ac-" + UUID.nameUUIDFromBytes(phone.toByteArray()))
    }

    /** Prepares the one-click check over [activity]; [onUnavailable] runs when this phone can't use it (never here). */
    fun prepare(activity: Activity, onUnavailable: () -> Unit) {}

    /** The SIM's [callback] (iccid, imsi) once the phone-state permission was asked for. */
    fun setPermissionCallback(callback: (String, String) -> Unit) {
        val phone = SpUtils.getString("phone_number", "13800000000")
        callback("8986" + phone.padStart(16, '0'), "46000" + phone.takeLast(10))
    }

    companion object {
        private val instance = YiDunHelper()

        @JvmStatic
        fun getInstance(): YiDunHelper = instance
    }
}
