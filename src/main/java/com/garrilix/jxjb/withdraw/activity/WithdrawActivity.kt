package com.garrilix.jxjb.withdraw.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment

/**
 * The withdraw page's host: shows WithdrawFragment as a full-screen dialog over it (the fragment
 * finishes it on close; a dialog closed by back closes it too) and hands permission results on to it.
 */
@Route(path = "/b_walk_feed/NewWithDrawActivity")
class WithdrawActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) WithdrawFragment.getFragmentInstance().showFragment(supportFragmentManager)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is WithdrawFragment && !isFinishing && !isChangingConfigurations) finish()
            }
        }, false)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        supportFragmentManager.fragments.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }
}
