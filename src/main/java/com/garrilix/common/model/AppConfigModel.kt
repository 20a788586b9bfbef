package com.garrilix.common.model

import com.garrilix.common.bean.AppConfigBean

/**
 * Holds the app config last received from the server; an empty config until then.
 */
object AppConfigModel {

    @JvmField
    var mAppConfigBean: AppConfigBean = AppConfigBean()
}
