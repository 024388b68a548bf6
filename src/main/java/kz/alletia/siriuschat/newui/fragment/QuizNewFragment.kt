/*
 * Builds or edits a quiz, showing one question per page in a ViewPager, and saves it as a JSON
 * file through QuizUtils. The question list and the pager are top-level variables, so the pager
 * adapter and its page callbacks share them with the fragment. onViewCreated loads the list from
 * fileName when the fragment was created with a file name, and otherwise starts with one blank
 * question. Each page's callback saves its answers into the list, appends a new blank question and
 * moves forward. Choosing a picture also saves the quiz, and sending is allowed only with 3 to 10
 * questions.
 */
package kz.alletia.siriuschat.newui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import java.util.Date
import kotlin.math.abs
import kz.alletia.siriuschat.newui.R
import kz.alletia.siriuschat.newui.entity.QuizQuestion
import kz.alletia.siriuschat.newui.repository.Repository
import kz.alletia.siriuschat.newui.utils.QuizUtils
import kz.alletia.siriuschat.newui.viewModel.AchieverViewModel
import org.json.JSONObject

/**
 * Replaced with a new list on every onViewCreated, so it holds the questions of the editor shown
 * most recently. Its indexes match the pager positions.
 */
var quizQuestionsArray = ArrayList<QuizQuestion>()
/**
 * Reading it before the first onViewCreated throws, because it is lateinit.
 */
lateinit var mViewPager: ViewPager

class QuizNewFragment: BaseFragment{
    constructor(): super()
    /**
     * With a file name, the fragment edits that saved quiz. The no-argument constructor leaves
     * editable false and keeps a fresh fileName.
     */
    constructor(quizFileName: String): super(){
        this.editable = true
        this.fileName = quizFileName
    }

    lateinit var json: JSONObject
    lateinit var repository: Repository
    var density: Float = 0.toFloat()
    var width: Int = 0
    /**
     * Request codes that decide which branch of onActivityResult handles a result.
     */
    val GET_IMAGE = 1
    val CROP_IMAGE = 2
    var quizName = ""
    var quizImage = ""
    lateinit var viewModel: AchieverViewModel
    /**
     * Milliseconds since the epoch plus .qz, so each new quiz gets its own file. The second
     * constructor replaces this name.
     */
    var fileName = "${Date().time}.qz"
    lateinit var quizUtils:QuizUtils
    var editable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        density = resources.displayMetrics.density
        width = resources.displayMetrics.widthPixels
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_new_quiz, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        repository = Repository.getInstance()
        val activity = activity
        // An attached activity is required, because the view model is scoped to it. Without one,
        // view setup stops with an exception.
        if (activity != null) {
            viewModel = ViewModelProvider(activity).get(AchieverViewModel::class.java)
        } else {
            throw Exception("Invalid Activity")
        }
        quizUtils = QuizUtils(view.context)


        quizQuestionsArray = ArrayList<QuizQuestion>()

        if (editable) {
            val container = quizUtils.getJSONFile(fileName)

            val myQuizImage = view.findViewById<ImageView>(R.id.quiz_add_photo_image)
            val myQuizName = view.findViewById<EditText>(R.id.myQuizName)

            // getString and getJSONArray throw JSONException when a key is missing, so the saved
            // file must contain quizPhoto, quizName and questions.
            quizImage = container.getString("quizPhoto")
            myQuizImage.setImageBitmap(quizUtils.decodeImageBase64(quizImage))

            myQuizName.setText(container.getString("quizName"))

            // parsing JSONObject from JSONArray
            val questions = container.getJSONArray("questions")
            for (j in 0 until questions.length()) {
                val question = questions.get(j) as JSONObject

                //creating Arraylist of object QuizQuestion
                quizQuestionsArray.add(
                    QuizQuestion(
                        question.getInt("questionNumber"),
                        question.getString("questionName"),
                        question.getString("answer1"),
                        question.getString("answer2"),
                        question.getString("answer3"),
                        question.getString("answer4"),
                        question.getInt("answerRight")
                    )
                )
            }
        } else {
            // A new quiz starts with question number 1, empty texts and answerRight set to -1.
            quizQuestionsArray.add(QuizQuestion(1, "", "", "", "", "", -1))
        }




        mViewPager = view.findViewById(R.id.uiQuizPager)
        mViewPager.adapter = QuizPagerAdapter(childFragmentManager)
        // The size is one past the last index; ViewPager clamps it, so the pager opens on the last
        // question.
        mViewPager.currentItem = quizQuestionsArray.size


