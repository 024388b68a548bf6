package kz.alletia.siriuschat.newui.widgets

import android.app.Dialog
import android.view.View
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

/**
 * Click handlers of DialogProvider's dialogs. The plain ones close the dialog and run the action;
 * the text ones hand the entered text and the dialog to the action, which closes it.
 */
open class OnDismissClick(private val action: () -> Unit, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        action()
    }
}

class OnDialogButtonClick(action: () -> Unit, dialog: Dialog) : OnDismissClick(action, dialog)
class OnGreenButtonClick(action: () -> Unit, dialog: Dialog) : OnDismissClick(action, dialog)
class OnGreenPicButtonClick(action: () -> Unit, dialog: Dialog) : OnDismissClick(action, dialog)
class OnQuizButton1Click(action: () -> Unit, dialog: Dialog) : OnDismissClick(action, dialog)
class OnQuizButton2Click(action: () -> Unit, dialog: Dialog) : OnDismissClick(action, dialog)
class OnCompleteDreamButtonClick(action: () -> Unit, dialog: Dialog) : OnDismissClick(action, dialog)
class OnQuitClick(action: () -> Unit, dialog: Dialog) : OnDismissClick(action, dialog)
class OnPrizeClick(action: () -> Unit, dialog: Dialog) : OnDismissClick(action, dialog)
class OnExitQuizButtonClick(action: () -> Unit, dialog: Dialog) : OnDismissClick(action, dialog)

open class OnCloseClick(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}

class OnBackButtonClick(dialog: Dialog) : OnCloseClick(dialog)
class OnCompleteDreamNewBackClick(dialog: Dialog) : OnCloseClick(dialog)
class OnExitQuizBackClick(dialog: Dialog) : OnCloseClick(dialog)

/**
 * Shows the progress bar and disables the button while the action works on the entered text.
 */
open class OnTextEnteredClick(
    private val action: (Dialog, String) -> Unit,
    private val dialog: Dialog,
    private val edit: TextView,
    private val button: TextView,
    private val progress: ProgressBar
) : View.OnClickListener {
    override fun onClick(v: View) {
        progress.visibility = View.VISIBLE
        button.isEnabled = false
        action(dialog, edit.text.toString().trim())
    }
}

class OnEnterCodeButtonClick(action: (Dialog, String) -> Unit, dialog: Dialog, edit: TextView, button: TextView,
                             progress: ProgressBar) : OnTextEnteredClick(action, dialog, edit, button, progress)

class OnEditTextButtonClick(action: (Dialog, String) -> Unit, dialog: Dialog, edit: TextView, button: TextView,
                            progress: ProgressBar) : OnTextEnteredClick(action, dialog, edit, button, progress)

class OnServerIpButtonClick(
    private val action: (Dialog, String) -> Unit,
    private val dialog: Dialog,
    private val edit: TextView,
    private val save: TextView,
    private val reset: TextView
) : View.OnClickListener {
    override fun onClick(v: View) {
        save.isEnabled = false
        reset.isEnabled = false
        action(dialog, edit.text.toString().trim())
    }
}

class OnServerIpResetClick(
    private val action: (Dialog) -> Unit,
    private val dialog: Dialog,
    private val save: TextView,
    private val reset: TextView
) : View.OnClickListener {
    override fun onClick(v: View) {
        save.isEnabled = false
        reset.isEnabled = false
        action(dialog)
    }
}

/**
 * The seek bar gives the child's share of goal; the parent pays the rest, at most scoreParent.
 * The child's share stays between minChild and maxChild.
 */
class OnGoalSeekBarChange(
    private val maxChild: Int,
    private val minChild: Int,
    private val scoreParent: Int,
    private val goal: Int,
    private val childIndicator: TextView,
    private val parentIndicator: TextView
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val child = progress.coerceAtMost(maxChild).coerceAtLeast(maxOf(minChild, goal - scoreParent))
            .coerceAtMost(goal)
        if (child != progress) seekBar.progress = child
        childIndicator.text = child.toString()
        parentIndicator.text = (goal - child).toString()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}

class OnCompleteDreamNewButtonClick(
    private val action: (Int, Int) -> Unit,
    private val valueParent: Int,
    private val valueChild: Int,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        action(valueParent, valueChild)
    }
}
