/*
 * Holds the integer codes that pages attach to ad requests and then match in ad events. The codes
 * fall in two blocks, 0 to 36 and 100 to 167, and each value is used once. The events carry only
 * the number, so a new code must take an unused value, or two pages would react to each other's
 * ads.
 */
package com.garrilix.common.event

/**
 * Ad action codes: the position an ad is shown for, which comes back in the ad events
 * (ContinueEvent, AdSkipEvent, ...) so each page knows the ad was its own. Every code is distinct.
 */
object AdActionCodes {

    /**
     * 0 sits below the numbered positions, so a code left at 0 matches none of them.
     */
    const val DEFAULT = 0

    /**
     * Positions run from 1 to 36 in steps of one, each equal to its own suffix; 37 to 99 are
     * unused.
     */
    const val POSITION_1 = 1
    const val POSITION_2 = 2
    const val POSITION_3 = 3
    const val POSITION_4 = 4
    const val POSITION_5 = 5
    const val POSITION_6 = 6
    const val POSITION_7 = 7
    const val POSITION_8 = 8
    const val POSITION_9 = 9
    const val POSITION_10 = 10
    const val POSITION_11 = 11
    const val POSITION_12 = 12
    const val POSITION_13 = 13
    const val POSITION_14 = 14
    const val POSITION_15 = 15
    const val POSITION_16 = 16
    const val POSITION_17 = 17
    const val POSITION_18 = 18
    const val POSITION_19 = 19
    const val POSITION_20 = 20
    const val POSITION_21 = 21
    const val POSITION_22 = 22
    const val POSITION_23 = 23
    const val POSITION_24 = 24
    const val POSITION_25 = 25
    const val POSITION_26 = 26
    const val POSITION_27 = 27
    const val POSITION_28 = 28
    const val POSITION_29 = 29
    const val POSITION_30 = 30
    const val POSITION_31 = 31
    const val POSITION_32 = 32
    const val POSITION_33 = 33
    const val POSITION_34 = 34
    const val POSITION_35 = 35
    const val POSITION_36 = 36

    /**
     * The named codes start at 100 and rise by one in the order listed, so ACTION_1 to ACTION_4
     * are 100 to 103.
     */
    const val ACTION_1 = 100
    const val ACTION_2 = 101
    const val ACTION_3 = 102
    const val ACTION_4 = 103
    const val ACTION_AD_COMPLETE = 104
    const val ACTION_AD_SKIP = 105
    const val ACTION_CONTINUE = 106
    const val AD_CLOSE = 107
    const val AD_CLOSED = 108
    const val AD_CONTINUE = 109
    const val AD_FINISH = 110
    const val AD_FINISHED = 111
    const val AD_PASS = 112
    const val AD_REWARD = 113
    const val AD_REWARDED = 114
    const val AD_SKIP = 115
    const val AD_SKIPPED = 116
    const val AI_DRAW_UNLOCK = 117
    const val BIND_WX_WIN_HOME = 118
    const val CAPTURE_AD = 119
    const val CARD_SCAN_UNLOCK = 120
    const val CLOSE_AD = 121
    /**
     * DEFAULT_AD_ACTION, DEFAULT_AD_POSITION and DEFAULT_AD_TYPE are 122 to 124, apart from
     * DEFAULT at 0, so comparing against one never matches the other.
     */
    const val DEFAULT_AD_ACTION = 122
    const val DEFAULT_AD_POSITION = 123
    const val DEFAULT_AD_TYPE = 124
    const val DEFAULT_UNLOCK = 125
    const val ENERGY_REWARD = 126
    const val FACE_SWAPPER = 127
    const val FINISH_AD = 128
    const val GOLD_POSITION = 129
    const val HOME_GET_COUNTDOWN_AD = 130
    const val HOME_TASK = 131
    const val JLSP_UNLOCK = 132
    const val OLD_PHOTO_REPAIR = 133
    const val OLD_PIC_UNLOCK = 134
    const val PICTURE_AD_ACTION = 135
    const val PICTURE_SCAN = 136
    const val POSITION_AD = 137
    const val RED_PACK_REWARD = 138
    const val REQUEST_EXTRA_COMPLETE = 139
    const val REQUEST_EXTRA_VIDEO = 140
    const val REQUEST_FREE_UNLOCK = 141
    const val REQUEST_RANDOM_UNLOCK = 142
    const val REQUEST_TASK_VIDEO = 143
    const val RESULT_AD = 144
    const val RETRY = 145
    const val RETURN_VIDEO_AD = 146
    const val REWARD_AD = 147
    const val SAVE_AD = 148
    const val SAVE_IMAGE = 149
    const val SCAN_RESULT = 150
    const val SKIP = 151
    const val SKIP_AD = 152
    const val TAKE_WELFARE = 153
    const val TEXT_EMOTION_RECOGNIZE = 154
    const val TOOL_THERMOMETRY = 155
    const val TOOL_UNLOCK_AD = 156
    const val UNLOCK_AD = 157
    const val UNLOCK_AD_TYPE3 = 158
    const val UNLOCK_SCAN_FULL_SCREEN = 159
    const val UNLOCK_SCAN_INTER = 160
    const val UNLOCK_SCAN_REWARD = 161
    const val VIDEO_UNLOCK = 162
    const val WECHAT_BIND = 163
    const val WECHAT_LOGIN = 164
    const val WITHDRAW = 165
    const val WX_BIND = 166
    /**
     * The last code, 167, breaks the upper-case naming but works like the others; the next free
     * value after this block is 168.
     */
    const val resultAdCode = 167
}
