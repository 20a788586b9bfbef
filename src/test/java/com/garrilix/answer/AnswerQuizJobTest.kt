/*
 * Plays the idiom quiz page against the server AppServer starts, under Robolectric. Each test gets
 * a new user that has signed up for the challenge, opens AnswerQYActivity, fills the question's
 * blank grids through the on-screen keys, and checks the question number and lives that the
 * fragment's view model holds. The helpers below reach into the fragment's databinding and view
 * model, so they must run only after openQuiz has waited for the keys to appear.
 */
package com.garrilix.answer

import com.weldeza.home.idleUntil
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.fragment.AnswerIdiomThousandFragment
import com.garrilix.common.bean.LoginBean
import com.garrilix.common.bean.ccy.IdiomCharsBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ClickUtils
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.AppServer
import unnamed.CallbackPair

@RunWith(RobolectricTestRunner::class)
class AnswerQuizJobTest {

    /** Runs the main looper (its clock too, for the page's delays) and real time for the server, until [done]. */
    private fun idleUntil(done: () -> Boolean) = idleUntil(60, 200, 50, done)

    /** A new signed-in user, signed up for the challenge. */
    @Before
    fun user() {
        // Started before any ApiClient request, so that the login below goes to it.
        AppServer.startAndPointApp(RuntimeEnvironment.getApplication())
        ClickUtils.resetClickState()
        var ready = false
        // nanoTime makes every login id new, so each test starts from a fresh user: question 1 and
        // 5 lives.
        ApiClient.request(null).login("quiz-" + System.nanoTime(), CallbackPair<LoginBean>({
            // Chained inside the login's success so the sign-up is made as that user; both failure
            // lambdas are empty, so a failure leaves ready false and the wait below ends at its
            // limit.
            ApiClient.request(null).winSignUp(CallbackPair({ ready = true }, {}))
        }, {}))
        idleUntil { ready }
    }

    private fun openQuiz(): AnswerIdiomThousandFragment {
        // setup() takes the activity through create, start and resume; the quiz is taken to be its
        // first fragment.
        val activity = Robolectric.buildActivity(AnswerQYActivity::class.java).setup().get()
        val quiz = activity.supportFragmentManager.fragments.first() as AnswerIdiomThousandFragment
        // The keys are filled in only once the question has loaded, so their presence shows the
        // page is ready.
        idleUntil { quiz.mDatabind.answerLLy.childCount > 0 }
        return quiz
    }

    /**
     * The !! fails the test if no question has been loaded yet.
     */
    private val AnswerIdiomThousandFragment.question get() = mViewModel.questionData.value!!

    /**
     * The blanks of all the question's idioms, idiom by idiom and grid by grid within each.
     */
    private val AnswerIdiomThousandFragment.spaces: List<IdiomCharsBean.GridsBean>
        get() = question.questions!!.idiom!!.flatMap { it.grids }.filter { it.isSpace }

    /**
     * The !! requires a bound view holder, so the position must be laid out on screen.
     */
    private fun RecyclerView.item(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /** Selects the space [grid] and taps the key [text]. */
    private fun AnswerIdiomThousandFragment.fill(grid: IdiomCharsBean.GridsBean, text: String) {
        // Grid ids count from 1 and adapter positions from 0: grid 3 is the item at position 2.
        mDatabind.idiomRv.item(grid.id - 1).performClick()
        val keys = mDatabind.answerLLy
        (0 until keys.childCount).map { keys.getChildAt(it) }.first { it.contentDescription == text && it.isShown }.performClick()
        idleUntil { true }
    }

    @Test
    fun aRightAnswerIsScoredAndTheNextQuestionShown() {
        val quiz = openQuiz()
        // A fresh user starts on question 1 with 5 lives.
        assertEquals(1, quiz.question.questions!!.question_num)
        assertEquals(5, quiz.question.live!!.lives)

        // Each blank gets its own word, so the whole answer is right.
        quiz.spaces.forEach { quiz.fill(it, it.word) }
        idleUntil { quiz.question.questions!!.question_num == 2 }

        assertEquals(2, quiz.question.questions!!.question_num)
        // The scored answer cost one life: 5 becomes 4, and the text below mirrors it.
        assertEquals(4, quiz.question.live!!.lives)
        assertEquals("4", quiz.mViewModel.livesText.value)
        assertEquals(999, quiz.question.cgInfo!!.distanceGk)
        // The next question's grids, read cell by cell through their content descriptions.
        val shown = (0 until quiz.mDatabind.idiomRv.childCount).joinToString("") { quiz.mDatabind.idiomRv.getChildAt(it).contentDescription }
        assertEquals("一空格一意空格羊补牢", shown)
    }

    @Test
    fun aWrongCharacterIsToldApartAndNotScoredUntilTakenBack() {
        val quiz = openQuiz()
        // The destructuring needs at least two blanks in the question.
        val (first, second) = quiz.spaces
        // A character unlike both blanks' words: wrong for the first, and never the second's
        // answer.
        val wrong = quiz.question.questions!!.answer_str!!.first { it != first.word && it != second.word }

        quiz.fill(first, wrong)
        quiz.fill(second, second.word)
        // A condition that never holds lets the wait run to its limit, giving the page every
        // chance to score.
        idleUntil { false }
        assertTrue(first.isWrong())
        // With one blank wrong nothing is submitted: still question 1 with all 5 lives.
        assertEquals(1, quiz.question.questions!!.question_num)
        assertEquals(5, quiz.question.live!!.lives)
        assertTrue(quiz.mDatabind.idiomRv.item(first.id - 1).findViewById<View>(R.id.animIv).visibility != View.VISIBLE)

        // Tapping the wrong grid again takes its character back, which clears the mark.
        quiz.mDatabind.idiomRv.item(first.id - 1).performClick()
        idleUntil { true }
        assertFalse(first.isWrong())
        // With both blanks now right the answer is submitted and the next question follows.
        quiz.fill(first, first.word)
        idleUntil { quiz.question.questions!!.question_num == 2 }
        assertEquals(2, quiz.question.questions!!.question_num)
    }
}
