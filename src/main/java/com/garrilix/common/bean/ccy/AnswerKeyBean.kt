package com.garrilix.common.bean.ccy

/** A key under the idiom grid: its character and whether it is used (hidden). */
class AnswerKeyBean {
    var keyStr: String = ""
    var isHide: Boolean = false
}
