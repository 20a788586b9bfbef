package com.garrilix.common.model.scan

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * The weather answer for one place.
 */
class ToolWeatherResultModel(val result: Result? = null) {

    /** The place's name and its weather values. */
    class Result(
        @SerializedName("city_name")
        val cityName: String? = null,
        @SerializedName("rs_list")
        val rsList: List<Rs>? = null
    ) {
        /**
         * One weather value (1 temperature, ...): its name, two readings and their unit. The
         * screen marks the selected one and widens one to a full row.
         */
        class Rs(
            val id: Int = 0,
            val name: String? = null,
            val t1: String? = null,
            val t2: String? = null,
            @SerializedName("dan_wei")
            val danWei: String? = null,
            @SerializedName("item_type")
            override val itemType: Int = 0
        ) : MultiItemEntity {
            var isSelect: Boolean = false
            var spanSize: Int = 1
        }
    }
}
