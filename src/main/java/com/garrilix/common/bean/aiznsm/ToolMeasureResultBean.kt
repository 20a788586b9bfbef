package com.garrilix.common.bean.aiznsm

import androidx.annotation.Keep

/**
 * One distance/height measurement handed from the camera page to its result page: the user's
 * [height] in cm, the two aim angles in degrees, and the target's height and distance in metres.
 */
@Keep
data class ToolMeasureResultBean(
    var height: Int? = null,
    var bottomAngle: Float? = null,
    var topAngle: Float? = null,
    var targetHeight: Float? = null,
    var targetDistance: Float? = null,
)
