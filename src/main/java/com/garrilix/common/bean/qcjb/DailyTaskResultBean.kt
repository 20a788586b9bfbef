package com.garrilix.common.bean.qcjb

/** Today's withdraw task of the quiz (`answerDailyTask`): questions needed and done, its reward taken or not. */
class DailyTaskResultBean {
    class Result {
        var cgrwtx: Cgrwtx? = null
    }

    class Cgrwtx {
        var finish_num: Int = 0
        var need_num: Int = 0
        var is_tx: Boolean = false
        var money: String = ""
    }
}
