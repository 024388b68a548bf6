/*
 * Shows a bottom sheet where the user types a dream and can attach a circular picture before
 * posting it through the activity-scoped ViewModel. Tapping the picture configures and launches
 * the cropper, and its result is scaled into a small round bitmap that is held in tmpPic. Pressing
 * the send button posts the text, and the sending flag blocks repeated taps until the request ends
 * or the sheet is dismissed. Once the post succeeds, the picture is saved under the returned dream
 * id. The parent DreamerFragment, found by the tag "Dreamer", then refreshes its list and shows
 * the success or error dialog.
 */
package kz.alletia.siriuschat.view.widgets

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.min
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.BottomDialogAddDreamBinding
import kz.alletia.siriuschat.util.DialogStyle
import kz.alletia.siriuschat.util.Utils
import kz.alletia.siriuschat.view.fragment.DreamerFragment
import kz.alletia.siriuschat.view.viewModel.ViewModel

class DreamAddBottomDialogFragment : BottomSheetDialogFragment() {

    /**
     * True while a post is in flight; onDismiss sets it back to false and so does the empty-text
     * branch.
     */
    var sending = false
    /**
     * Stays null until a crop succeeds; it is cleared only after being saved with a returned dream
     * id.
     */
    var tmpPic: Bitmap? = null

    lateinit var bind: BottomDialogAddDreamBinding
    private lateinit var viewModel: ViewModel
    private var cropImage: ActivityResultLauncher<CropImageContractOptions>? = null
    var cropImageOptions = CropImageOptions()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cropImage = this.registerForActivityResult(
            CropImageContract()
        ) {
            // A cancelled or failed crop leaves the current picture and tmpPic unchanged.
            if (it.isSuccessful) {
                val src = BitmapFactory.decodeFile(
                    it.getUriFilePath(
                        requireContext(),
                        true
                    )
                )
                setCroppedPicture(src)
            }
        }

        (dialog as? BottomSheetDialog)?.behavior?.let {
            // Opens the sheet fully expanded rather than at its peek height.
            it.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onResume() {
        super.onResume()
        bind.btnDialogClose.setOnClickListener {
            dismiss()
        }
        val textAddDream = bind.textAddDream
        textAddDream.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // The button turns active once any text is entered, and typing also replaces the red
            // border left by an empty send attempt.
            override fun afterTextChanged(s: Editable) {
                if (bind.textAddDream.getText().toString().length > 0) {
                    bind.buttonAddDreamBottom.background =
                        resources.getDrawable(R.drawable.button_next)
                    bind.textAddDream.background =
                        resources.getDrawable(R.drawable.edit_field)
                } else {
                    bind.buttonAddDreamBottom.background =
                        resources.getDrawable(R.drawable.button_next_gray)
                }
            }
        })
        bind.dreamPic.setOnClickListener {
            getPic()
        }
        bind.buttonAddDreamBottom.setOnClickListener {
            // Ignores taps while an earlier post is still pending.
            if (sending) return@setOnClickListener
            sending = true
            val dreamText = bind.textAddDream.text.toString()
            val fragment: DreamerFragment =
                parentFragmentManager.findFragmentByTag("Dreamer") as DreamerFragment
            // An empty dream is never posted: the field is marked red and sending is reset so that
            // the user can try again.
            if (dreamText.isEmpty()) {
                bind.textAddDream.background =
                    resources.getDrawable(R.drawable.edit_field_red)
                sending = false
            } else viewModel.postNewDream(
                dreamText
            )
                .subscribe(
                    { result ->
                        if (tmpPic != null) {
                            // The image is stored locally under the server-assigned id, so it can
                            // only be saved once the post has returned a result.
                            Utils.saveDreamImage(result.daydream.id, tmpPic!!)
                            tmpPic = null
                        }
                        // A sheet closed before the reply has no field to clear; its next view
                        // starts empty.
                        if (isAdded) bind.textAddDream.setText("")
                        Log.d("Tigrow", "===========result: $result" + result.daydream.id)
                    },
                    { error ->
                        Log.d("Tigrow", "=========error: " + error.localizedMessage)
                        // Dismissed before the parent shows the error. onDismiss resets sending.
                        // The parent's strings are used: the sheet may be closed by now.
                        dismiss()
                        fragment.showDialog(
                            fragment.getString(R.string.errorTitle),
                            DialogStyle.error,
                            error.localizedMessage ?: fragment.getString(R.string.errorDescLater)
                        )
                    },
                    {
                        // Completion is the success path: the parent's list is reloaded before the
                        // sheet closes and the confirmation dialog appears.
                        fragment.updateDreamer()
                        dismiss()
                        fragment.showDialog(
                            fragment.getString(R.string.dream_added),
                            DialogStyle.success,
                            fragment.getString(R.string.your_dream_will_be_published)
                        )
                    })
        }

    }

    private fun getPic() {

        // Lets the user choose either the gallery or the camera; together with the null source
        // passed to launch, the cropper asks which one to use.
        cropImageOptions.imageSourceIncludeGallery = true
        cropImageOptions.imageSourceIncludeCamera = true
        // With fixAspectRatio and an oval shape, the crop comes back roughly square, which keeps
        // distortion small when it is later stretched to 125x125.
        cropImageOptions.cropShape = CropImageView.CropShape.OVAL
        cropImageOptions.cornerShape = CropImageView.CropCornerShape.OVAL
        cropImageOptions.fixAspectRatio = true
        cropImageOptions.activityMenuTextColor = Color.WHITE
        cropImageOptions.toolbarColor = this.context?.getColor(R.color.tigrowBlue)
        cropImage?.launch(
            CropImageContractOptions(
                null,
                cropImageOptions
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bind =
            BottomDialogAddDreamBinding.bind(inflater.inflate(R.layout.bottom_dialog_add_dream, container))
        // The ViewModel is scoped to the activity, so other fragments of the same activity share
        // this instance; creating the view without an activity throws.
        viewModel = activity?.run {
            ViewModelProvider(this)[ViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
        return bind.root
    }

    // Scales the cropped picture into a 125x125 bitmap clipped to a circle
    private fun setCroppedPicture(cropped :Bitmap) {

        val paint = Paint()

        val resultBitmap = Bitmap.createBitmap(125, 125, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(resultBitmap)
        // Both sides are 125, so the radius is 125 / 2 = 62.5 and the centre is (125 - 1) / 2 =
        // 61.5, which places the circle within the bitmap.
        val radius: Float = min((125), (125)) / 2f
        val pivot = (125 - 1) / 2f
        val path = Path()
        path.addCircle(pivot, pivot, radius, Path.Direction.CCW)
        canvas.clipPath(path)

        // The whole source is drawn into the full 125x125 destination and scaled without keeping
        // its proportions; only the clipped circle is painted.
        val src = Rect(0, 0, cropped.getWidth(), cropped.getHeight())
        val dest = Rect(0, 0, (125), (125))
        canvas.drawBitmap(cropped, src, dest, paint)

        bind.dreamPic.setImageBitmap(resultBitmap)
        // Held until the post succeeds; picking another picture before sending replaces it.
        tmpPic = resultBitmap

    }
    override fun getTheme() = R.style.TransparentBottomSheetDialogTheme
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resetting the flag here means that a post cut short by dismissing the sheet does not
        // block sending the next time the sheet opens.
        sending = false
    }
}
