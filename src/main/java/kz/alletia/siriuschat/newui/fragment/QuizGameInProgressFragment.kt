/*
 * Runs one two-player quiz match on screen, from the wait for an opponent to the final score
 * dialog. onResume polls the matching state through the shared AchieverViewModel. Once the match
 * reports STARTED or INITIAL_WARMUP, it points the game API at the match URL, stores gameInfo and
 * calls startGame, which after one state request begins a one-second polling loop. Each poll
 * fetches the game state, resets the answer rows when the question changes, and redraws the
 * warmup, question, result or end view by status. Answer clicks lock the rows and send the 1-based
 * choice, and leaving through the exit dialog aborts matching and stops polling.
 */
package kz.alletia.siriuschat.newui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kz.alletia.siriuschat.newui.R
import kz.alletia.siriuschat.newui.adapter.QuizGameAdapter
import kz.alletia.siriuschat.newui.adapter.QuizGameAdapterClickListener
import kz.alletia.siriuschat.newui.entity.response.Game
import kz.alletia.siriuschat.newui.entity.response.GameInfo
import kz.alletia.siriuschat.newui.entity.response.State
import kz.alletia.siriuschat.newui.repository.GameApiServiceImpl
import kz.alletia.siriuschat.newui.repository.Repository
import kz.alletia.siriuschat.newui.utils.QuizUtils
import kz.alletia.siriuschat.newui.viewModel.AchieverViewModel

/**
 * Implements QuizGameAdapterClickListener so the adapter, built as a field with this, reports row
 * taps to onAnswerClick.
 */
class QuizGameInProgressFragment : BaseFragment(), QuizGameAdapterClickListener {
    /**
     * Set in onResume from the matching response; startGame, getGameState and onAnswerClick all
     * read it, so none of them may run before a match is found.
     */
    lateinit var gameInfo: GameInfo
    lateinit var viewModel: AchieverViewModel
    /**
     * Replaced on every poll and sent along with each answer in onAnswerClick.
     */
    lateinit var gameState: Game
    lateinit var checkMatchingDisposable : Disposable
    lateinit var repository: Repository
    /**
     * Handle of the interval polling loop, assigned only after startGame's first state request
     * succeeds, hence the isInitialized checks before it is disposed.
     */
    lateinit var flowableCheckGameState: Disposable
    /**
     * Question and overtime numbers from the previous poll; a change in either one marks a new
     * question and clears the answer rows.
     */
    var lastQuestionNumber = 0
    var lastOvertimeQuestionNumber = 0

    /**
     * Screen density and pixel width, read once in onCreate; width and density size the progress
     * line in updateViewAnswerWaiting.
     */
    var density = 0f
    var width = 0
    var dpWidth = 0

    val adapter : QuizGameAdapter = QuizGameAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        density =  resources.displayMetrics.density
        width = resources.displayMetrics.widthPixels
        dpWidth = (width / density).toInt()

