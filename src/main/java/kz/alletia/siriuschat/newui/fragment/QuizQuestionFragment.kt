package kz.alletia.siriuschat.newui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton

import androidx.fragment.app.Fragment

import kz.alletia.siriuschat.newui.R
import kz.alletia.siriuschat.newui.entity.QuizQuestion

/**
 * One page of the quiz editor: the question, its four answers and the right one. The button,
 * shown on the last page only, hands the page back to the editor, which saves it and adds the
 * next question.
 */
class QuizQuestionFragment : Fragment() {

    interface QuestionCallback {
        fun callBack(position: Int, saveToArray: Bundle)
    }

    var callback: QuestionCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_quiz_question, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val question = args.getParcelable<QuizQuestion>("question")!!
        val uiQuestion = view.findViewById<EditText>(R.id.uiQuestionText)
        val uiAnswers = listOf(
            view.findViewById<EditText>(R.id.uiAnswer1),
            view.findViewById<EditText>(R.id.uiAnswer2),
            view.findViewById<EditText>(R.id.uiAnswer3),
            view.findViewById<EditText>(R.id.uiAnswer4)
        )
        val uiRight = listOf(
            view.findViewById<RadioButton>(R.id.uiRightAnswer1),
            view.findViewById<RadioButton>(R.id.uiRightAnswer2),
            view.findViewById<RadioButton>(R.id.uiRightAnswer3),
            view.findViewById<RadioButton>(R.id.uiRightAnswer4)
        )

        uiQuestion.setText(question.questionName)
        listOf(question.answer1, question.answer2, question.answer3, question.answer4)
            .forEachIndexed { i, answer -> uiAnswers[i].setText(answer) }
        // answerRight is 1-based; -1 marks a page with no right answer chosen yet.
        if (question.answerRight in 1..4) uiRight[question.answerRight - 1].isChecked = true

        val uiNext = view.findViewById<Button>(R.id.uiNextQuestion)
        uiNext.visibility = args.getInt("visibility")
        uiNext.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("questionNumber", question.questionNumber)
            bundle.putString("myQuestion", uiQuestion.text.toString())
            for (i in 0..3) bundle.putString("myAnswer${i + 1}", uiAnswers[i].text.toString())
            bundle.putInt("rightAnswer", uiRight.indexOfFirst { it.isChecked }.let { if (it < 0) -1 else it + 1 })
            uiNext.visibility = View.GONE
            callback?.callBack(args.getInt("position"), bundle)
        }
    }

    companion object {
        fun newInstance(position: Int, callback: QuestionCallback, question: QuizQuestion, visibility: Int): Fragment {
            return QuizQuestionFragment().apply {
                this.callback = callback
                arguments = Bundle().apply {
                    putInt("position", position)
                    putParcelable("question", question)
                    putInt("visibility", visibility)
                }
            }
        }
    }
}
