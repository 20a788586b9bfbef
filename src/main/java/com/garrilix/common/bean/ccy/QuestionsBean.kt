package com.garrilix.common.bean.ccy

/** A question: its number in the challenge, its idioms and the characters of its keys. */
class QuestionsBean {
    var id: Int = 0
    var question_num: Int = 0
    var idiom: List<IdiomCharsBean>? = null
    var answer_str: List<String>? = null
}
