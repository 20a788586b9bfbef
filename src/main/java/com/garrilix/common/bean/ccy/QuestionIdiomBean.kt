package com.garrilix.common.bean.ccy

/**
 * The quiz page (`answerQuestion`): the question, the challenge, the energy, the progress to the
 * next red packet (level_rate_*, its pack opened or not, opened through a video or not) and to the
 * next withdraw level (withdraw_rate_*).
 */
class QuestionIdiomBean {
    val questions: QuestionsBean? = null
    val cgInfo: IdiomCGInfoBean? = null
    val live: AnswerUserInfoBean.Live? = null
    var level_rate_start: Int = 0
    var level_rate_end: Int = 0
    var isQuestion_red_record: Boolean = false
    var level_video_switch: Int = 0
    var withdraw_rate_start: Int = 0
    var withdraw_rate_end: Int = 0
}
