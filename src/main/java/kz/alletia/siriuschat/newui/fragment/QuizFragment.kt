/*
 * Shows the quiz seasons from the activity-scoped AchieverViewModel in a RecyclerView, and routes
 * each adapter click to navigation, a dialog or file deletion. Click handlers write the season id,
 * season or quiz type into the shared view model before they navigate. The list subscription is
 * stored in quizListDisposable. It starts in onResume and is disposed in onPause, onStop and
 * onDestroy, so the list is fetched again every time the fragment resumes. onCreate must set
 * viewModel and onViewCreated must set quizUtils before any click can use them.
 */
package kz.alletia.siriuschat.newui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.yandex.metrica.YandexMetrica

import io.reactivex.disposables.Disposable

import kz.alletia.siriuschat.newui.R
import kz.alletia.siriuschat.newui.adapter.QuizSeasonsAdapter
import kz.alletia.siriuschat.newui.adapter.QuizSeasonsAdapterClickListener
import kz.alletia.siriuschat.newui.entity.QuizItem
import kz.alletia.siriuschat.newui.entity.response.QuizSeason
import kz.alletia.siriuschat.newui.repository.Repository
import kz.alletia.siriuschat.newui.utils.QuizUtils
import kz.alletia.siriuschat.newui.viewModel.AchieverViewModel

class QuizFragment : BaseFragment()  {

    /**
     * Obtained with the activity as owner, so the values the click handlers write here are shared
     * with other fragments of the same activity.
     */
    lateinit var viewModel: AchieverViewModel
    var eventCategory:String = ""
    val event = """{"Quiz Start Task"}"""
    lateinit var repository: Repository
    /**
     * Stays unset until the first onResume, so every place that disposes it checks isInitialized
     * first.
     */
    lateinit var quizListDisposable: Disposable
    /**
     * Used only by the delete confirmation. showSeasons and openSite build new QuizUtils instances
     * from context instead.
     */
    lateinit var quizUtils: QuizUtils

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_quiz, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        repository = Repository.getInstance()

        // Without an attached activity there is no shared view model to use, so onCreate throws.
        activity?.let {
            viewModel = ViewModelProvider(it)[AchieverViewModel::class.java]
        } ?: run {
            throw Exception("Invalid Activity")
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.uiQuizSeasonsList).run {
            // The adapter starts empty here and is filled only when showSeasons receives a
            // non-empty list.
            adapter = quizListAdapter
        }

