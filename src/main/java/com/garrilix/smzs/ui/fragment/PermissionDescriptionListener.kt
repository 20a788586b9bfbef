/*
 * Shows the file-permission tips popup on the scan fragment's activity when the picture selector
 * asks for a permission explanation, and closes it on dismissal; the passed fragment and
 * permission array go unused.
 */
package com.garrilix.smzs.ui.fragment

import androidx.fragment.app.Fragment
import com.garrilix.smzs.utils.PermissionTipsHelper
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener

class PermissionDescriptionListener(private val scanFragment: ToolCardScanFragment) :
    OnPermissionDescriptionListener {
    override fun onDismiss(fragment: Fragment?) {
        PermissionTipsHelper.dismissPopup()
    }

    override fun onPermissionDescription(fragment: Fragment?, permissionArray: Array<out String>?) {
        PermissionTipsHelper.showTips(
            scanFragment.activity,
            PermissionTipsHelper.PermissionType.FILE
        )
    }

}
