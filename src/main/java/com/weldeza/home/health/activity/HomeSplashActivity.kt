package com.weldeza.home.health.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.network.ApiClient
import com.weldeza.home.R
import unnamed.CallbackPair
import unnamed.RouterUtils
import unnamed.SpUtils

/**
 * The splash: asks for the agreement until it is accepted, then fetches the app config (keeping
 * the defaults when that fails) and opens the main screen.
 */
class HomeSplashActivity : AppCompatActivity() {

    private val agreement = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) goOn() else finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_splash)
        if (SpUtils.getBoolean(AgreementActivity.KEY_AGREEMENT_ACCEPTED)) {
            goOn()
        } else {
            agreement.launch(Intent(this, AgreementActivity::class.java))
        }
    }

    private fun goOn() = loadConfig { openMain() }

    private fun openMain() {
        if (!isDestroyed && RouterUtils.navigate(MAIN_PATH)) {
            finish()
        }
    }

    companion object {
        const val MAIN_PATH = "/library_mvvm/FeedMainActivity"

        /** Fetches the app config (keeping the defaults when that fails), then [done]. */
        fun loadConfig(done: () -> Unit) = ApiClient.request(null).requestConfig(CallbackPair({ config ->
            config?.let { AppConfigModel.mAppConfigBean = it }
            done()
        }, { done() }))
    }
}
