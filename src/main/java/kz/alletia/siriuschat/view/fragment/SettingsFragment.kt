/*
 * Builds the settings screen: once the view exists, refresh fills labels from stored preferences
 * and wires each control to a preference write, a permission request, a bottom dialog or an
 * external link. Each bottom dialog is created on first use, kept in a field and shown only when
 * not already added, so repeated taps reuse one instance. Switch listeners are removed, the
 * checked state is set from stored values, and then the listeners are attached again. Links open
 * in a custom tab bound to a named package, then fall back to a plain view intent and finally to
 * an error dialog.
 */
package kz.alletia.siriuschat.view.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.imageview.ShapeableImageView

import java.text.SimpleDateFormat
import java.util.Date

import kz.alletia.siriuschat.BaseApp
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.BottomDialogAddParentBinding
import kz.alletia.siriuschat.databinding.FragmentSettingsBinding
import kz.alletia.siriuschat.permissions.PermissionNotifications
import kz.alletia.siriuschat.util.Prefs
import kz.alletia.siriuschat.util.UtilsPerms
import kz.alletia.siriuschat.util.Utils
import kz.alletia.siriuschat.view.entity.enums.FragmentType
import kz.alletia.siriuschat.view.repository.Repository
import kz.alletia.siriuschat.view.viewModel.ViewModel
import kz.alletia.siriuschat.view.widgets.AccessPermsBottomDialogFragment
import kz.alletia.siriuschat.view.widgets.AddParentBottomDialogFragment
import kz.alletia.siriuschat.view.widgets.AvatarBottomDialogFragment
import kz.alletia.siriuschat.view.widgets.DeveloperSettingsBottomDialogFragment
import kz.alletia.siriuschat.view.widgets.PincodeBottomDialogFragment

class SettingsFragment : BaseFragment() {

    private lateinit var viewModel: ViewModel

    lateinit var repository: Repository

    lateinit var binding: FragmentSettingsBinding

    lateinit var bind: BottomDialogAddParentBinding

    /**
     * Counts taps on the version label; it is only ever incremented and keeps its value across
     * refresh calls.
     */
    var counter = 0

    val avatarArray: ArrayList<Drawable> = arrayListOf()

