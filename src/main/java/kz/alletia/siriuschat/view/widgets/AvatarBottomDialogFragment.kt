/*
 * Shows a bottom sheet where the user picks one of five avatar drawables and saves the choice. The
 * stored index is read from Prefs when the fragment is constructed. onViewCreated then loads the
 * drawables, builds one tappable slot per drawable in the slide panel and highlights the stored
 * one. Tapping a slot writes its index back to Prefs and updates the large preview. When
 * callingFragment is a settings or achiever screen, that screen's avatar bar is updated too.
 * bottomPadding and callingFragment are read during view creation, so the caller sets them before
 * the sheet is shown.
 */
package kz.alletia.siriuschat.view.widgets

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.WidgetAvatarBarBinding
import kz.alletia.siriuschat.util.Prefs
import kz.alletia.siriuschat.view.fragment.AchieverFragment
import kz.alletia.siriuschat.view.fragment.SettingsFragment

class AvatarBottomDialogFragment : BottomSheetDialogFragment(){


    lateinit var binding: WidgetAvatarBarBinding
    /**
     * Bottom padding in pixels, applied to the root in onCreateView, so it must be set before the
     * view is created.
     */
    var bottomPadding = 0
    /**
     * Index into avatarArray; the stored value must lie in 0 to 4, or the preview lookup in
     * onViewCreated throws.
     */
    var selectedAva : Int
    val avatarArray = ArrayList<Drawable>()
    var listener: AvatarBarListener? = null
    /**
     * Decides which screen's avatar bar a tap also updates; any other value, or null, updates only
     * this sheet.
     */
    var callingFragment : Fragment? = null
    /**
     * Set true only in onViewCreated; the preview tap dismisses the sheet only once it is true.
     */
    var avatarPanelStatus = false



    init {
        val prefs = Prefs.instance()!!
        selectedAva = prefs.avatar
    }


    override fun getTheme(): Int = R.style.TransparentBottomSheetDialogTheme


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = WidgetAvatarBarBinding.bind(inflater.inflate(R.layout.widget_avatar_bar,container))
        binding.root.setPadding(0,0,0,bottomPadding)


        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?){

        super.onViewCreated(view, savedInstanceState)
        // Emptied first so that recreating the view does not append a second set of five
        // drawables.
        avatarArray.clear()

        // Dragging is disabled and the sheet is forced open just below, so an outside tap, back,
        // or the preview tap are the ways to close it.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = false
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        avatarPanelStatus = true
        binding.avatarSlidePanel.visibility = View.VISIBLE

        with(avatarArray) {
            add(ContextCompat.getDrawable(requireContext(), R.drawable.avatar_1)!!)
            add(ContextCompat.getDrawable(requireContext(), R.drawable.avatar_2)!!)
            add(ContextCompat.getDrawable(requireContext(), R.drawable.avatar_3)!!)
            add(ContextCompat.getDrawable(requireContext(), R.drawable.avatar_4)!!)
            add(ContextCompat.getDrawable(requireContext(), R.drawable.avatar_5)!!)
        }

        // Throws if the stored index lies outside the five drawables.
        binding.avatarImage.setImageDrawable(avatarArray[selectedAva])


        with(layoutInflater){
            avatarArray.forEach { avatar ->
                val avaView = inflate(R.layout.ava_place, binding.avatarSlidePanelLayout, false)
                val bg = avaView.findViewById<ImageView>(R.id.ava_bg)
                val img = avaView.findViewById<ImageView>(R.id.ava_img)
                bg.visibility = View.INVISIBLE
                img.adjustViewBounds = true
                img.setImageDrawable(avatar)


                img.setOnClickListener {

                    // The slot's position in avatarArray is the index that is saved and
                    // highlighted.
                    selectedAva = avatarArray.indexOf(avatar)
                    setAvatar(selectedAva)
                    val changedIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ava_changed_icon)!!
                    binding.changeAvatar.setImageDrawable(changedIcon)
                    binding.avatarImage.setImageDrawable(avatar)
                    markCurrAvatar(selectedAva)

                    // Mirror the new avatar in the fragment that opened this sheet
                    when(callingFragment){
                        is SettingsFragment -> {
                            // Finds the live screen by tag and casts it; the cast throws if the
                            // tag names a fragment of another type. Inside with, the receiver's
                            // members are resolved first, so binding below refers to that
                            // fragment's binding, not this sheet's.
                            val fragment = parentFragmentManager.findFragmentByTag("Settings")
                            with(fragment as SettingsFragment){
                                binding.settingsAvatarBar.setImageDrawable(avatar)
                            }
                        }
                        is AchieverFragment -> {
                            val fragment = parentFragmentManager.findFragmentByTag("Achiever")
                            with(fragment as AchieverFragment){
                                binding.achieverAvatarBar.setImageDrawable(avatar)
                            }
                        }
                    }
                }

                binding.avatarSlidePanelLayout.addView(avaView)
            }
        }



        // Runs after the loop, so the panel already holds one slot per drawable for markCurrAvatar
        // to index.
        markCurrAvatar(selectedAva)


        binding.avatarImage.setOnClickListener {
            if (avatarPanelStatus) {
                dismiss()
            }
        }

    }



    override fun onResume() {
        super.onResume()

    }


    /**
     * Only saves the index; refreshing the views is left to the caller, as the slot listener does.
     */
    fun setAvatar(index: Int) {
        Prefs.instance()!!.avatar = index
    }

    /**
     * Shows the background of the slot at currPos and hides every other one; for currPos 2, only
     * the third slot's background is visible. Relies on the panel's children being in the same
     * order as avatarArray, as the loop in onViewCreated adds them.
     */
    private fun markCurrAvatar(currPos : Int){
        avatarArray.forEach {
            val pos = avatarArray.indexOf(it)
            // get throws if the panel holds fewer children than avatarArray has drawables.
            val avatarPlace = binding.avatarSlidePanelLayout.get(pos)
            val bg = avatarPlace.findViewById<ImageView>(R.id.ava_bg)

            bg.visibility = View.INVISIBLE


            if (pos == currPos)
            { bg.visibility = View.VISIBLE }
        }
    }


    interface AvatarBarListener{
        fun onClick(status: Boolean) {}

    }
}
