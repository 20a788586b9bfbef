/*
 * Measure-distance screen ViewModel, adding nothing to BaseScanAdViewModel.
 */
package com.garrilix.znsm.viewmodel

import com.garrilix.smzs.viewmodel.BaseScanAdViewModel

class ToolMeasureDistanceViewModel : BaseScanAdViewModel() {

}
