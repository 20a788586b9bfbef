package com.garrilix.walk.home.activity

import android.app.Activity
import android.os.Bundle
import com.garrilix.common.bean.walk.BindWXEvent
import org.greenrobot.eventbus.EventBus
import standin.wechat.WeChatSdk

/**
 * Where WeChat returns after a sign-in: hands the auth code, with the position (state) that asked
 * for it, to the app as a [BindWXEvent] and closes.
 */
class WeChatSignInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val code = intent.getStringExtra(WeChatSdk.EXTRA_CODE)
        if (!code.isNullOrEmpty()) {
            EventBus.getDefault().post(BindWXEvent(code, intent.getStringExtra(WeChatSdk.EXTRA_STATE)))
        }
        finish()
    }
}
