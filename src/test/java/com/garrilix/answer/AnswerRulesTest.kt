package com.garrilix.answer

import android.os.Looper
import com.garrilix.common.bean.LoginBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.AppServer
import unnamed.CallbackPair

/** The rules the quiz rests on, as the app's client meets them: energy, sign-in, tasks. */
@RunWith(RobolectricTestRunner::class)
class AnswerRulesTest {

    private val api get() = ApiClient.request(null)

    /** Makes the call with a callback and waits for it: the answer, or the refusal's message. */
    private fun <T> ask(call: (CallbackPair<T>) -> Unit): Any? {
        var outcome: Any? = Unit
        call(CallbackPair({ outcome = it }, { outcome = it.errMsg }))
        repeat(100) {
            if (outcome != Unit) return outcome
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return outcome
    }

    @Before
    fun user() {
        AppServer.startAndPointApp(RuntimeEnvironment.getApplication())
        ask<LoginBean> { api.login("rules-" + System.nanoTime(), it) }
    }

    /** Reports the current question answered, as the quiz does. */
    private fun answer(): Any? {
        val question = (ask<QuestionIdiomBean> { api.answerQuestion(it) } as QuestionIdiomBean).questions!!
        return ask<AnswerResultBean> { api.answerSubmit(question.id.toString(), question.question_num.toString(), "0", it) }
    }

    private fun lives() = (ask<AnswerUserInfoBean> { api.answerUserInfo(it) } as AnswerUserInfoBean).live.lives

    @Test
    fun eachAnswerCostsEnergyAndWithoutEnergyNoneIsScored() {
        repeat(5) { answer() }
        assertEquals(0, lives())
        assertEquals("能量值不足", answer())
        assertEquals("题目已更新", ask<AnswerResultBean> { api.answerSubmit("1", "1", "0", it) })
    }

    @Test
    fun theSignInGivesTodaysEnergyOnce() {
        assertEquals("只能签到今天", ask<SignInResultBean.Result> { api.answerSignIn("1", "2", it) })
        assertEquals(1, (ask<SignInResultBean.Result> { api.answerSignIn("1", "1", it) } as SignInResultBean.Result).gold)
        assertEquals(6, lives())
        assertEquals("今日已签到", ask<SignInResultBean.Result> { api.answerSignIn("1", "2", it) })
    }

    @Test
    fun aTaskIsTakenOnceItIsDoneAndOnlyOnce() {
        assertEquals("任务未完成", ask<GameTaskResultBean.Result> { api.answerTakeTask("2", it) })
        repeat(3) { answer() }
        assertEquals("0.1", (ask<GameTaskResultBean.Result> { api.answerTakeTask("2", it) } as GameTaskResultBean.Result).red)
        assertEquals("任务未完成", ask<GameTaskResultBean.Result> { api.answerTakeTask("2", it) })
        assertEquals("0.1", (ask<AnswerWithdrawBean.Result> { api.answerWallet(it) } as AnswerWithdrawBean.Result).money)
    }
}
