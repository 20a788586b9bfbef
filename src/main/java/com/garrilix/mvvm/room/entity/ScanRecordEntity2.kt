package com.garrilix.mvvm.room.entity

/** A card scan kept on the device: the front and back images and the crop rectangle of each. */
data class ScanRecordEntity2(
    var type: Int = 0,
    var mUserId: String = "",
    var imaUrlFace: String = "",
    var imaUrlBack: String = "",
    var rectTop: Int = 0,
    var rectLeft: Int = 0,
    var rectBottom: Int = 0,
    var rectRight: Int = 0,
    var rectTopBack: Int = 0,
    var rectLeftBack: Int = 0,
    var rectBottomBack: Int = 0,
    var rectRightBack: Int = 0,
    var id: Int = 0,
    var createTime: Long = System.currentTimeMillis()
)
