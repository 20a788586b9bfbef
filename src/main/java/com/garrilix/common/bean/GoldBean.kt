package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

/**
 * A gold reward: the message, the user's balances after it and the texts of the result dialog.
 */
class GoldBean(
    val msg: String = "",
    val did: String? = null,
    val hongbao: String? = null,
    val money: String? = null,
    val user_money: Double? = null,
    val user_hongbao: String? = null,
    @SerializedName("is_last_one")
    val isLastOne: Boolean? = null,
    val tx_tips: String? = null,
    val fanbei_text: String? = null,
    /** The gold this reward paid. */
    val gold: String? = null
)
