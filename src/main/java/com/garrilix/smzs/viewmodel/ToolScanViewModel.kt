/*
 * Adds nothing to BaseViewModel; it holds no state and no methods.
 */
package com.garrilix.smzs.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolScanViewModel : BaseViewModel() {
}
