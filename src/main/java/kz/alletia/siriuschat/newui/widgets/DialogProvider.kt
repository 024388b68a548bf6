/*
 * Builds and shows the app's modal dialogs. Each public method gathers strings, either passed in
 * or read from resources, and hands them to a private builder. The builder creates a new
 * title-less Dialog, loads a layout, fills its views and attaches a listener object to each
 * button. It then sets a dismiss listener that hides the soft keyboard and shows the dialog. The
 * class keeps only the context: each call makes a fresh Dialog and returns nothing, so only the
 * attached listener objects hold a reference to it. The context must be able to host windows, such
 * as an Activity.
 */
package kz.alletia.siriuschat.newui.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.yandex.metrica.YandexMetrica
import kz.alletia.siriuschat.newui.R
import kz.alletia.siriuschat.newui.utils.QuizUtils

/**
 * The context is used in three ways: it owns every Dialog created here, it resolves string
 * resources, and it is the receiver of dismissKeyboard, which fetches the input method service
 * from it.
 */
class DialogProvider(val context: Context) {

    /**
     * The public signature puts the listener first and the texts after it; it forwards to
     * showGreenWithPicDialog, which takes the texts first and the listener last.
     */
    fun greenDialogWithPic(
        onButtonClickListener: () -> Unit,
        title: String,
        description: String,
        buttonText: String
    ) {
        showGreenWithPicDialog(title, description, buttonText, onButtonClickListener)
    }

    /**
     * Takes the same arguments as greenDialogWithPic. The two differ only in layout
     * (dialog_green_button versus dialog_green_button_pic) and in the click handler class. Neither
     * dialog can be closed with Back or by tapping outside.
     */
    fun greenDialog(onButtonClickListener: () -> Unit, title: String, description: String, buttonText: String) {
        showGreenDialog(title, description, buttonText, onButtonClickListener)
    }

    /**
     * Универсальный диалог для показа квиза:
     * можно настроить видимость почти каждого компонента
     *
     * dialogType Тип диалога
     * title Заголовок
     * description Тело диалога
     * descrVisibility  Видимость тела диалога
     * reward10Text Текст на надпись "Получи 10"
     * rewardText Текст на надпись "Получи Сапсаны"
     * rewardTextColor Цвет текста. применяется и к "Получи 10", и к "Получи сапсаны" (обе надписи)
     * rewardVisibility Видимость блока с надписями
     * editTextHint Подсказка для editText
     * uiEditTextVisibility Видимость editText
     * button1Text Текст первой кнопки
     * button1Visibility Видимость первой кнопки
     * button2Text Текст второй кнопки
     * button2Visibility Видимость второй кнопки
     * onButton1ClickListener Событие по клику на кнопки
     * onButton2ClickListener
     * dialogCancel Можно ли закрыть диалог кнопкой "Назад"
     * dialogTouchOutside Возможность закрыть моб тапом вне диалогового окна
     * */
    fun quizDialog(
        dialogType: Int,
        title: String,
        description: String,
        descrVisibility: Int,
        reward10Text: String,
        rewardText: String,
        rewardTextColor: Int,
        rewardVisibility: Int,
        editTextHint: String,
        uiEditTextVisibility: Int,
        button1Text: String,
        button1Visibility: Int,
        button2Text: String,
        button2Visibility: Int,
        onButton1ClickListener: () -> Unit,
        onButton2ClickListener: () -> Unit,
        dialogTouchOutside: Boolean = false,
        dialogCancel: Boolean = false
    ) {
        // The positional order here differs from quizDialog's own parameter order: button texts
        // come before reward texts, and visibilities are grouped. A new argument must be placed by
        // position in both signatures. The two flags are passed by name because showQuizDialog
        // declares dialogCancel before dialogTouchOutside.
        showQuizDialog(
            dialogType, title, description, button1Text, button2Text, reward10Text, rewardText,
            rewardTextColor, descrVisibility, button1Visibility, button2Visibility,
            rewardVisibility, editTextHint, uiEditTextVisibility, onButton1ClickListener,
            onButton2ClickListener, dialogCancel = dialogCancel, dialogTouchOutside = dialogTouchOutside
        )
    }

