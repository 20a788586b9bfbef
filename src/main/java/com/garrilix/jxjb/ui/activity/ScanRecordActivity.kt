/*
 * Puts a ScanRecordFragment into the activity's content view, only on a fresh start.
 */
package com.garrilix.jxjb.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.jxjb.ui.fragment.ScanRecordFragment

/** The reward shell's scan records page: hosts ScanRecordFragment. */
class ScanRecordActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the earlier fragment, and replacing it again
        // would drop its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, ScanRecordFragment()).commit()
        }
    }
}
