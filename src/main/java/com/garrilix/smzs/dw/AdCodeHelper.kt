package com.garrilix.smzs.dw

import com.baidu.location.BDLocation

/** Reads the administrative area code (adcode) that the weather lookup needs from a location fix. */
object AdCodeHelper {

    /** The fix's adcode, or "" when there is no fix or it carries none. */
    fun getAdCode(location: BDLocation?): String = location?.adCode.orEmpty()
}
