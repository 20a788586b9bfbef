/*
 * Calls the quiz and home view models directly, with no page, against the server AppServer starts,
 * for a new user in each test. The helpers null out a LiveData before asking again, so that each
 * wait ends on the new answer and not on one left from an earlier call.
 */
package com.garrilix.answer

import com.weldeza.home.idleUntil
import android.os.Looper
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.answer.mvvm.viewmodel.AnswerIdiomThousandViewModel
import com.garrilix.common.bean.LoginBean
import com.garrilix.common.network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.AppServer
import unnamed.CallbackPair

/** The rules the quiz rests on, as its view models meet them on the server: energy, sign-in, tasks. */
@RunWith(RobolectricTestRunner::class)
class AnswerRulesTest {

    /**
     * JUnit makes a new test instance per test, so each test has its own view model.
     */
    private val quiz = AnswerIdiomThousandViewModel()

    /** Runs the main looper, with real time for the server's answers, until [done]. */
    private fun idleUntil(done: () -> Boolean) = idleUntil(100, 0, 20, done)

    @Before
    fun user() {
        AppServer.startAndPointApp(RuntimeEnvironment.getApplication())
        var ready = false
        // nanoTime keeps each test's login id, and so its user, new.
        ApiClient.request(null).login("rules-" + System.nanoTime(), CallbackPair<LoginBean>({ ready = true }, {}))
        idleUntil { ready }
    }

    /** Answers the current question as the quiz reports it; true when it was scored. */
    private fun answer(): Boolean {
        // Cleared first so that the wait below ends on this fetch and not on the last one.
        quiz.questionData.value = null
        quiz.getQuestionData()
        idleUntil { quiz.questionData.value != null }
        val question = quiz.questionData.value!!.questions!!
        val before = quiz.answerResultData.value
        // Reset so that only a toast raised by this submit can end the wait.
        ShadowToast.reset()
        quiz.submitAnswer(question.id.toString(), question.question_num.toString(), "0")
        // Ends on a newly posted result object (compared by identity) or on a refusal toast.
        idleUntil { quiz.answerResultData.value !== before || ShadowToast.getLatestToast() != null }
        // Scored only when a different result object was posted.
        return quiz.answerResultData.value !== before
    }

    private fun lives(): Int {
        // Cleared for the same reason as the question data above.
        quiz.userInfoData.value = null
        quiz.getUserInfo()
        idleUntil { quiz.userInfoData.value != null }
        return quiz.userInfoData.value!!.live.lives
    }

    @Test
    fun eachAnswerCostsEnergyAndWithoutEnergyNoneIsScored() {
        // Five lives and one per answer: five scored answers leave 0.
        repeat(5) { assertEquals(true, answer()) }
        assertEquals(0, lives())
        assertEquals(false, answer())
        // The sixth answer is refused with this toast instead of a result.
        assertEquals("能量值不足", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theSignInGivesTodaysEnergyOnce() {
        // Before the sign-in is made this call posts null: isInitialized turns true while the
        // value stays null.
        quiz.signIn(1, 2)
        idleUntil { quiz.signInResultData.isInitialized }
        assertNull(quiz.signInResultData.value)
        quiz.signIn(1, 1)
        idleUntil { quiz.signInResultData.value != null }
        // The sign-in pays gold 1 and adds one life: 5 becomes 6.
        assertEquals(1, quiz.signInResultData.value!!.gold)
        assertEquals(6, lives())
        quiz.signIn(1, 2)
        // A second call the same day posts null again.
        idleUntil { quiz.signInResultData.value == null }
        assertNull(quiz.signInResultData.value)
    }

    @Test
    fun aTaskIsTakenOnceItIsDoneAndOnlyOnce() {
        val tasks = AnswerHomeViewModel()
        // Before any answers the task is not done and a toast says so.
        tasks.takeTask("2")
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("任务未完成", ShadowToast.getTextOfLatestToast())
        // Three answers complete the task.
        repeat(3) { answer() }
        tasks.takeTask("2")
        idleUntil { tasks.takeResult.value != null }
        assertEquals("0.1", tasks.takeResult.value!!.red)
        // Cleared so that the null asserted at the end shows the third call posted nothing.
        tasks.takeResult.value = null
        ShadowToast.reset()
        tasks.takeTask("2")
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("任务未完成", ShadowToast.getTextOfLatestToast())
        assertNull(tasks.takeResult.value)
    }
}
