package com.garrilix.common.bean.qcjb

/** A task's red packet taken (`answerTakeTask`): its money (yuan). */
class GameTaskResultBean {
    class Result {
        var red: String = ""
    }
}