        mViewPager.setPageTransformer(false) { page, position ->
            val scaleFactor = 0.5f + abs(abs(position) - 1) / 2
            page.scaleX = scaleFactor
            page.scaleY = scaleFactor
        }

        // replace the ViewPager's private scroller to slow down page switching
        try {
            // If the private field is missing or cannot be set, the exceptions are swallowed and
            // the pager keeps its own scroller.
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            val scroller = ViewPagerSpeedScroller(mViewPager.context, DecelerateInterpolator(1.5f))
            scroller.setFixedDuration(800)
            scrollerField.set(mViewPager, scroller)
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalArgumentException) {
        } catch (e: IllegalAccessException) {
        }

        val uiBack = view.findViewById<ImageButton>(R.id.uiBack)
        uiBack.setOnClickListener {
            this@QuizNewFragment.activity?.onBackPressed()
        }

        val quizAddPhoto = view.findViewById<Button>(R.id.quiz_add_photo)
        quizAddPhoto.setOnClickListener {
            uploadImage()
        }

        val sendMyQuiz = view.findViewById<Button>(R.id.uiSendMyQuiz)
        sendMyQuiz.setOnClickListener {
            // Both 3 and 10 questions are allowed. Any other count shows the attention dialog
            // instead.
            if (quizQuestionsArray.size in 3..10) {


                dialogProvider.quizDialog(0,
                    "Квиз успешно отправлен на проверку, скоро он будет доступен",
                    "",
                    View.GONE,
                    "",
                    "",
                    View.VISIBLE, View.GONE, "", View.GONE,
                    "Отлично!",
                    View.VISIBLE,
                    "",
                    View.GONE,
                    {
                        // The played flag and the create marker are set only on the first send.
                        if(!QuizUtils(context!!).checkQuizPlayed()){
                            QuizUtils(context!!).setQuizPlayed(true)
                            QuizUtils(context!!).setWinLoseCreate("quiz_rate_app_dialog_pressed_create")
                        }
                    },
                    {
                    })
            } else {
                val title = this.getString(R.string.attention)
                val body = this.getString(R.string.attention_add_quiz)
                val okText = context!!.getString(R.string.ok)
                dialogProvider.quizDialog(0, title, body, View.VISIBLE, "", "", View.VISIBLE,View.GONE, "", View.GONE, okText, View.VISIBLE,"", View.GONE, {}, {})

            }
        }

    }

    /**
     * Either choice in the dialog pops every back stack entry, because a null name is used with
     * POP_BACK_STACK_INCLUSIVE, and then asks the host for Quiz.
     */
    fun backButtonWasPressed(fragmentManager: FragmentManager){
        val title = getString(R.string.save_quiz)
        val body = getString(R.string.later_quiz)
        val hintLater = getString(R.string.save)
        val cancelText = "Отмена"
        dialogProvider.quizDialog(0, title, body, View.VISIBLE, "", "", View.VISIBLE,View.GONE, "", View.GONE, cancelText, View.VISIBLE, hintLater, View.VISIBLE, {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            listenerToMain?.navigateTo("Quiz")
        }, {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            listenerToMain?.navigateTo("Quiz")
        })
    }

    fun uploadImage() {
        // Picks an image with crop extras that ask for a 200 by 200 square returned inline under
        // the data extra, which the GET_IMAGE branch reads.
        val intentUpload = Intent().setType("image/*")

        intentUpload.putExtra("crop", "true")
        intentUpload.putExtra("outputX", 200)
        intentUpload.putExtra("outputY", 200)
        intentUpload.putExtra("aspectX", 1)
        intentUpload.putExtra("aspectY", 1)
        intentUpload.putExtra("scale", true)
        intentUpload.putExtra("return-data", true)

        intentUpload.action = Intent.ACTION_PICK
        startActivityForResult(intentUpload, GET_IMAGE)
    }

    /**
     * Launches the camera crop action for a square 10 by 10 result returned inline. If no activity
     * handles it, the exception is only printed.
     */
    private fun cropImage(picUri: Uri) {

        // call the standard crop action intent (the user device may not support it)
        try {
            //Start Crop Activity

            val cropIntent = Intent("com.android.camera.action.CROP")
            // indicate image type and Uri
            cropIntent.setDataAndType(picUri, "image/*")
            // set crop properties
            cropIntent.putExtra("crop", "true")
            // indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 1)
            cropIntent.putExtra("aspectY", 1)
            // indicate output X and Y
            cropIntent.putExtra("outputX", 10)
            cropIntent.putExtra("outputY", 10)
            cropIntent.putExtra("return-data", true)
            // start the activity - we handle returning in onActivityResult
            startActivityForResult(cropIntent, CROP_IMAGE)
        } catch (e: Exception) {
            // print the error
            println(e.toString())
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result except a cancellation is handled, including custom result codes.
        if (resultCode != Activity.RESULT_CANCELED) {

            when (requestCode) {
                this.GET_IMAGE -> {
                    try {

                        // Runs only when the result carries a Uri, but the image itself is taken
                        // from the data extra. If any piece is missing, the code throws inside the
                        // try and nothing is saved.
                        if (data!!.data != null) {
                            val extras = data.extras!!
                            val imageBitmap = extras.getParcelable<Bitmap>("data")!!
                            val myQuizImage = requireView().findViewById<ImageView>(R.id.quiz_add_photo_image)

                            // The image is stored as Base64 so it can go into the JSON file, and
                            // the view shows it decoded again.
                            quizImage = quizUtils.encodeImageBase64(imageBitmap)
                            myQuizImage.setImageBitmap(quizUtils.decodeImageBase64(quizImage))
                            quizName =
                                requireView().findViewById<EditText>(R.id.myQuizName).text.toString()

                            quizUtils.saveQuizToJSON(fileName, quizName, quizImage, quizQuestionsArray)
                        }


                    } catch (e: Exception) {
                    }
                }

                this.CROP_IMAGE -> {
                    // Shows and saves the image already held in quizImage; the crop result itself
                    // is not read here.
                    val myQuizImage = requireView().findViewById<ImageView>(R.id.quiz_add_photo_image)
                    myQuizImage.setImageBitmap(quizUtils.decodeImageBase64(quizImage))
                    quizName = requireView().findViewById<EditText>(R.id.myQuizName).text.toString()
                    quizUtils.saveQuizToJSON(fileName, quizName, quizImage, quizQuestionsArray)
                }


            }

        }
    }

    override fun onResume() {
        super.onResume()
    }

    //Adapter for viewpager
    inner class QuizPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * One page per question, so appending to the list and then calling notifyDataSetChanged
         * adds a page.
         */
        override fun getCount(): Int {
            return quizQuestionsArray.size
        }

        /**
         * FragmentPagerAdapter calls this only for positions that have no fragment yet, so a
         * page's visibility value is fixed when the page is first created.
         */
        override fun getItem(position: Int): Fragment {

            val callback = object : QuizQuestionFragment.QuestionCallback {
                // Example: with two questions, page 1 saves into index 1 and question 3 is
                // appended. The count becomes 3 and the pager slides to page 2.
                override fun callBack(position: Int, saveToArray: Bundle) {
                    saveQuizArrayState(position, saveToArray)
                    quizQuestionsArray.add(
                        QuizQuestion(
                            quizQuestionsArray.size + 1,
                            "",
                            "",
                            "",
                            "",
                            "",
                            -1
                        )
                    )
                    notifyDataSetChanged()
                    mViewPager.setCurrentItem(position + 1, true)
                }

            }


            // Only the page that is last at creation time gets VISIBLE.
            val visibility: Int = if (position == quizQuestionsArray.size - 1) {
                View.VISIBLE
            } else {
                View.GONE
            }

            return QuizQuestionFragment.newInstance(position, callback, quizQuestionsArray[position], visibility)
        }
    }

    /**
     * Replaces the question at position with the page's values, then rewrites the whole quiz file
     * with the current name and image.
     */
    internal fun saveQuizArrayState(position: Int, saveToArray: Bundle) {
        quizQuestionsArray[position] = QuizQuestion(
            saveToArray.getInt("questionNumber"),
            saveToArray.getString("myQuestion").toString(),
            saveToArray.getString("myAnswer1").toString(),
            saveToArray.getString("myAnswer2").toString(),
            saveToArray.getString("myAnswer3").toString(),
            saveToArray.getString("myAnswer4").toString(),
            saveToArray.getInt("rightAnswer")
        )

        quizName =
            requireView().findViewById<EditText>(R.id.myQuizName).text.toString()

        quizUtils.saveQuizToJSON(fileName, quizName, quizImage, quizQuestionsArray)
    }
}
