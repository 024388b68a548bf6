/*
 * Shows a bottom sheet where the user types a task name and sends it as a new task through the
 * activity-scoped view model. The view binding and view model are set up in onCreateView, and the
 * click and text listeners are attached in onResume. The sending flag lets only one request run at
 * a time. The reply goes back to the fragment tagged "Creator", which refreshes its data and shows
 * a success or error dialog after the sheet is dismissed.
 */
package kz.alletia.siriuschat.view.widgets

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.content.DialogInterface
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.BottomDialogAddTaskBinding
import kz.alletia.siriuschat.util.DialogStyle
import kz.alletia.siriuschat.view.entity.response.CompleteTaskResponse
import kz.alletia.siriuschat.view.fragment.CreatorFragment
import kz.alletia.siriuschat.view.viewModel.ViewModel

class TaskAddBottomDialogFragment: BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so the listeners added in onResume find it ready.
     */
    lateinit var bind: BottomDialogAddTaskBinding
    private lateinit var viewModel: ViewModel

    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialogTheme
    }

    /**
     * Set when a send starts. It is cleared again on empty input or in onDismiss, which the
     * stream's completion and error paths reach through dismiss().
     */
    var sending = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialog = getDialog()
        if (dialog is BottomSheetDialog) {
            // Opens the sheet fully at once instead of at its peek height.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

    }

    override fun onResume() {
        super.onResume()
        bind.btnDialogClose.setOnClickListener {
            dismiss()
        }

        bind.textAddTask.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // A non-empty field turns the add button active and puts back the normal field
            // background, clearing the red one left by an empty send; an empty field only greys
            // the button.
            override fun afterTextChanged(s: Editable?) {
                val taskText = bind.textAddTask.text.toString()
                if (taskText.length > 0) {
                    bind.buttonAddTask.background = resources.getDrawable(R.drawable.button_next)
                    bind.textAddTask.background = resources.getDrawable(R.drawable.edit_field)
                } else {
                    bind.buttonAddTask.background = resources.getDrawable(R.drawable.button_next_gray)
                }
            }
        })

        bind.buttonAddTask.setOnClickListener {

            // Taps made while a request is still running are ignored.
            if(sending){
                return@setOnClickListener
            }
            sending = true


            val taskName = bind.textAddTask.text.toString()
            // This needs a CreatorFragment tagged "Creator" in the parent manager; the cast is
            // made before the empty check, so it runs on every tap.
            val creator = parentFragmentManager.findFragmentByTag("Creator") as CreatorFragment
            if (taskName.isEmpty()) {
                bind.textAddTask.background = resources.getDrawable(R.drawable.edit_field_red)
                // Nothing was sent, so the flag is cleared here for the user to try again.
                sending = false
            } else {
                // Each emitted response clears the field. On error or on completion the sheet is
                // dismissed and a dialog is shown through the creator, because this fragment may
                // be gone by then.
                viewModel.postNewTask(taskName).subscribe({ response: CompleteTaskResponse ->
                    // A sheet closed before the reply has no field to clear; its next view starts
                    // empty.
                    if (isAdded) bind.textAddTask.setText("")
                    Log.d("Tigrow", "===========result: $response${response.task.name}")
                },
                    { error ->
                        Log.d("Tigrow", "=========error: ${error.localizedMessage}")
                        // The sheet is dismissed before the error dialog is shown on the creator
                        // fragment, with the creator's strings: the sheet may be closed by now.
                        dismiss()
                        creator.showDialog(creator.getString(R.string.errorTitle), DialogStyle.error, error.localizedMessage)
                    },
                    {
                        // The creator refreshes before the sheet closes and the success dialog
                        // appears.
                        creator.updateCreator()
                        dismiss()
                        creator.showDialog(creator.getString(R.string.accomplishment_added_tg2), DialogStyle.success, creator.getString(R.string.after_completion_you_get_coins))
                    })
            }



        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bind = BottomDialogAddTaskBinding.bind(inflater.inflate(R.layout.bottom_dialog_add_task, container))
        // The view model is taken from the activity, so it is the same instance that other
        // fragments of that activity get.
        activity?.let {
            viewModel = ViewModelProvider(it)[ViewModel::class.java]
        }
        ?: throw Exception("Invalid Activity")
        return bind.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This reset covers every way the sheet closes, so a reopened sheet can send again.
        sending = false
    }

}
