package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.AppConstants
import java.util.UUID

/**
 * An activity that shows one fragment as its whole page. The fragment instance is handed over
 * through a static map keyed by a token in the intent; the extras given to the start functions
 * are put into the intent, where the fragment reads them from its activity. Permission results are
 * handed on to the fragment.
 */
class BaseReplaceFragmentActivity : AppCompatActivity() {

    /** Set to true when the user backs out of the page, so the fragment can cancel pending work first. */
    val resetLiveData = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState != null) return
        val fragment = intent.getStringExtra(EXTRA_FRAGMENT_TOKEN)?.let { pendingFragments.remove(it) }
        if (fragment == null) {
            finish()
            return
        }
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    override fun onBackPressed() {
        resetLiveData.value = true
        super.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        supportFragmentManager.fragments.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    companion object {
        private const val EXTRA_FRAGMENT_TOKEN = "base_replace_fragment_token"

        /** Fragments whose activity has been asked for but has not yet taken them, by token. */
        private val pendingFragments = HashMap<String, Fragment>()

        /**
         * The intent that opens [fragment] in a [BaseReplaceFragmentActivity]. [context] only names
         * the package; without one the application context does.
         */
        fun createIntent(fragment: Fragment, context: Context?): Intent {
            val token = UUID.randomUUID().toString()
            pendingFragments[token] = fragment
            return Intent(context ?: AppConstants.appContext, BaseReplaceFragmentActivity::class.java)
                .putExtra(EXTRA_FRAGMENT_TOKEN, token)
        }

        /** Opens [fragment], with [extras] in the activity's intent; nothing happens without a [context]. */
        @JvmOverloads
        fun start(fragment: Fragment, context: Context?, extras: Bundle? = null) {
            if (context == null) return
            val intent = createIntent(fragment, context)
            if (extras != null) intent.putExtras(extras)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Opens [fragment] through [launcher], which gets the page's result. */
        fun start(fragment: Fragment, context: Context?, launcher: ActivityResultLauncher<Intent>) {
            start(fragment, context, null, launcher)
        }

        /** Opens [fragment] with [extras] in the activity's intent through [launcher], which gets the page's result. */
        fun start(fragment: Fragment, context: Context?, extras: Bundle?, launcher: ActivityResultLauncher<Intent>) {
            val intent = createIntent(fragment, context)
            if (extras != null) intent.putExtras(extras)
            launcher.launch(intent)
        }
    }
}
