/*
 * A bottom sheet form that sends a parent code to the server and reacts to the answer. addParent
 * checks the code and the sending flag, builds a request from details stored in Prefs, and
 * enqueues it. Both callbacks post to the main thread, where onAnswer clears the flag and saves
 * the returned parent. While the fragment is still attached, onAnswer also empties the field,
 * refreshes a fragment tagged "Settings" and closes the sheet. Every failure only shows the error
 * line.
 */
package kz.alletia.siriuschat.view.widgets

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.BottomDialogAddParentBinding
import kz.alletia.siriuschat.retrofit.request.AddParentRequest
import kz.alletia.siriuschat.retrofit.request.AddParentResponse
import kz.alletia.siriuschat.retrofit.services.AddParentRepository
import kz.alletia.siriuschat.util.Prefs
import kz.alletia.siriuschat.view.fragment.SettingsFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Bottom sheet that links one more parent by the parent's 5-character code. On success the
 * parent's title and time are stored as the last parent and Settings is refreshed; otherwise the
 * error line shows.
 */
class AddParentBottomDialogFragment : BottomSheetDialogFragment() {
    lateinit var bind: BottomDialogAddParentBinding
    /**
     * Blocks a second request while one is in flight. It is set just before enqueue and cleared in
     * onAnswer.
     */
    var sending = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = BottomDialogAddParentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun getTheme(): Int = R.style.TransparentBottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment instance, and this flag with it, can outlive its view, so a new view starts
        // from a clear state.
        sending = false
        bind.errorCode.visibility = View.GONE
        bind.btnDialogClose.setOnClickListener { dismiss() }
        bind.buttonAddParent.setOnClickListener { addParent() }
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun addParent() {
        if (sending) return
        val code = bind.textAddParentCode.text.toString().trim()
        // The length is counted after trimming: " 12345 " passes, while "1234" or "123456" shows
        // the error and sends nothing.
        if (code.length != 5) {
            bind.errorCode.visibility = View.VISIBLE
            return
        }
        val prefs = Prefs.instance()!!
        val call = AddParentRepository.instance?.addParent(
            Build.VERSION.RELEASE,
            AddParentRequest(code, prefs.imei, prefs.age, prefs.username)
        )
        // A null call means the repository instance was absent, and this is handled like a failed
        // request.
        if (call == null) {
            bind.errorCode.visibility = View.VISIBLE
            return
        }
        sending = true
        bind.errorCode.visibility = View.GONE
        // The answer is handled on the main thread, whichever thread the call ends on.
        val main = Handler(Looper.getMainLooper())
        call.enqueue(object : Callback<AddParentResponse> {
            override fun onResponse(call: Call<AddParentResponse>, response: Response<AddParentResponse>) {
                // An unsuccessful HTTP status becomes null, so it takes the same error path as a
                // network failure.
                main.post { onAnswer(if (response.isSuccessful) response.body() else null) }
            }

            override fun onFailure(call: Call<AddParentResponse>, t: Throwable) {
                main.post { onAnswer(null) }
            }
        })
    }

    private fun onAnswer(body: AddParentResponse?) {
        sending = false
        if (body == null) {
            // The answer can arrive after the sheet was closed, so the view is touched only while
            // the fragment is attached.
            if (isAdded) bind.errorCode.visibility = View.VISIBLE
            return
        }
        // Prefs is updated even when the fragment is no longer attached. A response without
        // lastParent leaves the stored values unchanged.
        body.lastParent?.let {
            Prefs.instance()!!.lastParentNum = it.title
            Prefs.instance()!!.lastParentDate = it.ts
        }
        if (isAdded) {
            bind.textAddParentCode.setText("")
            (parentFragmentManager.findFragmentByTag("Settings") as? SettingsFragment)?.refresh()
            dismiss()
        }
    }
}
