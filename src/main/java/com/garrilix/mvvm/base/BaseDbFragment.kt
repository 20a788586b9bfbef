package com.garrilix.mvvm.base

import android.content.Intent
import android.os.SystemClock
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import com.garrilix.common.app.AppConstants

/**
 * The screens' fragment base: [BaseVmDbFragment] plus opening other fragments as pages of their own
 * and the VIP check that suppresses ads.
 */
abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    /** When the last call of [isFastClick] that was let through happened. */
    private var lastAllowedClickTime = -FAST_CLICK_INTERVAL_MS

    /** Opens [fragment] as a page of its own, in a [BaseReplaceFragmentActivity]. */
    fun startFragment(fragment: Fragment) {
        BaseReplaceFragmentActivity.start(fragment, activity)
    }

    /** The intent that opens [fragment] as a page of its own, for an activity-result launcher. */
    fun createFragmentIntent(fragment: Fragment): Intent = BaseReplaceFragmentActivity.createIntent(fragment, activity)

    /** Whether the user is a VIP, who is shown no ads. */
    fun isVip(): Boolean = AppConstants.isAdDisabled()

    /** Whether this call comes less than [FAST_CLICK_INTERVAL_MS] after the last one let through. */
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastAllowedClickTime < FAST_CLICK_INTERVAL_MS) return true
        lastAllowedClickTime = now
        return false
    }

    companion object {
        private const val FAST_CLICK_INTERVAL_MS = 500L
    }
}
