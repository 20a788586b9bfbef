/*
 * Forwards the picture selector's permission-description callbacks to PermissionTipsHelper,
 * showing the file-permission tip over the scan fragment's activity and dismissing it on request.
 */
package com.garrilix.smzs.ui.fragment

import androidx.fragment.app.Fragment

import com.garrilix.smzs.utils.PermissionTipsHelper
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener

internal class ProxyClickPermissionListener(private val toolScanFragment: ToolScanFragment) : OnPermissionDescriptionListener {
  override fun onPermissionDescription(fragment: Fragment?, ss: Array<String?>) {
    PermissionTipsHelper.showTips(toolScanFragment.activity, PermissionTipsHelper.PermissionType.FILE)
  }

  override fun onDismiss(fragment: Fragment?) {
    PermissionTipsHelper.dismissPopup()
  }
}
