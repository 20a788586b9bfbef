package com.garrilix.common.bean.qcjb

/**
 * What a bottom (banner) ad slot is for: whether it sits in a dialog, the page or dialog it is
 * reported under, and the draw id of a reward it belongs to ("" for none).
 */
data class BottomADParam(
    val isDialog: Boolean,
    val module_type: String,
    val did: String
)