    lateinit var dialogDeveloperSettings: DeveloperSettingsBottomDialogFragment
    lateinit var dialogPincode: PincodeBottomDialogFragment
    lateinit var dialogAccessPerms: AccessPermsBottomDialogFragment
    lateinit var dialogAddParent: AddParentBottomDialogFragment
    lateinit var dialogAvatarBar: AvatarBottomDialogFragment


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        repository = Repository.getInstance()
        // The view model is scoped to the host activity, so fragments of that activity share it;
        // creating this fragment without an attached activity throws.
        viewModel = activity?.let { ViewModelProvider(it).get(ViewModel::class.java) }
            ?: throw Exception("Invalid Activity")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The single-argument inflate does not attach the root to a parent; the binding is kept so
        // refresh can check whether the view exists.
        binding = FragmentSettingsBinding.inflate(layoutInflater)


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }


    /**
     * May be called before the view exists, in which case it does nothing; each later call reads
     * the preferences again and replaces every listener.
     */
    fun refresh() {
        if (this::binding.isInitialized) {
            setTextVars()
            setListeners()
        }
    }




    private fun setListeners() {
        // Tapping the version label 20 times opens the developer settings
        binding.settingsVer.setOnClickListener {
            Log.d("Tigrow", (++counter).toString())
            // Once the counter reaches 20, every further tap calls showDeveloperDialog, whose
            // isAdded check stops a second copy from appearing.
            if (counter >= 20) {
                showDeveloperDialog()
            }
        }

        // The listeners are detached before the stored state is set, so a refresh opens no
        // dialog.
        binding.settingsPinSwitch.setOnCheckedChangeListener(null)
        binding.settingsNotifSwitch.setOnCheckedChangeListener(null)
        binding.settingsAppSwitch.setOnCheckedChangeListener(null)
        // The pin switch shows whether access permissions are currently enabled, not a stored
        // switch value.
        binding.settingsPinSwitch.isChecked = UtilsPerms.accessPermsEnabled()

        // Any toggle, on or off, opens a dialog: the PIN dialog if a PIN is stored as enabled,
        // otherwise the access-permissions dialog; the new checked state is not stored here.
        binding.settingsPinSwitch.setOnCheckedChangeListener({ view, isChecked ->
            if (Prefs.instance()!!.pinEnabled)
                showPinDialog()
            else showAccessDialog()
        })

        val permNotif = PermissionNotifications()

        // The notification switch mirrors the live permission check; any toggle only asks the
        // hosting activity for the permission.
        binding.settingsNotifSwitch.isChecked = permNotif.check()

        binding.settingsNotifSwitch.setOnCheckedChangeListener({ view, isChecked ->
            permNotif.request(requireActivity())
        })

        binding.settingsAppSwitch.isChecked = Prefs.instance()!!.appAccessGranted
        // The switch is locked only when access is granted and access permissions are enabled; for
        // example true and true gives not clickable, and any false gives clickable.
        binding.settingsAppSwitch.isClickable =
            if (binding.settingsAppSwitch.isChecked && UtilsPerms.accessPermsEnabled()) false else true

        binding.settingsAppSwitch.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) {
                // Turning the switch on first asks for confirmation; the first lambda runs on
                // accept and the second on decline.
                dialogProvider.dialogGreenAppAccess({
                    Prefs.instance()!!.appAccessGranted = true
                    // The switch locks right away only if access permissions are already enabled;
                    // otherwise it stays clickable until a later refresh.
                    if (UtilsPerms.accessPermsEnabled()) binding.settingsAppSwitch.isClickable =
                        false
                    Utils.sendSingleState("", 2101, "0")
                    BaseApp.syncApps("Settings APPLIST_PERMISSION granted")
                }, {
                    // Unchecking here runs this listener again with isChecked false, and its else
                    // branch stores false and sends "1".
                    binding.settingsAppSwitch.isChecked = false
                })
            } else {
                // Reports the same code as the grant path, with "1" here in place of "0".
                Prefs.instance()!!.appAccessGranted = false
                Utils.sendSingleState("", 2101, "1")
            }
        }


        binding.settParentNum.text = Prefs.instance()!!.lastParentNum
        // lastParentDate is read as epoch milliseconds and shown as day.month.year in the default
        // locale.
        binding.settParentDate.text = SimpleDateFormat("dd.MM.yyyy").format(
            Date(Prefs.instance()!!.lastParentDate)
        )

        binding.settingsAvatarBar.setOnClickListener {
            showAvatarDialog()
        }

        binding.settingsButtonAddParent.setOnClickListener {
            showAddParent()
        }

        binding.settingsButtonSupport.setOnClickListener {
            openSupportChat()
        }

        binding.settingsButtonUserAcc.setOnClickListener {

        }

        binding.settingsLangText.text = "\"${Prefs.instance()!!.langname}\""


        binding.settingsButtonLang.setOnClickListener {
            // listenerToMain must be set by the host, or the !! throws a NullPointerException.
            listenerToMain!!.changeFragment(FragmentType.Lang)
        }

        binding.settPrivacyText1.setOnClickListener {
            openInBrowser(getString(R.string.terms_of_use_url))
        }

        binding.settPrivacyText2.setOnClickListener {
            openInBrowser(getString(R.string.privacy_policy_url))
        }
    }

    fun showAddParent() {

        // Lazily creates the dialog once; the isAdded check keeps a fast double tap from showing
        // it twice.
        if (!this::dialogAddParent.isInitialized) {
            dialogAddParent = AddParentBottomDialogFragment()
        }

        if (!dialogAddParent.isAdded)
            dialogAddParent.show(parentFragmentManager, "AddParent")

    }

    fun showAccessDialog()
    {
        if (!this::dialogAccessPerms.isInitialized)
            dialogAccessPerms = AccessPermsBottomDialogFragment()

        if (!dialogAccessPerms.isAdded) {
            dialogAccessPerms.show(parentFragmentManager, "AccessPerms")
        }
    }

    fun showDeveloperDialog()
    {
        if (!this::dialogDeveloperSettings.isInitialized)
            dialogDeveloperSettings = DeveloperSettingsBottomDialogFragment()

        if (!dialogDeveloperSettings.isAdded)
            dialogDeveloperSettings.show(parentFragmentManager, "DeveloperSettings")
    }

    fun showPinDialog()
    {
        if (!this::dialogPincode.isInitialized)
            dialogPincode = PincodeBottomDialogFragment()

        if (!dialogPincode.isAdded)
            dialogPincode.show(parentFragmentManager, "Pincode")
    }

    fun showAvatarDialog() {

        // The view is looked up by id and cast, so a layout change to another view type makes this
        // throw a ClassCastException.
        val avatarBar = requireView().findViewById<View>(R.id.settings_avatar_bar) as ShapeableImageView

        val locationInWindow = IntArray(2)
        val locationOnScreen = IntArray(2)
        avatarBar.getLocationInWindow(locationInWindow)
        avatarBar.getLocationOnScreen(locationOnScreen)

        val viewHeight = avatarBar.measuredHeight

        val displayMetrics = resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels

        // Gap between the bottom of the avatar and the bottom of the display, for example 2000
        // screen height minus 120 view height minus 400 window top gives 1480.
        val bottomPadding = screenHeight - viewHeight - locationInWindow[1]

        if (!this::dialogAvatarBar.isInitialized) {
            dialogAvatarBar = AvatarBottomDialogFragment()
        }

        // Padding and caller are set on every call, even when the dialog instance is reused.
        dialogAvatarBar.bottomPadding = bottomPadding

        dialogAvatarBar.callingFragment = this@SettingsFragment

         if (!dialogAvatarBar.isAdded)
             dialogAvatarBar.show(parentFragmentManager, "AvatarBar")

    }

    private fun setTextVars() {
        if (this::binding.isInitialized) {
            binding.settingsName.text = Prefs.instance()!!.username
            binding.settingsID.text = "${getString(R.string.your_id)}: ${Prefs.instance()!!.userId}"
            // The version number is a fixed string in code, not read from package information.
            binding.settingsVer.text = "${getString(R.string.app_version)}: 1.331"


            // Each drawable is forced non-null with !!, so a missing resource throws here.
            val d1 =
                ContextCompat.getDrawable(requireContext(), R.drawable.avatar_1)
            val d2 =
                ContextCompat.getDrawable(requireContext(), R.drawable.avatar_2)
            val d3 =
                ContextCompat.getDrawable(requireContext(), R.drawable.avatar_3)
            val d4 =
                ContextCompat.getDrawable(requireContext(), R.drawable.avatar_4)
            val d5 =
                ContextCompat.getDrawable(requireContext(), R.drawable.avatar_5)

            avatarArray.add(d1!!)
            avatarArray.add(d2!!)
            avatarArray.add(d3!!)
            avatarArray.add(d4!!)
            avatarArray.add(d5!!)


            // The stored avatar value is used as an index into the list, so 2 selects avatar_3; a
            // value outside the list throws IndexOutOfBoundsException.
            binding.settingsAvatarBar.setImageDrawable(
                avatarArray[Prefs.instance()!!.avatar]
            )
        }
    }


    fun openSupportChat() {

        // A null intent means no activity is attached, and then the method does nothing.
        val intent = createCustomTab(activity)
        if (intent != null && activity != null) {
            // Try WhatsApp first, then Chrome, then any browser
            try {
                if (activity != null) {
                    // The first attempt pins the custom tab to one package and the support URL; if
                    // launching throws, the error is logged and the next step runs.
                    intent.intent.setPackage("com.whatsapp")
                    intent.launchUrl(requireContext(), Uri.parse(getString(R.string.support_string_url)))
                    return
                }
            } catch (e: Exception) {
                Log.d("Tigrow", "Exception")
                Log.d("Tigrow", e.message.toString())
            }
            try {
                if (activity != null) {
                    // The second attempt pins the tab to another package and uses the browser
                    // support URL instead.
                    intent.intent.setPackage("com.android.chrome")
                    intent.launchUrl(requireContext(), Uri.parse(getString(R.string.support_browser_string_url)))
                    return
                }
            } catch (e: java.lang.Exception) {
                Log.d("Tigrow", "Exception")
                Log.d("Tigrow", e.message.toString())
            }
            try {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.support_browser_string_url)))
                // A plain ACTION_VIEW intent lets any installed handler open the page; if none
                // exists, startActivity throws and the error dialog is shown with an empty
                // callback.
                startActivity(intent)
            } catch (e: Exception) {
                Log.d("Tigrow", "Exception")
                Log.d("Tigrow", e.message.toString())
                dialogProvider.dialogOld(
                    {
                    },
                    getString(R.string.errorTitle),
                    getString(R.string.errorDescBrowser),
                    getString(R.string.ok)
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returns null when no activity is given; otherwise it builds a tab with the app's blue
     * toolbar, a visible page title and fade exit animations.
     */
    fun createCustomTab(activity: Activity?): CustomTabsIntent? {
        activity?.let {
            val builder = CustomTabsIntent.Builder()


            builder.setToolbarColor(ContextCompat.getColor(it, R.color.tigrowBlue))
            builder.setShowTitle(true)

            builder.setExitAnimations(
                it,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )


            return builder.build()
        }

        return null
    }

    /**
     * Same fallback order as openSupportChat but with one pinned-package attempt, and the same URL
     * at each step.
     */
    private fun openInBrowser(url: String) {
        val intent = createCustomTab(activity)
        if (intent != null && activity != null) {
            // Try Chrome custom tab first, then any browser
            try {
                if (activity != null) {
                    // Setting the package on the tab's inner intent makes launchUrl throw when
                    // that package is not installed, which moves on to the plain intent.
                    intent.intent.setPackage("com.android.chrome")
                    intent.launchUrl(requireActivity(), Uri.parse(url))
                    return
                }
            } catch (e: java.lang.Exception) {
                Log.d("Tigrow", "Exception")
                Log.d("Tigrow", e.message.toString())
            }
            try {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            } catch (e: Exception) {
                Log.d("Tigrow", "Exception")
                Log.d("Tigrow", e.message.toString())
                // Shown only when neither the custom tab nor any view handler could open the URL.
                dialogProvider.dialogOld(
                    {
                    },
                    getString(R.string.errorTitle),
                    getString(R.string.errorDescBrowser),
                    getString(R.string.ok)
                )
            }
        }
    }


}
