package kz.alletia.siriuschat.newui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.newui.NewUi.hasText
import kz.alletia.siriuschat.newui.NewUi.top
import kz.alletia.siriuschat.newui.fragment.QuizFragment
import kz.alletia.siriuschat.newui.fragment.QuizGameInProgressFragment
import kz.alletia.siriuschat.view.MainScreen
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issue 9: the quiz screens of newui, reached through MainActivity.navigateTo. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class QuizTest {

    @Test
    fun quizListShowsTheSeasons() {
        val main = MainScreen.start()
        main.navigateTo("Quiz")
        MainScreen.until("the season list") { top(main) is QuizFragment && top(main)!!.view != null }
        val list = top(main)!!.requireView().findViewById<RecyclerView>(R.id.uiQuizSeasonsList)
        MainScreen.until("the season with its quizzes") { list.adapter!!.itemCount == 1 && hasText(MainScreen.row(list, 0), "Математика") }
        assertEquals(View.GONE, top(main)!!.requireView().findViewById<View>(R.id.uiNoQuiz).visibility)
    }

    @Test
    fun matchIsPlayedToItsEndWithTheScore() {
        val main = MainScreen.start()
        NewUi.viewModel(main).apply { seasonId = 1; quizType = "MATH" }
        main.navigateTo("QuizStartGameFragment")
        val right = JSONObject(File("stubs/seed.json").readText()).getJSONObject("quiz")
            .getJSONObject("questions").getJSONArray("MATH")
        var answered = 0
        MainScreen.until("the result dialog", 60000) {
            val game = top(main) as? QuizGameInProgressFragment
            val state = game?.let { runCatching { it.gameState.state }.getOrNull() }
            if (game != null && state != null && state.status == "ANSWER_WAITING" && state.questionNumber > answered) {
                val n = state.questionNumber
                val list = game.requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList)
                MainScreen.row(list, right.getJSONObject(n - 1).getInt("right") - 1)?.let {
                    it.findViewById<View>(R.id.uiQuizAnswer).performClick()
                    answered = n
                }
            }
            MainScreen.latestDialog()?.findViewById<View>(R.id.uiScoresAll) != null
        }
        // every answer right against a stand-in that misses one of three: a 3 : 2 win
        assertEquals("3 : 2", MainScreen.dialogText(MainScreen.latestDialog(), R.id.uiScoresAll))
        assertEquals("5", MainScreen.dialogText(MainScreen.latestDialog(), R.id.quiz_earn))
        val game = JSONObject(MainScreen.http("/state")).getJSONArray("games").getJSONObject(0)
        assertEquals(5, game.getJSONArray("players").getJSONObject(0).getInt("gameScore"))
    }

    @Test
    fun leaderboardRanksThePlayers() {
        val main = MainScreen.start()
        // a match given up at once: the stand-in opponent wins it
        MainScreen.http("/rest-api-web/quiz/start_game/", """{"seasonId": 1, "quizType": "MATH"}""")
        MainScreen.http("/rest-api-web/quiz/check_matching/", "{}")
        MainScreen.http("/rest-api-web/quiz/abort_matching/", "{}")
        NewUi.viewModel(main).quizSeason = 1
        main.navigateTo("QuizRatingFragment")
        val list = { top(main)!!.requireView().findViewById<RecyclerView>(R.id.uiQuizRatingList) }
        MainScreen.until("two rows") { top(main)?.view != null && MainScreen.row(list(), 1) != null }
        val first = MainScreen.row(list(), 0)!!
        val second = MainScreen.row(list(), 1)!!
        assertEquals("1-й", first.findViewById<TextView>(R.id.place).text.toString())
        assertEquals("5", first.findViewById<TextView>(R.id.reward).text.toString())
        assertEquals("Аня", second.findViewById<TextView>(R.id.textName).text.toString())
        assertEquals("0", second.findViewById<TextView>(R.id.reward).text.toString())
    }

    @Test
    fun stopWhileMatchingLeavesTheQueue() {
        val main = MainScreen.start()
        NewUi.viewModel(main).apply { seasonId = 1; quizType = "MATH" }
        main.navigateTo("QuizStartGameFragment")
        MainScreen.until("queued") { JSONObject(MainScreen.http("/state")).getJSONObject("queue").length() == 1 }
        top(main)!!.requireView().findViewById<View>(R.id.buttonStop).performClick()
        MainScreen.until("back on the quiz list") { top(main) is QuizFragment }
        MainScreen.until("the queue left") { JSONObject(MainScreen.http("/state")).getJSONObject("queue").length() == 0 }
        assertEquals(0, JSONObject(MainScreen.http("/state")).getJSONObject("matches").length())
    }
}