    /**
     * Shares showDialog with the two mission dialogs, so an error uses the same
     * dialog_task_compelete layout; only the texts differ.
     */
    fun errorDialog(onButtonClickListener: () -> Unit, title: String, description: String, buttonText: String) {
        showDialog(title, description, buttonText, onButtonClickListener)
    }

    fun missionNotCompletedDialog(title: String, description: String, onButtonClickListener: () -> Unit) {
        // Only the button label is fixed, to R.string.ok; title and description come from the
        // caller.
        val button = context.getString(R.string.ok)
        showDialog(title, description, button, onButtonClickListener)
    }

    /**
     * All three texts come from resources, so callers supply only the click action.
     */
    fun missionCompleteDialog(onButtonClickListener: () -> Unit) {
        val titleText = context.getString(R.string.task_compeleted)
        val description = context.getString(R.string.after_completion_you_get_coins)
        val button = context.getString(R.string.ok)
        showDialog(titleText, description, button, onButtonClickListener)
    }

    /**
     * Leaves the cancel settings alone, so the Dialog and theme defaults apply. Unlike the green
     * variants, this dialog can be cancelled with Back.
     */
    private fun showDialog(title: String, description: String, buttonText: String, onButtonClickListener: () -> Unit) {
        val dialog = Dialog(context, android.R.style.Theme_Dialog)
        // The window feature has to be requested before setContentView adds content; Android
        // rejects the request after that point.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Replaces the theme's window background with R.color.transparent, so the loaded layout
        // alone defines how the dialog box looks.
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.setContentView(R.layout.dialog_task_compelete)

        // findViewById returns null when the layout lacks an id, and the text assignments below
        // would then throw. The layout and these ids must be kept in step.
        val uiTitle = dialog.findViewById<TextView>(R.id.uiTitle)
        val uiDescriptionLabel = dialog.findViewById<TextView>(R.id.uDescriptionLabel)
        val uiAdd = dialog.findViewById<TextView>(R.id.uiAdd)

        uiTitle.text = title
        uiDescriptionLabel.text = description
        uiAdd.text = buttonText

        // The handler receives both the caller's callback and the dialog. Whether the dialog
        // closes on click is decided inside OnDialogButtonClick.
        uiAdd.setOnClickListener(OnDialogButtonClick(onButtonClickListener, dialog))

        // Runs on every kind of close, whether by button, cancel or programmatic dismiss, so the
        // keyboard opened for this dialog is hidden each time.
        dialog.setOnDismissListener { context.dismissKeyboard() }
        dialog.show()
    }

