/*
 * Answers the splash's launch for a result: agreeing saves the flag and returns RESULT_OK, while
 * disagreeing or pressing back calls finishAffinity instead.
 */
package com.weldeza.home.health.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.app.AppKT
import com.weldeza.home.R
import unnamed.SpUtils

/**
 * The consent screen: accepting stores that and starts the SDKs; refusing closes the app.
 */
class AgreementActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)
        findViewById<TextView>(R.id.tvAgree).setOnClickListener {
            // The safe cast skips initSdk when the application is not an AppKT, and the flag is
            // saved either way.
            SpUtils.putBoolean(KEY_AGREEMENT_ACCEPTED, true)
            (application as? AppKT)?.initSdk()
            setResult(RESULT_OK)
            finish()
        }
        findViewById<TextView>(R.id.tvDisagree).setOnClickListener {
            finishAffinity()
        }
    }

    override fun onBackPressed() {
        finishAffinity()
    }

    companion object {
        /**
         * HomeSplashActivity reads this key to skip this screen.
         */
        const val KEY_AGREEMENT_ACCEPTED = "KEY_AGREEMENT_ACCEPTED"
    }
}
