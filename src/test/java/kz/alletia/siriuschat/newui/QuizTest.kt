/*
 * Drives the quiz screens in MainActivity against the backend that MainScreen serves: the season
 * list, a full match, the leaderboard, an ended season, and leaving at several points.
 * MainScreen.http calls backend endpoints directly, either to set up games or to read the
 * backend's /state. The activity-scoped view model carries seasonId, quizType and quizSeason,
 * which the screens read when they start, so these are set before navigateTo. Fixed screen
 * qualifiers give every test the same screen size.
 */
package kz.alletia.siriuschat.newui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.newui.NewUi.hasText
import kz.alletia.siriuschat.newui.NewUi.top
import kz.alletia.siriuschat.newui.fragment.QuizFragment
import kz.alletia.siriuschat.newui.fragment.QuizGameInProgressFragment
import kz.alletia.siriuschat.newui.fragment.QuizStartGameFragment
import kz.alletia.siriuschat.newui.repository.ApiServiceImpl
import kz.alletia.siriuschat.newui.repository.Repository
import kz.alletia.siriuschat.view.MainScreen
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The quiz screens of newui, reached through MainActivity.navigateTo. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class QuizTest {

    @Test
    fun quizListShowsTheSeasons() {
        val main = MainScreen.start()
        main.navigateTo("Quiz")
        MainScreen.until("the season list") { top(main) is QuizFragment && top(main)!!.view != null }
        val list = top(main)!!.requireView().findViewById<RecyclerView>(R.id.uiQuizSeasonsList)
        // Exactly one season row is expected, and it must show the "Математика" text.
        MainScreen.until("the season with its quizzes") { list.adapter!!.itemCount == 1 && hasText(MainScreen.row(list, 0), "Математика") }
        assertEquals(View.GONE, top(main)!!.requireView().findViewById<View>(R.id.uiNoQuiz).visibility)
    }

    @Test
    fun matchIsPlayedToItsEndWithTheScore() {
        val main = MainScreen.start()
        NewUi.viewModel(main).apply { seasonId = 1; quizType = "MATH" }
        main.navigateTo("QuizStartGameFragment")
        // The right answer for each question comes from the MATH list in stubs/seed.json, resolved
        // against the working directory.
        val right = JSONObject(File("stubs/seed.json").readText()).getJSONObject("quiz")
            .getJSONObject("questions").getJSONArray("MATH")
        var answered = 0
        // The limit is 60000 ms, longer than other waits, because the whole match must play out
        // inside this one loop.
        MainScreen.until("the result dialog", 60000) {
            val game = top(main) as? QuizGameInProgressFragment
            // Reading gameState fails until the screen has set it. runCatching turns that failure
            // into null, so the poll simply tries again.
            val state = game?.let { runCatching { it.gameState.state }.getOrNull() }
            // An answer is given only while the status is ANSWER_WAITING and the question number
            // is past the last one answered, so each question is clicked once.
            if (game != null && state != null && state.status == "ANSWER_WAITING" && state.questionNumber > answered) {
                val n = state.questionNumber
                val list = game.requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList)
                // "right" counts from 1 and rows from 0, so a right answer of 2 clicks row 1. If
                // that row is not laid out yet, answered stays the same and the next poll retries.
                MainScreen.row(list, right.getJSONObject(n - 1).getInt("right") - 1)?.let {
                    it.findViewById<View>(R.id.uiQuizAnswer).performClick()
                    answered = n
                }
            }
            // The loop ends once a dialog with uiScoresAll appears.
            MainScreen.latestDialog()?.findViewById<View>(R.id.uiScoresAll) != null
        }
        // every answer right against a stand-in that misses one of three: a 3 : 2 win
        assertEquals("3 : 2", MainScreen.dialogText(MainScreen.latestDialog(), R.id.uiScoresAll))
        // The earned 5 shown here must match the gameScore the backend stored for the first
        // player.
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
        // The list is looked up again on each call, because the screen's view may not exist at
        // first.
        val list = { top(main)!!.requireView().findViewById<RecyclerView>(R.id.uiQuizRatingList) }
        MainScreen.until("two rows") { top(main)?.view != null && MainScreen.row(list(), 1) != null }
        val first = MainScreen.row(list(), 0)!!
        val second = MainScreen.row(list(), 1)!!
        // The top row must show place "1-й" and reward 5. The second row must show "Аня" with
        // reward 0.
        assertEquals("1-й", first.findViewById<TextView>(R.id.place).text.toString())
        assertEquals("5", first.findViewById<TextView>(R.id.reward).text.toString())
        assertEquals("Аня", second.findViewById<TextView>(R.id.textName).text.toString())
        assertEquals("0", second.findViewById<TextView>(R.id.reward).text.toString())
    }

    @Test
    fun anEndedSeasonShowsTheRewardsAndThePlayersPlace() {
        val main = MainScreen.start()
        // The backend's current leaderboard serves as a template that is edited below.
        val rating = JSONObject(MainScreen.http("/rest-api-web/quiz/leaderboard/", """{"seasonId": 1, "limit": 100}"""))
        // An endTs one second in the past makes the season count as ended.
        rating.getJSONObject("season").put("endTs", System.currentTimeMillis() - 1000)
        rating.getJSONObject("leaderboard").getJSONArray("playerList")
            .put(JSONObject("""{"rank": 1, "playerName": "Тигрёнок", "score": 10, "me": false, "playerId": "9001"}"""))
            .put(JSONObject("""{"rank": 2, "playerName": "Аня", "score": 5, "me": true, "playerId": "1001"}"""))
        // the quiz API answers from a local server with this leaderboard
        val body = rating.toString().toByteArray()
        // A separate local server answers every request with this one body.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex -> ex.requestBody.readBytes(); ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) } }
        server.start()
        // ApiServiceImpl and Repository are initialised again with this server's URL before
        // navigating, so the screen's requests reach it.
        ApiServiceImpl.init(MainScreen.IMEI, "http://127.0.0.1:${server.address.port}/")
        Repository.init(main, ApiServiceImpl.getInstance().getApi())

        NewUi.viewModel(main).quizSeason = 1
        main.navigateTo("QuizRatingFragment")
        // The player marked "me" has rank 2, which should read "2-е место".
        MainScreen.until("the player's place") { hasText(top(main)?.view, "2-е место") }
        assertTrue(hasText(top(main)?.view, "Набор стикеров"))
        server.stop(0)
    }

    @Test
    fun leavingBeforeTheMatchStartsNoGame() {
        val main = MainScreen.start()
        NewUi.viewModel(main).apply { seasonId = 1; quizType = "MATH" }
        main.navigateTo("QuizStartGameFragment")
        // Reading flowableCheckMatchingState fails until it is set, so a successful read means
        // polling has been set up.
        MainScreen.until("polling") { (top(main) as? QuizStartGameFragment)?.let { runCatching { it.flowableCheckMatchingState }.isSuccess } == true }
        // the first check goes out after two seconds; its answer waits for the main thread
        Thread.sleep(2500)
        top(main)!!.requireView().findViewById<View>(R.id.buttonStop).performClick()
        // Applies the return to the quiz list before the check below.
        main.supportFragmentManager.executePendingTransactions()
        // A short sleep lets any background answer arrive; idle then delivers it on the main
        // thread.
        Thread.sleep(300)
        MainScreen.idle()
        assertTrue(top(main) is QuizFragment)

        // the game screen left while its matching check is unanswered
        MainScreen.http("/rest-api-web/quiz/start_game/", """{"seasonId": 1, "quizType": "MATH"}""")
        main.navigateTo("QuizGameInProgressFragment")
        main.supportFragmentManager.executePendingTransactions()
        val game = top(main) as QuizGameInProgressFragment
        // commitNow replaces the game screen at once, while its matching check is still
        // outstanding.
        main.supportFragmentManager.beginTransaction().replace(R.id.mainFragmentHolder, QuizFragment()).commitNow()
        Thread.sleep(300)
        MainScreen.idle()
        // gameInfo must stay unset, so an answer arriving after the screen was left did not fill
        // it.
        assertFalse(runCatching { game.gameInfo }.isSuccess)
    }

    @Test
    fun exitBeforeTheFirstGameStateLeaves() {
        val main = MainScreen.start()
        main.navigateTo("QuizGameInProgressFragment")
        MainScreen.until("the game screen") { (top(main) as? QuizGameInProgressFragment)?.view != null }
        top(main)!!.requireView().findViewById<View>(R.id.quizButtonExit).performClick()
        // uiAdd in the exit dialog confirms leaving.
        MainScreen.latestDialog()!!.findViewById<View>(R.id.uiAdd).performClick()
        MainScreen.until("back on the quiz list") { top(main) is QuizFragment }

        main.navigateTo("QuizGameInProgressFragment")
        MainScreen.until("the game screen") { (top(main) as? QuizGameInProgressFragment)?.view != null }
        // The back press must lead to the same confirmation dialog as the exit button.
        main.onBackPressed()
        MainScreen.latestDialog()!!.findViewById<View>(R.id.uiAdd).performClick()
        MainScreen.until("back on the quiz list") { top(main) is QuizFragment }
    }

    @Test
    fun stopWhileMatchingLeavesTheQueue() {
        val main = MainScreen.start()
        NewUi.viewModel(main).apply { seasonId = 1; quizType = "MATH" }
        main.navigateTo("QuizStartGameFragment")
        // A queue of size 1 in /state means the client has joined.
        MainScreen.until("queued") { JSONObject(MainScreen.http("/state")).getJSONObject("queue").length() == 1 }
        top(main)!!.requireView().findViewById<View>(R.id.buttonStop).performClick()
        MainScreen.until("back on the quiz list") { top(main) is QuizFragment }
        MainScreen.until("the queue left") { JSONObject(MainScreen.http("/state")).getJSONObject("queue").length() == 0 }
        // Leaving the queue must not have left a match behind.
        assertEquals(0, JSONObject(MainScreen.http("/state")).getJSONObject("matches").length())
    }
}
