/*
 * Fills the first page of the quiz editor and presses next. It then checks that the pager grew to
 * two pages and that the quiz file under filesDir holds, as JSON, the name, the question, the
 * answers and the marked right answer. Each page is a child QuizQuestionFragment, so the test
 * waits until one has a view before typing into it.
 */
package kz.alletia.siriuschat.newui

import android.widget.EditText
import android.widget.RadioButton
import androidx.viewpager.widget.ViewPager
import java.io.File
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.newui.NewUi.top
import kz.alletia.siriuschat.newui.fragment.QuizNewFragment
import kz.alletia.siriuschat.newui.fragment.QuizQuestionFragment
import kz.alletia.siriuschat.view.MainScreen
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A new quiz written in the editor is saved to its .qz file page by page. */
@RunWith(RobolectricTestRunner::class)
class QuizNewTest {

    @Test
    fun newQuizIsSaved() {
        val main = MainScreen.start()
        main.navigateTo("QuizNewFragment")
        // Pages are child fragments created after the editor itself, so the wait is for a page
        // with a view, not for the editor alone.
        MainScreen.until("the first page") { (top(main) as? QuizNewFragment)?.childFragmentManager?.fragments?.any { it is QuizQuestionFragment && it.view != null } == true }
        val editor = top(main) as QuizNewFragment
        editor.requireView().findViewById<EditText>(R.id.myQuizName).setText("Зверята")
        val page = editor.childFragmentManager.fragments.first { it is QuizQuestionFragment }.requireView()
        page.findViewById<EditText>(R.id.uiQuestionText).setText("Кто мяукает?")
        listOf(R.id.uiAnswer1, R.id.uiAnswer2, R.id.uiAnswer3, R.id.uiAnswer4).zip(listOf("Собака", "Кошка", "Корова", "Утка"))
            .forEach { (id, text) -> page.findViewById<EditText>(id).setText(text) }
        // Checking the second radio button marks answer 2, which the file must store as
        // answerRight 2.
        page.findViewById<RadioButton>(R.id.uiRightAnswer2).isChecked = true
        // Next saves the filled page to the file and adds a fresh page.
        page.findViewById<android.view.View>(R.id.uiNextQuestion).performClick()
        MainScreen.idle()

        // A count of 2 is the filled page plus the new empty one.
        assertEquals(2, editor.requireView().findViewById<ViewPager>(R.id.uiQuizPager).adapter!!.count)
        // The file is read under the editor's own fileName, so the test does not depend on how
        // that name is built.
        val saved = JSONObject(File(main.filesDir, editor.fileName).readText())
        assertEquals("Зверята", saved.getString("quizName"))
        val q = saved.getJSONArray("questions").getJSONObject(0)
        assertEquals("Кто мяукает?", q.getString("questionName"))
        assertEquals("Кошка", q.getString("answer2"))
        assertEquals(2, q.getInt("answerRight"))
    }
}