    private fun showGreenDialog(title: String, description: String, buttonText: String,
                                onButtonClickListener: () -> Unit) {

        val dialog = Dialog(context, android.R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.setContentView(R.layout.dialog_green_button)
        // With both flags false, the handler attached below is the only code that holds this
        // dialog after show, so closing it depends on that handler.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);


        val uiTitle = dialog.findViewById<TextView>(R.id.uiTitle)
        val uiDescriptionLabel = dialog.findViewById<TextView>(R.id.uDescriptionLabel)
        val uiAdd = dialog.findViewById<TextView>(R.id.uiAdd)

        uiTitle.text = title
        uiDescriptionLabel.text = description
        uiAdd.text = buttonText

        uiAdd.setOnClickListener(OnGreenButtonClick(onButtonClickListener, dialog))

        dialog.setOnDismissListener { context.dismissKeyboard() }
        dialog.show()
    }

    private fun showQuizDialog(dialogType: Int, title: String, description: String, button1Text: String,
                               button2Text: String, reward10Text: String, rewardText: String,
                               rewardTextColor: Int, descrVisibility: Int,
                               button1Visibility: Int, button2Visibility: Int, rewardVisibility: Int,
                               editTextHint: String, uiEditTextVisibility: Int,
                               onButton1ClickListener: () -> Unit, onButton2ClickListener: () -> Unit, dialogCancel: Boolean,
                               dialogTouchOutside: Boolean) {

        val dialog = Dialog(context, android.R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.setContentView(R.layout.dialog_quiz)
        // Both flags come from quizDialog, where they default to false, so a quiz dialog is modal
        // unless the caller opts in.
        dialog.setCanceledOnTouchOutside(dialogTouchOutside);
        dialog.setCancelable(dialogCancel)

        val uiTitle = dialog.findViewById<TextView>(R.id.uiTitle)
        val uiDescriptionLabel = dialog.findViewById<TextView>(R.id.uDescriptionLabel)
        val uiQuizButton1 = dialog.findViewById<TextView>(R.id.uiQuizButton1)
        val uiQuizButton2 = dialog.findViewById<TextView>(R.id.uiQuizButton2)
        val quizReward = dialog.findViewById<LinearLayout>(R.id.quizSendReward)
        val myQuizRewardDialog10 = dialog.findViewById<TextView>(R.id.myQuizRewardDialog10)
        val myQuizRewardDialog = dialog.findViewById<TextView>(R.id.myQuizRewardDialog)
        val uiEditText = dialog.findViewById<EditText>(R.id.uiEditText)

        // Each value goes straight to setVisibility, so callers must pass View.VISIBLE, INVISIBLE
        // or GONE. Texts below are still set on hidden views.
        uiDescriptionLabel.visibility = descrVisibility
        quizReward.visibility = rewardVisibility
        uiEditText.visibility = uiEditTextVisibility
        uiQuizButton1.visibility = button1Visibility
        uiQuizButton2.visibility = button2Visibility

        uiTitle.text = title
        uiDescriptionLabel.text = description
        myQuizRewardDialog.text = rewardText
        myQuizRewardDialog10.text = reward10Text
        // One colour value drives both reward labels. setTextColor(Int) expects a resolved ARGB
        // colour; a resource id passed here would be read as a colour.
        myQuizRewardDialog.setTextColor(rewardTextColor)
        myQuizRewardDialog10.setTextColor(rewardTextColor)
        // Only the hint is set. The entered text is not read here and never reaches the two
        // callbacks, which take no arguments.
        uiEditText.hint = editTextHint

        uiQuizButton1.text = button1Text
        // Each button gets its own handler with the same dialog, so either one can act on it.
        uiQuizButton1.setOnClickListener(OnQuizButton1Click(onButton1ClickListener, dialog))

        uiQuizButton2.text = button2Text
        uiQuizButton2.setOnClickListener(OnQuizButton2Click(onButton2ClickListener, dialog))

        // A cancel listener fires on Back or an outside tap, when the flags above allow them, and
        // on Dialog.cancel(). A plain dismiss() does not trigger it.
        dialog.setOnCancelListener {
            // 2 — диалог оценки приложения
            if (dialogType == 2) {
                // A new QuizUtils is built from the context on each cancel; only dialogType 2
                // reaches this call.
                QuizUtils(context).setRewardDialogWasShown(true)
                // Sends the analytics event "Open rate app site" with the given string as its
                // parameter.
                YandexMetrica.reportEvent("Open rate app site", "quiz_rate_app_dialog_dismissed")
            }
        }

        // The keyboard is hidden after the cancel listener has run, because a cancel is followed
        // by a dismiss.
        dialog.setOnDismissListener { context.dismissKeyboard() }
        dialog.show()
    }

    private fun showGreenWithPicDialog(title: String, description: String, buttonText: String,
                                       onButtonClickListener: () -> Unit) {

        val dialog = Dialog(context, android.R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The cancel flags are set here before setContentView, unlike in showGreenDialog; these
        // two calls do not depend on the content, so the order has no effect.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.setContentView(R.layout.dialog_green_button_pic)

        val uiTitle = dialog.findViewById<TextView>(R.id.uiTitle)
        val uiDescriptionLabel = dialog.findViewById<TextView>(R.id.uDescriptionLabel)
        val uiAdd = dialog.findViewById<TextView>(R.id.uiAdd)

        uiTitle.text = title
        uiDescriptionLabel.text = description
        uiAdd.text = buttonText

        // Uses its own handler class, OnGreenPicButtonClick, even though its views match those in
        // showGreenDialog.
        uiAdd.setOnClickListener(OnGreenPicButtonClick(onButtonClickListener, dialog))

        dialog.setOnDismissListener { context.dismissKeyboard() }
        dialog.show()
    }

    /**
     * Takes no arguments and fills the generic text-entry layout with the app_code hint.
     * addParent, by contrast, uses the separate code-entry layout.
     */
    fun addParentDialog() {
        val title = context.getString(R.string.add_parent)
        val description = context.getString(R.string.enter_five_numbers)
        val placeHolder = context.getString(R.string.app_code)
        val buttonText = context.getString(R.string.add2)
        dialogWithEditText(title, description, placeHolder, buttonText) { _, _ -> }
    }

    /**
     * The texts are literal English strings rather than resources. Save receives the dialog and a
     * string, while reset receives only the dialog.
     */
    fun reassignServerIP(onButtonClickListener: (Dialog, String) -> Unit,
                         onResetClickListener: (Dialog) -> Unit) {
        val title = "Change server"
        val description = "Enter IP address"
        val placeHolder = "IP"
        val saveText = "Save new IP"
        val resetText = "Set default IP"
        // Five texts and two callbacks are passed positionally; saveText and resetText are both
        // Strings, so swapping them would still compile.
        dialogEnterServerIP(title, description, placeHolder, saveText, resetText,
            onButtonClickListener, onResetClickListener)
    }

    /*
    * Add new dream
    */

    fun addNewDream(onButtonClickListener: (Dialog, String) -> Unit) {
        // addNewDream and addNewAchievement share dialogWithEditText and the same button text;
        // they differ only in title, description and hint.
        val title = context.getString(R.string.add_dream)
        val description = context.getString(R.string.your_dream_will_be_published)
        val placeHolder = context.getString(R.string.your_dream)
        val buttonText = context.getString(R.string.add2)
        dialogWithEditText(title, description, placeHolder, buttonText, onButtonClickListener)
    }

    /*
    * Add new achievement
    */

    fun addNewAchievement(onButtonClickListener: (Dialog, String) -> Unit) {
        val title = context.getString(R.string.create_your_dream)
        val description = context.getString(R.string.dream_will_be_count)
        val placeHolder = context.getString(R.string.your_achievments)
        val buttonText = context.getString(R.string.add2)
        dialogWithEditText(title, description, placeHolder, buttonText, onButtonClickListener)
    }

    /* Add parent dialog
    * */
    fun addParent(onButtonClickListener: (Dialog, String) -> Unit) {
        // Uses dialogEnterCode, so it loads dialog_edit_code with the registration_code hint,
        // unlike addParentDialog's generic layout.
        val title = context.getString(R.string.add_your_parent)
        val description = context.getString(R.string.enter_five_numbers)
        val placeHolder = context.getString(R.string.registration_code)
        val buttonText = context.getString(R.string.add2)
        dialogEnterCode(title, description, placeHolder, buttonText, onButtonClickListener)
    }

    private fun dialogEnterCode(title: String, description: String, editTextPlaceHolder: String, buttonText: String,
                                onButtonClickListener: (Dialog, String) -> Unit) {

        val dialog = Dialog(context, android.R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.setContentView(R.layout.dialog_edit_code)

        val uiTitle = dialog.findViewById<TextView>(R.id.uiTitle)
        val uiDescriptionLabel = dialog.findViewById<TextView>(R.id.uDescriptionLabel)
        val uiAdd = dialog.findViewById<TextView>(R.id.uiAdd)
        // Typed as TextView; an EditText in the layout also satisfies this type, since EditText
        // extends TextView.
        val uiEditCode = dialog.findViewById<TextView>(R.id.uiEditCode)
        val dialogProgressBar = dialog.findViewById<ProgressBar>(R.id.dialogProgressBar)

        uiTitle.text = title
        uiDescriptionLabel.text = description
        uiEditCode.hint = editTextPlaceHolder
        uiAdd.text = buttonText

        // The handler receives the input view, the button and the progress bar, so it can read the
        // entered code and change both views while the callback works.
        uiAdd.setOnClickListener(OnEnterCodeButtonClick(onButtonClickListener, dialog, uiEditCode, uiAdd,
            dialogProgressBar))

        dialog.setOnDismissListener { context.dismissKeyboard() }
        dialog.show()
    }


    private fun dialogEnterServerIP(title: String, description: String, editTextPlaceHolder: String, saveText: String,
                                    resetText: String,
                                    onButtonClickListener: (Dialog, String) -> Unit,
                                    onResetClickListener: (Dialog) -> Unit) {

        val dialog = Dialog(context, android.R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.setContentView(R.layout.dialog_edit_server_ip)

        val uiTitle = dialog.findViewById<TextView>(R.id.uiTitle)
        val uiDescriptionLabel = dialog.findViewById<TextView>(R.id.uDescriptionLabel)
        val uiAdd = dialog.findViewById<TextView>(R.id.uiAdd)
        // The second button, which is used for reset, is looked up in the same way as the first.
        val uiAdd2 = dialog.findViewById<TextView>(R.id.uiAdd2)
        val uiEditIP = dialog.findViewById<TextView>(R.id.uiEditIP)

        uiTitle.text = title
        uiDescriptionLabel.text = description
        uiEditIP.hint = editTextPlaceHolder
        uiAdd.text = saveText

        // The save handler gets both buttons as well as the input, so it can act on the reset
        // button too.
        uiAdd.setOnClickListener(OnServerIpButtonClick(onButtonClickListener, dialog, uiEditIP, uiAdd,
            uiAdd2))

        uiAdd2.text = resetText
        // The reset handler gets no input view, which matches onResetClickListener receiving only
        // the Dialog.
        uiAdd2.setOnClickListener(OnServerIpResetClick(onResetClickListener, dialog, uiAdd,
            uiAdd2))

        dialog.setOnDismissListener { context.dismissKeyboard() }
        dialog.show()
    }

    /**
     * This is the shared builder for addParentDialog, addNewDream and addNewAchievement. Its
     * handler receives the same set of views as dialogEnterCode, but the layout is
     * dialog_edit_text.
     */
    private fun dialogWithEditText(title: String, description: String, editTextPlaceHolder: String,
                                   buttonText: String, onButtonClickListener: (Dialog, String) -> Unit) {

        val dialog = Dialog(context, android.R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.setContentView(R.layout.dialog_edit_text)

        val uiTitle = dialog.findViewById<TextView>(R.id.uiTitle)
        val uiDescriptionLabel = dialog.findViewById<TextView>(R.id.uDescriptionLabel)
        val uiAdd = dialog.findViewById<TextView>(R.id.uiAdd)
        val uiEditText = dialog.findViewById<TextView>(R.id.uiEditText)
        val dialogProgressBar = dialog.findViewById<ProgressBar>(R.id.dialogProgressBar)

        uiTitle.text = title
        uiDescriptionLabel.text = description
        uiEditText.hint = editTextPlaceHolder
        uiAdd.text = buttonText

        uiAdd.setOnClickListener(OnEditTextButtonClick(onButtonClickListener, dialog, uiEditText,
            uiAdd, dialogProgressBar))

        dialog.setOnDismissListener { context.dismissKeyboard() }
        dialog.show()
    }

    /**
     * This public overload has three parameters before the listener, while the private one below
     * has four (title first); Kotlin picks between them by argument count.
     */
    fun completeDream(description: String, buttonText: String, onButtonClickListener: () -> Unit) {
        val title = context.getString(R.string.compelete_dream)
        completeDream(title, description, buttonText, onButtonClickListener)
    }

    private fun completeDream(title: String, description: String, buttonText: String,
                              onButtonClickListener: () -> Unit) {

        val dialog = Dialog(context, android.R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        // Loads dialog_mission_complete, which also provides the uiBackBtn view wired below.
        dialog.setContentView(R.layout.dialog_mission_complete)

        val uiTitle = dialog.findViewById<TextView>(R.id.uiTitle)
        val uiDescriptionLabel = dialog.findViewById<TextView>(R.id.uDescriptionLabel)
        val uiAdd = dialog.findViewById<TextView>(R.id.uiAdd)

        uiTitle.text = title
        uiDescriptionLabel.text = description
        uiAdd.text = buttonText

        uiAdd.setOnClickListener(OnCompleteDreamButtonClick(onButtonClickListener, dialog))

        // The back button's handler receives only the dialog and no caller callback.
        dialog.findViewById<TextView>(R.id.uiBackBtn).setOnClickListener(OnBackButtonClick(dialog))


        dialog.setOnDismissListener { context.dismissKeyboard() }
        dialog.show()
    }

    /**
     * goal sets the seek bar's range. scoreChild decides the starting split, and scoreParent is
     * passed only to the seek bar listener.
     */
    fun completeDreamNew(goal: Int, scoreParent: Int, scoreChild: Int,
                         onButtonClickListener: (Int, Int) -> Unit) {
        val title = context.getString(R.string.complete_dream)
        val buttonText = context.getString(R.string.yes_complete)
        // The description is always an empty string here, so uDescriptionLabel shows no text.
        completeDreamNew(title, "", buttonText, goal, scoreParent, scoreChild, onButtonClickListener)
    }

    private fun completeDreamNew(title: String, description: String, buttonText: String, goal: Int,
                                 scoreParent: Int, scoreChild: Int, onButtonClickListener: (Int, Int) -> Unit) {

        val dialog = Dialog(context, android.R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.setContentView(R.layout.dialog_goal_demand)

        val uiTitle = dialog.findViewById<TextView>(R.id.uiTitle)
        val uiDescriptionLabel = dialog.findViewById<TextView>(R.id.uDescriptionLabel)
        val uiAdd = dialog.findViewById<TextView>(R.id.uiAdd)
        val seekBar = dialog.findViewById<SeekBar>(R.id.seekBar)
        val uiChildIndicator = dialog.findViewById<TextView>(R.id.uiChildIndicator)
        val uiParentIndicator = dialog.findViewById<TextView>(R.id.uiParentIndicator)

        uiTitle.text = title
        uiDescriptionLabel.text = description
        uiAdd.text = buttonText

        var valueChild = 70
        var valueParent = 0

        //таким образом мы отрисовываем значения для дочерней формы

        if (scoreChild.toDouble() / goal.toDouble() >= 1) {
            // The child share is capped at goal. Example: goal 100 and scoreChild 130 give 1.3,
            // which is at least 1, so valueChild is 100. With goal 0 and a positive scoreChild the
            // ratio is Infinity, which also lands here and gives 0.
            valueChild = goal
        } else {
            // Below the goal the child's own score is used, for example 40 with a goal of 100.
            // With goal 0 and scoreChild 0 the ratio is NaN, the comparison is false, and the
            // value is 0.
            valueChild = scoreChild
        }
        // The parent share is the rest of the goal. For goal 100 this gives 100 − 40 = 60, and 0
        // in the capped case.
        valueParent = (goal - valueChild)

        // These labels show the starting split, which matches the seek bar position set below.
        uiChildIndicator.text = valueChild.toString()
        uiParentIndicator.text = valueParent.toString()


        //поставили макс значение seekBar равным голу
        seekBar.max = goal

        //начальне знечение SeekBar
        seekBar.progress = valueChild

        // The listener gets the starting child value, the literal 0, scoreParent, goal and both
        // indicator views; how it updates them is decided in OnGoalSeekBarChange.
        seekBar.setOnSeekBarChangeListener(
            OnGoalSeekBarChange(valueChild, 0, scoreParent, goal, uiChildIndicator, uiParentIndicator))
        // valueParent and valueChild are Ints passed by value when the dialog is built. Later seek
        // bar moves do not change these two arguments.
        uiAdd.setOnClickListener(OnCompleteDreamNewButtonClick(onButtonClickListener, valueParent, valueChild, dialog))
        // A dedicated back handler that, like the one in completeDream, receives only the dialog.
        dialog.findViewById<TextView>(R.id.uiBackBtn).setOnClickListener(OnCompleteDreamNewBackClick(dialog))
        dialog.setOnDismissListener { context.dismissKeyboard() }
        dialog.show()
    }

    /**
     * Reached only through quizGameEnded, which reorders the arguments so the listener comes last.
     */
    private fun dialogQuizGameEnded(winOrLose: String, earn: String, imageResult: Int,
                                    scoresColor: String, scoresAll: String,
                                    onButtonClickListener: () -> Unit) {

        val dialog = Dialog(context, android.R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.setContentView(R.layout.dialog_quiz_result)

        val uiTitle = dialog.findViewById<TextView>(R.id.uiTitle)
        val quizEarn = dialog.findViewById<TextView>(R.id.quiz_earn)
        val quizResult = dialog.findViewById<ImageView>(R.id.quiz_result)
        val uiScores = dialog.findViewById<TextView>(R.id.uiScores)
        val uiScoresAll = dialog.findViewById<TextView>(R.id.uiScoresAll)
        val uiQuit = dialog.findViewById<TextView>(R.id.uiQuit)

        uiTitle.text = winOrLose
        quizEarn.text = earn
        // imageResult is used as a drawable resource id.
        quizResult.setImageResource(imageResult)
        // Only the colour of uiScores is set here; its text stays as the layout defines it.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and it
        // does so before show() is reached.
        uiScores.setTextColor(Color.parseColor(scoresColor))
        uiScoresAll.text = scoresAll
        uiQuit.setOnClickListener(OnQuitClick(onButtonClickListener, dialog))

        dialog.setOnDismissListener { context.dismissKeyboard() }
        dialog.show()
    }

    /**
     * Reached only through quizGetPrize, which swaps the argument order.
     */
    private fun dialogQuizGetPrize(id: Int, onButtonClickListener: () -> Unit) {
        val dialog = Dialog(context, android.R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.setContentView(R.layout.dialog_quiz_get_prize)

        val quizYourId = dialog.findViewById<TextView>(R.id.quiz_your_id)
        val uiQuit = dialog.findViewById<TextView>(R.id.uiQuit)

        // The label is a fixed Russian prefix joined to the decimal id.
        quizYourId.text = "Твой id: " + id.toString()
        uiQuit.setOnClickListener(OnPrizeClick(onButtonClickListener, dialog))


        dialog.setOnDismissListener { context.dismissKeyboard() }
        dialog.show()
    }

    /**
     * Public entry that puts the listener first; it forwards every other value unchanged.
     */
    fun quizGameEnded(onButtonClickListener: () -> Unit, winOrLose: String, earn: String, imageResult: Int,
                      scoresColor: String, scoresAll: String) {
        dialogQuizGameEnded(winOrLose, earn, imageResult, scoresColor, scoresAll, onButtonClickListener)
    }

    /**
     * Builds its dialog inline, and unlike the other builders it sets no dismiss listener, so
     * dismissKeyboard does not run when it closes.
     */
    fun exitQuizGame(title: String, description: String, buttonText: String, onButtonClickListener: () -> Unit) {
        val dialog = Dialog(context, android.R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.setContentView(R.layout.dialog_exit_quiz)

        val tvTitle = dialog.findViewById<TextView>(R.id.uiTitle)
        val tvDescription = dialog.findViewById<TextView>(R.id.uDescriptionLabel)
        val btnExit = dialog.findViewById<TextView>(R.id.uiAdd)
        tvTitle.text = title
        // The description is parsed as HTML in legacy mode, so tags and entities in it are
        // rendered, not shown as text.
        tvDescription.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
        btnExit.text = buttonText

        btnExit.setOnClickListener(OnExitQuizButtonClick(onButtonClickListener, dialog))
        // The back button gets its own handler class holding only the dialog, the same pattern as
        // the two dream dialogs.
        dialog.findViewById<TextView>(R.id.uiBackBtn).setOnClickListener(OnExitQuizBackClick(dialog))
        dialog.show()
    }

    /**
     * Hides the soft keyboard if it is showing. It reads the visible keyboard height through a
     * hidden InputMethodManager method found by reflection; where that method is absent or
     * blocked, the keyboard is left as it is. As a member extension, it can only be called inside
     * DialogProvider.
     */
    fun Context.dismissKeyboard() {
        // Being lazy, the service is fetched only at invoke. When getMethod fails, the catch
        // returns first and the service is never requested.
        val imm by lazy { getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
        // скрытый API: высота видимой клавиатуры
        val result = try {
            val methodGetWindowVisibleHeight =
                InputMethodManager::class.java.getMethod("getInputMethodWindowVisibleHeight")
            // invoke returns a boxed Integer; the cast unboxes it into the height used below.
            methodGetWindowVisibleHeight.invoke(imm) as Int
        } catch (e: ReflectiveOperationException) {
            // This return leaves dismissKeyboard as a whole, not just the try expression, so the
            // toggle below is skipped.
            return
        }
        // toggleSoftInput flips the keyboard's state. Gating on a positive height ensures the
        // toggle runs only while the keyboard is visible, so it hides the keyboard and never opens
        // it.
        if (result > 0) imm.toggleSoftInput(
            InputMethodManager.SHOW_IMPLICIT, 0)
    }


    /**
     * Public entry with the listener first; it passes the id through unchanged.
     */
    fun quizGetPrize(onButtonClickListener: () -> Unit, id: Int) {
        dialogQuizGetPrize(id, onButtonClickListener)
    }
}
