package com.garrilix.znsm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.smzs.viewmodel.BaseScanAdViewModel

/**
 * The old-photo repair intro page: the ad flow of the scan tools, and whether the before/after
 * preview still plays by itself (a touch stops it).
 */
class ToolStartOldPicViewModel : BaseScanAdViewModel() {

    val autoPlay = MutableLiveData(true)
}
