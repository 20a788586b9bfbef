/*
 * Requests the cash list once on a fresh start and shows it in a dialog fragment found by its tag.
 * A lifecycle callback finishes the activity when that dialog's view is destroyed outside a
 * configuration change.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.network.ApiClient
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import unnamed.CallbackPair

/**
 * The hundred-yuan cash activity: its dialog (NewBYHongBaoDialogFragment) with the server's
 * participants and recent winners, over a transparent window; it ends with the dialog.
 */
class CashRedEnvelopeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is registered before the restore check below, so a dialog restored after recreation
        // is watched as well. Passing false limits it to this manager's own fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is NewBYHongBaoDialogFragment && !isChangingConfigurations) finish()
            }
        }, false)
        // After recreation the restored dialog is already present, so no second request or dialog
        // is made.
        if (savedInstanceState != null &&
            supportFragmentManager.findFragmentByTag(NewBYHongBaoDialogFragment.getTagName()) != null) return
        ApiClient.request(null).baiYuanList(CallbackPair({ list ->
            if (list == null || isFinishing || supportFragmentManager.isStateSaved) {
                finish()
                return@CallbackPair
            }
            NewBYHongBaoDialogFragment.newInstance().apply {
                setListData(null, 0, list)
            }.show(supportFragmentManager, NewBYHongBaoDialogFragment.getTagName())
        }, { finish() }))
    }
}
