package com.garrilix.common.bean.qcjb

/** A quiz sign-in (`answerSignIn`): the energy it gave. */
class SignInResultBean {
    class Result {
        var gold: Int = 0
    }
}
