/*
 * Shows a waiting screen while the player is matched for a quiz game. On resume it asks the view
 * model to start a game, and on success an interval calls checkMatchingState each tick, which runs
 * getCheckMatchingState to query the matching state. MATCHING shows the remaining seconds, STARTED
 * stops polling and opens the game screen, and NOT_MATCHING stops polling and shows an error
 * dialog leading back to the quiz screen. The poll is disposed in onPause and onStop, the shared
 * disposable container is cleared in onDestroy, and the stop button aborts matching.
 */
package kz.alletia.siriuschat.newui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kz.alletia.siriuschat.newui.R
import kz.alletia.siriuschat.newui.entity.response.GameInfo
import kz.alletia.siriuschat.newui.repository.Repository
import kz.alletia.siriuschat.newui.viewModel.AchieverViewModel

class QuizStartGameFragment : BaseFragment() {
    lateinit var repository: Repository
    lateinit var gameInfo: GameInfo
    var density: Float = 0.0f
    lateinit var viewModel: AchieverViewModel
    var width: Int = 0
    var dpWidth: Int = 0
    /**
     * Assigned only in onResume after a successful start response, so it may still be
     * uninitialized when onPause or onStop run.
     */
    lateinit var flowableCheckMatchingState: Disposable
    lateinit var checkMatchingDisposable: Disposable
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        density = resources.displayMetrics.density
        width = resources.displayMetrics.widthPixels
        // Screen width in dp, truncated: 1080 px at density 2.75 gives 392.7, stored as 392.
        dpWidth = (width / density).toInt()
        repository = Repository.getInstance()
        activity?.run {
            // Scoped to the hosting activity; when the fragment has no activity the run block is
            // skipped and the elvis branch throws.
            viewModel = ViewModelProvider(this)[AchieverViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.quiz_game_start_activity, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Button>(R.id.buttonStop).setOnClickListener {
            // Abort errors are only printed, and navigation back to the quiz screen happens at
            // once without waiting for the abort to finish.
            viewModel.quizAbortMatching().subscribe({}, { it.printStackTrace() })
            listenerToMain?.navigateTo("Quiz")
        }

    }

    override fun onPause() {
        super.onPause()
        // Reading an uninitialized lateinit field throws, so this check is needed whenever the
        // start request failed or has not yet answered.
        if (this::flowableCheckMatchingState.isInitialized){
            if (!flowableCheckMatchingState.isDisposed){
                flowableCheckMatchingState.dispose()
            }
        }
    }
    override fun onStop() {
        super.onStop()
        if (this::flowableCheckMatchingState.isInitialized){
            if (!flowableCheckMatchingState.isDisposed){
                flowableCheckMatchingState.dispose()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        disposable.add(viewModel.startQuizGame()
            .subscribe ({response ->
                println(response.status)
                if (response.success) {
                    // Poll the matching state every second, starting after two seconds
                    flowableCheckMatchingState = Flowable.interval(2, 1, TimeUnit.SECONDS)
                        .flatMapCompletable { checkMatchingState() }
                        .subscribe()
                }
            }, {e ->
                e.printStackTrace()
            }))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared container, stopping the start request and any check requests still
        // registered with it.
        disposable.clear()
    }
    fun checkMatchingState(): Completable {
        // Completes once getCheckMatchingState has subscribed, not when the response arrives;
        // onErrorComplete swallows a failing tick so it cannot terminate the interval stream
        // inside flatMapCompletable.
        return Completable.fromRunnable { getCheckMatchingState() }
            .subscribeOn(Schedulers.io())
            .doOnError {
                println(it)
            }
            .onErrorComplete()
    }
    fun getCheckMatchingState() {
        // Each call overwrites this field, so it refers only to the most recent check request.
        checkMatchingDisposable = viewModel.quizCheckMatching()
            .subscribe({response ->
                val currentState = response.status
                println("GAME_STATE: ${currentState}")
                when {
                    currentState == "MATCHING" -> {
                        view?.findViewById<TextView>(R.id.quizStartGameTimer)?.text = (response.matchingMsec!! / 1000).toString()
                    }
                    currentState == "STARTED" -> {
                        println("GAME_STATE: $currentState")
                        checkMatchingDisposable.dispose()
                        // Stopping the interval keeps later ticks from issuing more checks or
                        // navigating again.
                        flowableCheckMatchingState.dispose()
                        println("GAME_STATE: DISPOSED")
                        listenerToMain?.navigateTo("QuizGameInProgressFragment")
                    }
                    currentState == "NOT_MATCHING" -> {
                        println("GAME_STATE: $currentState")
                        // Only polling stops here; the user leaves through the dialog button.
                        flowableCheckMatchingState.dispose()
                        println("GAME_STATE: DISPOSED")
                        dialogProvider.errorDialog(
                                onButtonClickListener = {
                                    listenerToMain?.navigateTo("Quiz")
                                },
                                title = "Ошибка",
                                description = "В данный момент игра недоступна, попробуй позже!",
                                buttonText = "Ок"
                            )
                        }
                }
            },{
                it.printStackTrace()
            })
        // Held with the screen's subscriptions, so every check still running stops with the screen.
        disposable.add(checkMatchingDisposable)
    }
}