        // The repository is the process-wide instance, and the view model comes from the host
        // activity's provider, so it is shared with that activity's other fragments; without an
        // activity onCreate throws.
        repository = Repository.getInstance()
        (activity?.let{ViewModelProvider(it).get(AchieverViewModel::class.java)}?: throw Exception("Invalid Activity")).apply {
            viewModel = this
        }
    }

    override fun onPause() {
        super.onPause()
        // A matching check still pending is dropped; onResume checks again.
        if (this::checkMatchingDisposable.isInitialized) checkMatchingDisposable.dispose()
        // Polling also stops while paused; onResume restarts it through startGame only if the
        // match is again reported as STARTED or INITIAL_WARMUP.
        if(this::flowableCheckGameState.isInitialized) {
            if (!flowableCheckGameState.isDisposed) {
                flowableCheckGameState.dispose()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if(this::flowableCheckGameState.isInitialized) {
            if (!flowableCheckGameState.isDisposed) {
                flowableCheckGameState.dispose()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.quiz_game_in_progress_activity, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val uiQuizAnswersList = requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList)
        uiQuizAnswersList.adapter = adapter

        view.findViewById<TextView>(R.id.quizButtonExit).setOnClickListener {
            // The dialog's callback aborts matching, stops polling if it has begun and returns to
            // the quiz list.
            dialogProvider.exitQuizGame("Вы действительно хотите выйти?", "<font color=#8A6E6E>Если вы выйдете сейчас, то</font> <br><font color=#FF0000>не получите монеты</font>", "OK!") {
                viewModel.quizAbortMatching().subscribe({}, { it.printStackTrace() })
                // Polling starts with the first game state, so there may be none to stop yet.
                if (this::flowableCheckGameState.isInitialized) flowableCheckGameState.dispose()
                listenerToMain?.navigateTo("Quiz")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume subscribes anew, replacing the handle that onPause disposed.
        checkMatchingDisposable = viewModel.quizCheckMatching().subscribe({
            val stat = it.status
            println("GAME_STATE: $stat")
            
            // Either status means an opponent was found: the API is re-pointed at the match URL
            // before the game repository is built on it, and the matching subscription is dropped
            // before polling begins. Any other status, NOT_MATCHING included, leaves the
            // subscription in place.
            if(stat == "STARTED" || stat == "INITIAL_WARMUP") {
              
                println("GAME_STATE: $stat")
                GameApiServiceImpl.init(it.gameInfo!!.url)
                Repository.initGame(GameApiServiceImpl.getInstance().api)
                
                gameInfo = it.gameInfo
                checkMatchingDisposable.dispose()
                
                startGame()
            
                println("GAME_STATE: DISPOSED")
            }

            if(stat == "NOT_MATCHING") {
                println("GAME_STATE: $stat")
            }
        },{
            it.printStackTrace()
        })
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Clears the requests that startGame, getGameState and onAnswerClick added to disposable;
        // the polling loop has its own handle, stopped in onPause and onStop.
        disposable.clear()
    }
    
    fun startGame() {
        // This first state request only gates the loop: its result is not drawn, and its success
        // starts the interval.
        disposable.add(
           viewModel.quizGameState(gameInfo).subscribe({
               // Poll the game state every second, starting after two seconds
               flowableCheckGameState = Flowable.interval(2L, 1L, TimeUnit.SECONDS)
                    .flatMapCompletable { checkGameState()}.subscribe()
           },{ it.printStackTrace() })
        )
    }

    fun checkGameState(): Completable {
        // fromRunnable completes as soon as getGameState has subscribed, without waiting for the
        // response, so a new request goes out on each tick whether or not the last one returned.
        // onErrorComplete turns a failure into completion, so one bad tick does not end
        // flatMapCompletable and with it the whole loop.
        return Completable.fromRunnable { getGameState() }
                .subscribeOn(Schedulers.io())
                .doOnError {
                    println(it)
                }
                .onErrorComplete()
    }

    fun getGameState() {
        this.disposable.add(
                viewModel.quizGameState(gameInfo).subscribe({
                    // The status checks below are separate ifs on one value, so at most one runs;
                    // an unknown status only updates the stored numbers and gameState.
                    val stat = it.game.state.status

                    // Example: in overtime questionNumber can stay 5 while overtimeQuestionNumber
                    // goes from 0 to 1, and the rows are still cleared. The first poll also clears
                    // them when its question number differs from the initial 0.
                    if(lastQuestionNumber != it.game.state.questionNumber || lastOvertimeQuestionNumber != it.game.state.overtimeQuestionNumber){
                        clearOldPositions()
                    }
                    gameState = it.game
                    lastQuestionNumber = it.game.state.questionNumber
                    lastOvertimeQuestionNumber = it.game.state.overtimeQuestionNumber

                    println("GAME_STATE: $stat")

                    if(stat == "INITIAL_WARMUP") {
                        updateViewInitialWarmup(it.game)
                        updateGameState(it.game.state)
                    }

                    if(stat == "ANSWER_WAITING") {
                        updateViewAnswerWaiting(it.game)
                        updateGameState(it.game.state)
                    }

                    if(stat == "RESULT_SHOWING"){

                       // Answers arrive as 1-based positions; showResult converts them to row
                       // indices.
                       showResult(it.game.state.myself.answer ,it.game.state.opponent.answer, it.game.state.rightAnswer)
                    }

                    if(stat == "ENDED") {
                       updateGameState(it.game.state)
                       // Stops further ticks so no new state request follows the end of the game.
                       flowableCheckGameState.dispose()

                       showTotalResults(
                           it.game.state.myself.winner,
                           it.game.state.myself.gameScore,
                           it.game.state.myself.score,
                           it.game.state.opponent.score
                       )
                    }
                }, {
                    it.printStackTrace()
                })
        )
    }
    fun clearOldPositions(){
        // With itemCount 0 the range 0..-1 is empty and nothing runs. Each row gets clicks back
        // and its default background, undoing both onAnswerClick's lock and showResult's colors;
        // rows are looked up by index among the list's current child views.
        for(i in 0..(adapter.itemCount-1)){
          requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList).getChildViewHolder(requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList).getChildAt(i)).itemView.findViewById<ConstraintLayout>(R.id.uiQuizAnswer).isClickable = true
          requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList).getChildViewHolder(requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList).getChildAt(i)).itemView.findViewById<ConstraintLayout>(R.id.uiQuizAnswer).background= context?.let { ContextCompat.getDrawable(it,R.drawable.quiz_answers) }
        }
   }
    
    fun updateViewAnswerWaiting(game: Game) {
        val uiProgress = requireView().findViewById<LinearLayout>(R.id.progressQuestion)
        val uiQuestionNum = requireView().findViewById<TextView>(R.id.quizQuestNum)
        val uiTotalScore = requireView().findViewById<TextView>(R.id.quizTotalScores)
        val uiInitialWarmup = requireView().findViewById<TextView>(R.id.quizInitialWarmup)
        val uiTopBar = requireView().findViewById<ConstraintLayout>(R.id.uiQuizTopBar)
        val uiQuizActivity = requireView().findViewById<LinearLayout>(R.id.uiQuizActivity)
        uiInitialWarmup.visibility = View.INVISIBLE
        uiTopBar.visibility = View.VISIBLE
        uiQuizActivity.visibility = View.VISIBLE
        val progressQuestionLine = requireView().findViewById<TextView>(R.id.progressQuestionLine)

        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The line ends at the middle of the current question's segment of the width minus a 50dp
        // margin, plus 25dp. Example: width 1080, density 3, 5 questions, question 2: (1080-150)/5
        // = 186, 186*2 - 93 + 75 = 354 px. It divides by questionCount, which must not be zero.
        params.width = ((width-50*density.toInt())/game.state.questionCount)*game.state.questionNumber-((width-50*density.toInt())/game.state.questionCount)/2+25*density.toInt()
        progressQuestionLine.layoutParams = params

        // One params object serves every dot: each is 15dp square with equal weight, so the dots
        // share the row width evenly.
        val dotParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        dotParams.height = (15 * density).toInt()
        dotParams.width = (15 * density).toInt()
        dotParams.weight = 2.0f
        dotParams.gravity = Gravity.CENTER
        // The dots are rebuilt from scratch on every poll.
        uiProgress.removeAllViews()

        for(i in 1..game.state.questionCount){
            val dot = ImageView(context)

            // Example: with 5 questions at question 2, dots 1 and 2 get the front drawable and
            // dots 3 to 5 the back one.
            if(i <= game.state.questionNumber){
                dot.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.quiz_progress_bar_round_front))
            }
            else{
                dot.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.quiz_progress_bar_round_back))
            }

            dot.layoutParams = dotParams
            uiProgress.addView(dot)
        }

        // A question number of 0 leaves the previous label. In overtime the label is replaced, and
        // both progress views are hidden; nothing in this method shows them again.
        if(game.state.questionNumber > 0) {
            uiQuestionNum.text = "Вопрос ${game.state.questionNumber}"
        }
        uiTotalScore.text = "${game.state.myself.score} : ${game.state.opponent.score}"

        if(game.state.overtime){
            uiQuestionNum.text = "Доп. вопрос ${game.state.overtimeQuestionNumber}"
            uiProgress.visibility = View.GONE
            progressQuestionLine.visibility = View.GONE
        }
    }

    /**
     * Used for the warmup status, which getGameState follows with updateGameState, writing the
     * names a second time.
     */
    fun updateViewInitialWarmup(game: Game) {
        val uiMyName = requireView().findViewById<TextView>(R.id.quizMyName)
        val uiEnemyName = requireView().findViewById<TextView>(R.id.quizEnemyName)
        val uiEnemyIcon = requireView().findViewById<ImageView>(R.id.quizEnemyIcon)
        val uiInitialWarmup = requireView().findViewById<TextView>(R.id.quizInitialWarmup)
        uiInitialWarmup.visibility = View.VISIBLE
        uiEnemyName.text = game.state.opponent.name
        uiMyName.text = game.state.myself.name
        uiEnemyIcon.visibility = View.VISIBLE
    }

    fun updateGameState(state: State) {
        val uiQuizQuestion = requireView().findViewById<TextView>(R.id.quizQuestion)
        val answers = state.answers.toMutableList()
        val uiQuizTimer = requireView().findViewById<TextView>(R.id.quizTimer)
        val uiProgressBarTimer = requireView().findViewById<ProgressBar>(R.id.progressBarTimer)
        val uiQuizMyName = requireView().findViewById<TextView>(R.id.quizMyName)
        val uiQuizEnemyName = requireView().findViewById<TextView>(R.id.quizEnemyName)

        uiQuizEnemyName.text = state.opponent.name
        uiQuizMyName.text = state.myself.name
        uiQuizQuestion.text = state.questionText
        // Integer division drops fractions. Example: 7400 ms left of 10000 shows "7", and the bar
        // gets max 10 and progress 10 - 7 = 3.
        uiQuizTimer.text = (state.statusRemainingMsec/1000).toString()

        uiProgressBarTimer.max = state.maxStatusMsec/1000
        uiProgressBarTimer.progress = (state.maxStatusMsec/1000)-(state.statusRemainingMsec/1000)
        
        adapter.updateItems(answers)
    }

    /**
     * Takes 1-based answers; a value of 0 or below gives a negative index, and that side is
     * skipped.
     */
    fun showResult(myAnswer :Int, enemyAnswer :Int, rightAnswer :Int){
        for(i in 0..(adapter.itemCount-1)){
            // Locks every row so no answer is sent while the result is shown.
            requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList).getChildViewHolder(requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList).getChildAt(i)).itemView.findViewById<ConstraintLayout>(R.id.uiQuizAnswer).isClickable = false
        }

        val enemyIndex = enemyAnswer -1
        val myIndex = myAnswer -1
        val rightIndex = rightAnswer -1

        // Example: mine 2, opponent 2, right 3: row 1 gets both markers and the quiz_enemy_answer
        // background, and row 2 gets quiz_my_answer.
        if(myIndex >= 0 ){
            val marker = requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList).getChildViewHolder(requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList).getChildAt(myIndex))!!.itemView.findViewById<ImageView>(R.id.myAnswer)
            marker.visibility = View.VISIBLE

            if(myIndex != rightIndex) requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList).getChildViewHolder(requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList).getChildAt(myIndex)).itemView.findViewById<ConstraintLayout>(R.id.uiQuizAnswer).background = context?.let { ContextCompat.getDrawable(it,R.drawable.quiz_enemy_answer) }
        }
        if(enemyIndex >= 0 ){
            val marker = requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList).getChildViewHolder(requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList).getChildAt(enemyIndex))!!.itemView.findViewById<ImageView>(R.id.enemyAnswer)
            marker.visibility = View.VISIBLE
            // A wrong opponent row is painted only when a right answer is known, unlike the check
            // for the player's row above.
            if(enemyIndex != rightIndex && rightIndex>=0){
                requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList).getChildViewHolder(requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList).getChildAt(enemyIndex)).itemView.findViewById<ConstraintLayout>(R.id.uiQuizAnswer).background = context?.let { ContextCompat.getDrawable(it,R.drawable.quiz_enemy_answer) }
            }
        }
        if(rightIndex >= 0 ) {
            requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList).getChildViewHolder(requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList).getChildAt(rightIndex)).itemView.findViewById<ConstraintLayout>(R.id.uiQuizAnswer)
                .background = context?.let { ContextCompat.getDrawable(it,R.drawable.quiz_my_answer) }
        }


    }

    /**
     * Picks the icon, message and color by win; the score string is the same in both branches. The
     * dialog's callback records the first finished game and then returns to the quiz list.
     */
    fun showTotalResults(win: Boolean,earn: Int,myScores: Int, scoresOpponent: Int) {
        val pic : Int
        val alert : String
        val scores : String
        val color : String

        if(win){
            pic = R.drawable.quiz_icon_win
            scores = "$myScores : $scoresOpponent"
            alert = "Вы победили!"
            color = "#03D357"
        }else{
            pic = R.drawable.quiz_icon_lose
            scores = "$myScores : $scoresOpponent"
            alert = "Вы проиграли!"
            color = "#EE3E54"
        }


        dialogProvider.quizGameEnded({
            // The quiz list opens a second later, without holding the main thread.
            Handler(Looper.getMainLooper()).postDelayed({
                val winLose = if (win) "quiz_rate_app_dialog_pressed_win" else "quiz_rate_app_dialog_pressed_loose"

                val context = requireContext()
                // Only for the first finished game is the played flag set and the win or lose key
                // stored; later games skip both.
                if (!QuizUtils(context).checkQuizPlayed()) {
                    QuizUtils(context).setQuizPlayed(true)
                    QuizUtils(context).setWinLoseCreate(winLose)
                }

                listenerToMain!!.navigateTo("Quiz")
            }, 1000)
        },alert,"$earn",pic,color,scores)
    }

    /**
     * myPosition is the 0-based row; the game receives myPosition + 1. All rows are locked and the
     * choice is marked with quiz_choice until clearOldPositions or showResult repaints them.
     */
    override fun onAnswerClick(myPosition : Int) {
        for(i in 0..(adapter.itemCount-1)){
            requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList).getChildViewHolder(requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList).getChildAt(i)).itemView.findViewById<ConstraintLayout>(R.id.uiQuizAnswer).isClickable = false
        }

        requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList).getChildViewHolder(requireView().findViewById<RecyclerView>(R.id.uiQuizAnswersList).getChildAt(myPosition))!!.itemView.findViewById<ConstraintLayout>(R.id.uiQuizAnswer).background = context?.let { ContextCompat.getDrawable(it,R.drawable.quiz_choice) }

        disposable.add(
            viewModel.quizSendAnswer(gameInfo,gameState, myPosition+1).subscribe({
                it.success
            },{
                it.printStackTrace()
                // The answer did not reach the game: the rows take an answer again.
                clearOldPositions()
            })
        )
    }

    /**
     * Does what the exit button does, and also pops every back stack entry (null name with
     * POP_BACK_STACK_INCLUSIVE) before navigating.
     */
    fun backButtonWasPressed(fragmentManager: FragmentManager) {
        dialogProvider.exitQuizGame("Вы действительно хотите выйти?", "<font color=#8A6E6E>Если вы выйдете сейчас, то</font> <br><font color=#FF0000>не получите монеты</font>", "OK!") {
            viewModel.quizAbortMatching().subscribe({}, { it.printStackTrace() })
            if (this::flowableCheckGameState.isInitialized) flowableCheckGameState.dispose()
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            listenerToMain?.navigateTo("Quiz")
        }
    }
}
