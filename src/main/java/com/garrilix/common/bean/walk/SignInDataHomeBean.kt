package com.garrilix.common.bean.walk

import com.google.gson.annotations.SerializedName

/**
 * The sign-in calendar of the reward home (the `signInData` answer): one entry a day.
 */
class SignInDataHomeBean(val daily_gold: List<DailyGold> = emptyList()) {

    /**
     * One day of the calendar: its number, the money it pays, whether it is signed, whether it is
     * today, and how many reward videos its sign-in takes (0: none).
     */
    class DailyGold(
        val day: Int = 0,
        val money: String = "",
        val signed: Boolean = false,
        @SerializedName("is_today")
        private val today: Boolean = false,
        val jlsp_num: Int = 0
    ) {
        /** 1 for the last day of the calendar. */
        var itemType: Int = 0

        /** Today's day number, set on every entry for its look. */
        var todayDay: Int = 0
            private set

        fun is_today(): Boolean = today

        fun setToday(day: Int) {
            todayDay = day
        }
    }
}
