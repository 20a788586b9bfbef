package com.garrilix.common.bean.qcjb

/**
 * What leaving the quiz offers (`answerBack`): is_show 1 shows the retain dialog with its title, text
 * and the action of its button (ksp ad pass, qcj lottery, qqd sign-in, txw withdraw the task reward
 * of tip_obj.date); 0 lets the user go.
 */
class AnswerBackBean {
    val outres: Outres = Outres()

    class Outres {
        var is_show: Int = 0
        var title: String = ""
        var content: String = ""
        var btn_text: String = ""
        var action: String = ""
        val tip_obj: TipObj = TipObj()
    }

    class TipObj {
        var date: String = ""
    }
}
