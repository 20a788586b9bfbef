package com.garrilix.common.bean.qcjb

/** Free energy taken (`takeLives`): the energy given and the energy now. */
class TakeLivesBean {
    class Result {
        var add: Int = 0
        var lives: Int = 0
    }
}