        quizUtils = QuizUtils(view.context)
    }

    /**
     * This is built when the fragment is constructed, before onCreate. That works because the
     * handlers read viewModel only when a click happens.
     */
    val quizListAdapter = QuizSeasonsAdapter(object : QuizSeasonsAdapterClickListener {
        override fun onClickQuiz(position: Int, task: QuizSeason) {
            viewModel.quizSeason = task.id
            listenerToMain?.navigateTo("QuizRatingFragment")
        }

        override fun onClickStartQuiz(season: Int, position: Int,task: QuizItem,name:String) {
            viewModel.seasonId = season
            viewModel.quizType = task.name
            listenerToMain?.navigateTo("QuizStartGameFragment")
        }

        override fun onClickLikeQuiz(season: Int, position: Int,task: QuizItem,name:String) {
            if(task.likedByMe){
            }
        }

        override fun onClickWarnQuiz(season: Int, position:Int,task: QuizItem,name:String) {
            viewModel.seasonId = season
            viewModel.quizType = task.name
            dialogProvider.quizDialog(
                0,
                getString(R.string.reason_complaint),
                "",
                View.GONE,
                "",
                "",
                R.color.colorPrimary,
                View.GONE,
                "Причина жалобы",
                View.VISIBLE,
                "Отмена",
                View.VISIBLE,
                "Отправить",
                View.VISIBLE,
                {
                },
                {

                }
            )
        }

        override fun onClickEditQuiz(season: Int, position: Int,task: QuizItem,name:String) {
            viewModel.seasonId = season
            viewModel.quizType = task.name
            // Passes the quiz's file name and false on to navigateTo, together with the
            // destination.
            listenerToMain?.navigateTo("QuizNewFragment",task.fileName,false)
        }

        override fun onClickDeleteQuiz(season: Int, position: Int, task: QuizItem, name: String) {
            viewModel.seasonId = season
            viewModel.quizType = task.name

            dialogProvider.quizDialog(
                0,
                "Удаление квиза",
                "Вы действительно хотите удалить квиз?",
                View.VISIBLE,
                "",
                "",
                0,
                View.GONE,
                "",
                View.GONE,
                "Отмена",View.VISIBLE,"Удалить",View.VISIBLE,
                {

                },{
                    // Removes the quiz file, then calls onResume directly so the season list is
                    // fetched again without that quiz.
                    quizUtils.deleteJSONFile(task.fileName)
                    onResume()
                }

            )


        }

        override fun onClickAddQuiz() {
            listenerToMain?.navigateTo("QuizNewFragment")
        }
    })


    override fun onResume() {
        super.onResume()

        // A delete calls this while resumed: the running subscription goes first.
        if (this::quizListDisposable.isInitialized) quizListDisposable.dispose()
        // A failed fetch only prints the stack trace, and the views keep whatever they last
        // showed.
        quizListDisposable = viewModel.getQuizSeasonsList().subscribe({
            showSeasons(it.toMutableList())
        }, {
            it.printStackTrace()
        })
    }

    private fun showSeasons(seasonList: MutableList<QuizSeason>) {
        val uiQuizSeasonsList = requireView().findViewById<RecyclerView>(R.id.uiQuizSeasonsList)
        val uiNoQuiz = requireView().findViewById<View>(R.id.uiNoQuiz)
        // An empty list shows the no-quiz placeholder and makes the list INVISIBLE without
        // updating the adapter, so the adapter keeps its old items. For example, after the last
        // quiz is deleted the size is 0 and only uiNoQuiz is visible.
        if (seasonList.size == 0) {
            uiNoQuiz.visibility = View.VISIBLE
            uiQuizSeasonsList.visibility = View.INVISIBLE
        } else {
            uiNoQuiz.visibility = View.GONE
            uiQuizSeasonsList.visibility = View.VISIBLE
            quizListAdapter.updateItems(seasonList)
            // The rating dialog is checked again on every non-empty reload. It appears only while
            // checkQuizPlayed is true and checkRewardDialogWasShown is false, and once the confirm
            // action stores true it stops appearing.
            if(QuizUtils(context!!).checkQuizPlayed() && !QuizUtils(context!!).checkRewardDialogWasShown()){
                dialogProvider.quizDialog(
                    2,
                    "Оцени приложение и получи",
                    getString(R.string.later_quiz),
                    View.GONE,
                    "10",
                    "мешочков",
                    ContextCompat.getColor(context!!, R.color.textColor),
                    View.VISIBLE,
                    "",
                    View.GONE,
                    "",
                    View.GONE,
                    "Оценить",
                    View.VISIBLE,
                    {
                    },
                    {
                        // Reports the analytics event with getWinLoseCreate as its parameters,
                        // then marks the dialog as shown before the page is opened.
                        YandexMetrica.reportEvent("Open rate app site", QuizUtils(context!!).getWinLoseCreate())
                        QuizUtils(context!!).setRewardDialogWasShown(true)
                        openSite()
                    },

                    true,
                    true
                )
            }
        }
    }

    private fun openSite(){

        // Nothing is opened when createCustomTab returns null or the fragment has no activity.
        QuizUtils(context!!).createCustomTab(activity)?.let {
            if(activity!=null){

                YandexMetrica.reportEvent("Open rate app site")


                try{
                    if(activity!=null){

                        // Pins the custom tab to Chrome. If launchUrl succeeds, return@let skips
                        // the fallback. If it throws, the exception is printed and the plain
                        // ACTION_VIEW attempt below runs.
                        it.intent.setPackage("com.android.chrome")
                        it.launchUrl(activity!!, Uri.parse("http://app-review.example/rate"))
                        return@let
                    }
                }catch (e: Exception){
                    println("Exception")
                    println(e.message)
                }
                // This plain ACTION_VIEW launch runs when the custom tab could not open; a failure
                // here shows the browser error dialog.
                try {
                    val uri = Uri.parse("http://app-review.example/rate")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }catch (e: Exception){
                    println("Exception")
                    println(e.message)
                    dialogProvider.errorDialog(
                        {  },
                        getString(R.string.errorTitle),
                        getString(R.string.errorDescBrowser),
                        getString(R.string.ok)
                    )
                }


            }
        }
    }



    override  fun onDestroy() {
        super.onDestroy()
        // Disposes the list subscription if it is still live, then clears the base class's
        // disposable container.
        if (this::quizListDisposable.isInitialized) quizListDisposable.run {
            if(!isDisposed){
                dispose()
            }
        }
        disposable.clear()
    }
    override fun onPause() {
        super.onPause()
        // The isDisposed check skips a subscription that onPause or a later callback has already
        // disposed.
        if (this::quizListDisposable.isInitialized) quizListDisposable.run {
            if(!isDisposed){
                dispose()
            }
        }
    }
    override fun onStop() {
        super.onStop()
        if (this::quizListDisposable.isInitialized) quizListDisposable.run {
            if(!isDisposed){
                dispose()
            }
        }
    }
}
