package com.garrilix.common.bean.ccy

/** A scored answer (`answerSubmit`): the challenge finished or not, and the progress as in QuestionIdiomBean. */
class AnswerResultBean {
    var isFinishCg: Boolean = false
    var level_rate_start: Int = 0
    var level_rate_end: Int = 0
    var isQuestion_red_record: Boolean = false
    var level_video_switch: Int = 0
    var withdraw_rate_start: Int = 0
    var withdraw_rate_end: Int = 0
}
