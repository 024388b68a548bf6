/*
 * Drives the achiever screen: it shows the user's name and ID from Prefs, lets a tab bar swap the
 * child fragment between tasks and rewards, and opens a coin-exchange bottom sheet and an avatar
 * dialog. onCreate gets the repository and the activity-scoped ViewModel, and onCreateView
 * inflates the binding. onViewCreated builds the exchange sheet and wires every listener. Both
 * dialog methods rely on that order, since the lateinit sheet and binding must already be set when
 * a click calls them.
 */
package kz.alletia.siriuschat.view.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.FragmentAchieverBinding
import kz.alletia.siriuschat.util.DialogStyle
import kz.alletia.siriuschat.util.Prefs
import kz.alletia.siriuschat.view.entity.enums.FragmentType
import kz.alletia.siriuschat.view.repository.Repository
import kz.alletia.siriuschat.view.viewModel.ViewModel
import kz.alletia.siriuschat.view.widgets.AchieverTabBar
import kz.alletia.siriuschat.view.widgets.AvatarBottomDialogFragment

class AchieverFragment: BaseFragment() {
    lateinit var binding:FragmentAchieverBinding
    lateinit var dialogAvatarBar:AvatarBottomDialogFragment
    lateinit var dialogExchangeCoins: BottomSheetDialog
    lateinit var repository: Repository
    /**
     * Scoped to the host activity, so other fragments that ask the same provider get this same
     * instance.
     */
    private lateinit var viewModel: ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        repository = Repository.getInstance()
        // Retrieve the ViewModel from the parent activity
        viewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(ViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAchieverBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here, before any listener can fire, so showExchangeDialog always finds it
        // initialised; its content is reset each time it is shown.
        dialogExchangeCoins = BottomSheetDialog(requireContext(),R.style.SheetDialog)
        val tabBar: AchieverTabBar = view.findViewById(R.id.achiever_tab_bar)
        // add the initial child fragment only on first creation, not after state restore
        if(savedInstanceState==null) {
            childFragmentManager.beginTransaction()
                .add(R.id.achiever_fragment_view, AchieverTasksFragment::class.java, null).commit()
        }
        // The prefix from resources is joined to the stored userId. Prefs.instance() must be
        // non-null here or the assertion throws.
        val playerID = getString(R.string.id_tg2)+Prefs.instance()!!.userId
        binding.achieverName.setText(Prefs.instance()!!.username)
        binding.achieverID.setText(playerID)
        binding.achieverExchangeCoinsButton.setOnClickListener{
            showExchangeDialog()
        }
        binding.achieverAvatarBar.setOnClickListener{
            showAvatarDialog()
        }
        // Only "TASK" and "REWARD" change the child; any other category leaves the current one in
        // place. replace removes whichever child is showing.
        tabBar.setListener(object : AchieverTabBar.AchieverTabBarListener {
            override fun onItemSelected(category: String) {
               if( category == "TASK") {
                   childFragmentManager.beginTransaction()
                       .replace(R.id.achiever_fragment_view, AchieverTasksFragment::class.java,null).commit()

               }
               else if(category == "REWARD"){
                   childFragmentManager.beginTransaction()
                       .replace(R.id.achiever_fragment_view, AchieverRewardsFragment::class.java,null).commit()
               }
            }
        })

    }
    /**
     * Sets the layout again on each call, so the views are looked up fresh and their listeners
     * rebound. Each lookup is asserted non-null and throws if the layout lacks that id.
     */
    fun showExchangeDialog(){
        dialogExchangeCoins.setContentView(R.layout.bottom_dialog_exchange_coins)
        val dreamButton = dialogExchangeCoins.findViewById<ConstraintLayout>(R.id.button_exchange_dream)
        val gametimeButton = dialogExchangeCoins.findViewById<ConstraintLayout>(R.id.button_exchange_gametime)
        val exchangeCoinsTable = dialogExchangeCoins.findViewById<LinearLayout>(R.id.achiever_exchange_coins_table)
        val exchangeCoins1Button = dialogExchangeCoins.findViewById<LinearLayout>(R.id.achiever_exchange_coins_1_button)
        val exchangeCoins2Button = dialogExchangeCoins.findViewById<LinearLayout>(R.id.achiever_exchange_coins_2_button)
        val btnClose = dialogExchangeCoins.findViewById<ImageView>(R.id.btn_dialog_close)
        btnClose!!.setOnClickListener{
            dialogExchangeCoins.dismiss()
        }
        // Shows the confirmation through dialogProvider, sets the +15 label on the main screen,
        // then closes the sheet; the +30 option below does the same with 30.
        exchangeCoins1Button!!.setOnClickListener{
            dialogProvider.dialogExchange(getString(R.string.extra_time_received),
                DialogStyle.success,"+15 "+getString(R.string.minutes),getString(R.string.time_spent_when_playing))
            binding.achieverTimeAdded.setText("+15")
            binding.achieverTimeAdded.visibility = View.VISIBLE
            dialogExchangeCoins.dismiss()

        }
        exchangeCoins2Button!!.setOnClickListener{
            dialogProvider.dialogExchange(getString(R.string.extra_time_received),
                DialogStyle.success,"+30 "+getString(R.string.minutes),getString(R.string.time_spent_when_playing))
            binding.achieverTimeAdded.setText("+30")
            binding.achieverTimeAdded.visibility = View.VISIBLE
            dialogExchangeCoins.dismiss()
        }
        // listenerToMain comes from BaseFragment, and the assertion throws if no listener was
        // attached.
        dreamButton!!.setOnClickListener{
            listenerToMain!!.changeFragment(FragmentType.Dreamer)
            dialogExchangeCoins.dismiss()
        }
        // Reveals the table of time options inside the same sheet instead of closing it.
        gametimeButton!!.setOnClickListener{
            exchangeCoinsTable!!.visibility = View.VISIBLE
        }
        // Forces the sheet fully open so its whole content shows at once rather than a peeked
        // part.
        dialogExchangeCoins.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialogExchangeCoins.show()
    }
    fun showAvatarDialog(){
        val avatarViewBar = requireView().findViewById<View>(R.id.achiever_avatar_bar) as ShapeableImageView
        val locationInWindow = IntArray(2) //x,y location in the window
        val locationOnScreen = IntArray(2) //x,y location on the screen
        avatarViewBar.getLocationInWindow(locationInWindow)
        avatarViewBar.getLocationOnScreen(locationOnScreen)
        // The screen-versus-window y gap is the window's offset from the screen top, and only a
        // quarter of it is taken. For example, screen y 300 and window y 200 give 100 × 0.25 = 25.
        val actionBarHeight = (locationOnScreen[1] - locationInWindow[1])*0.25
        val viewBarHeight = avatarViewBar.getMeasuredHeight()
        // The space below the avatar: with a 2000 px display, a 150 px avatar at window y 200 and
        // an offset of 25, this is 2000 − 150 − 200 − 25 = 1625. The measured height is 0 if the
        // view has not been measured yet.
        val remainingHeight = resources.displayMetrics.heightPixels - viewBarHeight - locationInWindow[1] - actionBarHeight
        // The dialog is built once and reused, and callingFragment is set only at that first
        // creation.
        if (!this::dialogAvatarBar.isInitialized) {
            dialogAvatarBar = AvatarBottomDialogFragment()
            dialogAvatarBar.callingFragment = this
        }
        // Recomputed on every call, so the padding follows the avatar's current position.
        dialogAvatarBar.bottomPadding = remainingHeight.toInt()
        // Showing a fragment that is already added would throw, so a second tap while it is open
        // does nothing.
        if(dialogAvatarBar.isAdded == false) { // means it is not showing to user
            dialogAvatarBar.show(parentFragmentManager, "AvatarBar")
        }
    }
    /**
     * Only writes a log line under the tag "Tigrow"; no screen data is refreshed on resume.
     */
    override fun onResume() {
        super.onResume()
        Log.d("Tigrow","1")
    }
}
