/*
 * An empty view model for the scan feed that adds nothing to BaseViewModel.
 */
package com.garrilix.smzs.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class FeedScanViewModel : BaseViewModel() {

}
