/*
 * Builds and shows one-off dialogs from view-binding layouts. Each method inflates its layout,
 * wraps it with dialogOf, fills the texts, wires the buttons and calls show(). Nothing is kept
 * between calls, so every call creates a new dialog. Button handlers dismiss before running the
 * caller's lambda, so that lambda may open another dialog or finish the activity.
 */
package kz.alletia.siriuschat.util

import android.app.Dialog
import android.content.Context
import android.view.Window
import androidx.viewbinding.ViewBinding
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.DialogBinding
import kz.alletia.siriuschat.databinding.DialogCoinBinding
import kz.alletia.siriuschat.databinding.DialogDreamRemindBinding
import kz.alletia.siriuschat.databinding.DialogExchangeBinding
import kz.alletia.siriuschat.databinding.DialogGreenAppAccessBinding
import kz.alletia.siriuschat.databinding.DialogGreenButtonBinding
import kz.alletia.siriuschat.databinding.DialogGreenButtonPicBinding
import kz.alletia.siriuschat.databinding.DialogNotSentBinding
import kz.alletia.siriuschat.databinding.DialogOldBinding
import kz.alletia.siriuschat.databinding.DialogPincodeBinding
import kz.alletia.siriuschat.databinding.DialogSosSentBinding

/**
 * The app's pop-up dialogs. context must be an Activity for show() to work.
 */
class DialogProvider(val context: Context) {

    /**
     * Shared window setup: no title bar and a transparent window background, so only the layout's
     * own background shows. cancelable governs both Back and outside taps, and it defaults to
     * true.
     */
    private fun dialogOf(binding: ViewBinding, cancelable: Boolean = true): Dialog {
        val dialog = Dialog(context, android.R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(binding.root)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        return dialog
    }

    /**
     * The when covers every DialogStyle value, so adding a value fails to compile until it gets an
     * icon here.
     */
    private fun styleIcon(style: DialogStyle): Int = when (style) {
        DialogStyle.success -> R.drawable.dreamer_done_icon
        DialogStyle.error -> R.drawable.dreamer_notapp_icon
    }

    /**
     * Back and outside taps are ignored, so the button is the only way out.
     */
    fun greenDialog(onClick: () -> Unit, title: String, description: String, buttonText: String) {
        val b = DialogGreenButtonBinding.inflate(android.view.LayoutInflater.from(context))
        val dialog = dialogOf(b, false)
        b.uiTitle.text = title
        b.uDescriptionLabel.text = description
        b.uiAdd.text = buttonText
        b.uiAdd.setOnClickListener {
            dialog.dismiss()
            onClick()
        }
        dialog.show()
    }

    /**
     * Same as greenDialog, but with the picture layout: not cancelable, and the button dismisses
     * before running onClick.
     */
    fun greenDialogWithPic(onClick: () -> Unit, title: String, description: String, buttonText: String) {
        val b = DialogGreenButtonPicBinding.inflate(android.view.LayoutInflater.from(context))
        val dialog = dialogOf(b, false)
        b.uiTitle.text = title
        b.uDescriptionLabel.text = description
        b.uiAdd.text = buttonText
        b.uiAdd.setOnClickListener {
            dialog.dismiss()
            onClick()
        }
        dialog.show()
    }

    /**
     * A two-button choice that cannot be cancelled. The add button runs onAccept and the close
     * button runs onDecline, each after dismissing, so exactly one of them runs.
     */
    fun dialogGreenAppAccess(onAccept: () -> Unit, onDecline: () -> Unit) {
        val b = DialogGreenAppAccessBinding.inflate(android.view.LayoutInflater.from(context))
        val dialog = dialogOf(b, false)
        b.uiAdd.setOnClickListener {
            dialog.dismiss()
            onAccept()
        }
        b.uiClose.setOnClickListener {
            dialog.dismiss()
            onDecline()
        }
        dialog.show()
    }

    /**
     * Explains the coins once; onClick runs whichever button closes it.
     */
    fun dialogFirstCoin(onClick: () -> Unit) {
        val b = DialogCoinBinding.inflate(android.view.LayoutInflater.from(context))
        val dialog = dialogOf(b, false)
        // Both buttons only dismiss; the callback is left to the dismiss listener.
        b.button.setOnClickListener { dialog.dismiss() }
        b.dialogButtonClose.setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener { onClick() }
        dialog.show()
    }

    /**
     * Cancelable: Back, an outside tap or the close button dismisses it.
     */
    fun dialogSOSSent() {
        val b = DialogSosSentBinding.inflate(android.view.LayoutInflater.from(context))
        val dialog = dialogOf(b)
        b.dialogButtonClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * The same cancelable pattern as dialogSOSSent, with the not-sent layout.
     */
    fun dialogSOSNotSent() {
        val b = DialogNotSentBinding.inflate(android.view.LayoutInflater.from(context))
        val dialog = dialogOf(b)
        b.dialogButtonClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Cancelable, so Back or an outside tap closes it without running onClick; only the button
     * runs it.
     */
    fun dialogOld(onClick: () -> Unit, title: String, description: String, buttonText: String) {
        val b = DialogOldBinding.inflate(android.view.LayoutInflater.from(context))
        val dialog = dialogOf(b)
        b.dialogTitle.text = title
        b.dialogDescription.text = description
        b.dialogButton.text = buttonText
        b.dialogButton.setOnClickListener {
            dialog.dismiss()
            onClick()
        }
        dialog.show()
    }

    /**
     * A cancelable message dialog whose icon follows style through styleIcon. Closing it runs no
     * callback.
     */
    fun dialog(title: String, style: DialogStyle, description: String) {
        val b = DialogBinding.inflate(android.view.LayoutInflater.from(context))
        val dialog = dialogOf(b)
        b.dialogTitle.text = title
        b.dialogImage.setImageResource(styleIcon(style))
        b.dialogDescription.text = description
        b.dialogButtonClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * amount fills the first description view and description fills the second.
     */
    fun dialogExchange(title: String, style: DialogStyle, amount: String, description: String) {
        val b = DialogExchangeBinding.inflate(android.view.LayoutInflater.from(context))
        val dialog = dialogOf(b)
        b.dialogTitle.text = title
        b.dialogImage.setImageResource(styleIcon(style))
        b.dialogDescription.text = amount
        b.dialogDescription2.text = description
        b.dialogButtonClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Only the dream name is filled in; the rest of the text comes from the layout.
     */
    fun dialogDreamRemind(dreamName: String) {
        val b = DialogDreamRemindBinding.inflate(android.view.LayoutInflater.from(context))
        val dialog = dialogOf(b)
        b.dialogDescription4.text = dreamName
        b.dialogButtonClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * A cancelable message dialog like dialog(); onClose may be null.
     */
    fun dialogPincode(title: String, style: DialogStyle, description: String, onClose: (() -> Unit)?) {
        val b = DialogPincodeBinding.inflate(android.view.LayoutInflater.from(context))
        val dialog = dialogOf(b)
        b.dialogTitle.text = title
        b.dialogImage.setImageResource(styleIcon(style))
        b.dialogDescription.text = description
        b.dialogButtonClose.setOnClickListener { dialog.dismiss() }
        // Back and outside taps also dismiss, so onClose runs however the dialog closes, not only
        // from the close button.
        dialog.setOnDismissListener { onClose?.invoke() }
        dialog.show()
    }
}
