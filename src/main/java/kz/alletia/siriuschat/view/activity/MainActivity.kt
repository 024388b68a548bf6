/*
 * Hosts the app's main screens and swaps them in mainFragmentHolder, with a top bar, a bottom bar,
 * a background and system-bar colours set for each screen. onCreate first sends the user to
 * whichever onboarding step is still unmet, judged by Prefs flags. Only when none is left does it
 * set up both repositories, the bottom bar, the Creator screen, background sync and the permission
 * prompts. navigate is the central switch for screen changes; onBackPressed pops the back stack
 * and then sets the bars again for the screen it reveals. While resumed, a receiver turns game
 * broadcasts into ViewModel posts and score refreshes, and the listener overrides let fragments
 * navigate and read or change settings, PIN, permission state and step-counter state.
 */
package kz.alletia.siriuschat.view.activity

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowInsetsController
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_CLOSE
import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

import java.util.Date
import java.util.Locale
import java.util.Objects

import kotlin.system.exitProcess

import kz.alletia.siriuschat.BaseApp
import kz.alletia.siriuschat.StepCounter
import kz.alletia.siriuschat.TrackerPrefs
import kz.alletia.siriuschat.TrackerUtils
import kz.alletia.siriuschat.UpdateManager
import kz.alletia.siriuschat.Const
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.applimits.AppDBHelper
import kz.alletia.siriuschat.applimits.WarningType
import kz.alletia.siriuschat.databinding.ActivityMainBinding
import kz.alletia.siriuschat.newui.fragment.AchieverDetailsFragment
import kz.alletia.siriuschat.newui.fragment.FragmentsChangeListener
import kz.alletia.siriuschat.newui.fragment.PincodeFragment
import kz.alletia.siriuschat.newui.fragment.QuizFragment
import kz.alletia.siriuschat.newui.fragment.QuizGameInProgressFragment
import kz.alletia.siriuschat.newui.fragment.QuizNewFragment
import kz.alletia.siriuschat.newui.fragment.QuizRatingFragment
import kz.alletia.siriuschat.newui.fragment.QuizStartGameFragment
import kz.alletia.siriuschat.newui.fragment.StepCounterRatingFragment
import kz.alletia.siriuschat.applimits.SiriusAccessibilityService
import kz.alletia.siriuschat.util.UtilsPerms
import kz.alletia.siriuschat.permissions.PermissionActivityRecognition
import kz.alletia.siriuschat.permissions.PermissionGPS
import kz.alletia.siriuschat.permissions.PermissionMic
import kz.alletia.siriuschat.permissions.PermissionNotifications
import kz.alletia.siriuschat.permissions.PermissionOverlay
import kz.alletia.siriuschat.permissions.PermissionPowerSaving
import kz.alletia.siriuschat.permissions.PermissionShowNotifications13
import kz.alletia.siriuschat.permissions.PermissionStats
import kz.alletia.siriuschat.push.SiriusMessagingRemoteConfig
import kz.alletia.siriuschat.util.DialogProvider
import kz.alletia.siriuschat.util.HttpSender
import kz.alletia.siriuschat.util.Prefs
import kz.alletia.siriuschat.util.Utils
import kz.alletia.siriuschat.view.entity.TaskCategory
import kz.alletia.siriuschat.view.entity.enums.FragmentType
import kz.alletia.siriuschat.view.entity.response.DayDream
import kz.alletia.siriuschat.view.entity.response.FinishedHistory
import kz.alletia.siriuschat.view.entity.response.Task
import kz.alletia.siriuschat.view.fragment.ChatFragment
import kz.alletia.siriuschat.view.fragment.CreatorFragment
import kz.alletia.siriuschat.view.fragment.DreamerFragment
import kz.alletia.siriuschat.view.fragment.DreamerHistoryFragment
import kz.alletia.siriuschat.view.fragment.HistoryFragment
import kz.alletia.siriuschat.view.fragment.LangFragment
import kz.alletia.siriuschat.view.fragment.MainActivityListener
import kz.alletia.siriuschat.view.fragment.SettingsFragment
import kz.alletia.siriuschat.view.repository.Repository
import kz.alletia.siriuschat.view.viewModel.ViewModel
import kz.alletia.siriuschat.view.widgets.BottomBar
import kz.alletia.siriuschat.view.widgets.TopBar

import org.json.JSONException
import org.json.JSONObject

import pub.devrel.easypermissions.EasyPermissions

/**
 * The EasyPermissions callbacks are empty; permission results are acted on in
 * onRequestPermissionsResult, and most other overrides come from the two fragment listener
 * interfaces.
 */
class MainActivity : AppCompatActivity(), MainActivityListener, FragmentsChangeListener,
    EasyPermissions.PermissionCallbacks {

    /**
     * Set in onCreate before anything reads it, so later uses assert non-null. Scoping the
     * provider to this activity keeps the same ViewModel across configuration-change recreation.
     */
    var viewModel: ViewModel? = null
    lateinit var binding: ActivityMainBinding
    lateinit var repository: Repository
    /**
     * Turns the JSON strings inside game broadcasts into Task and DayDream objects.
     */
    var gson = Gson()
    /**
     * The dialog flags are set when a prompt is shown and cleared from its OK callback. They live
     * only in this instance and are reset whenever the activity is recreated.
     */
    private var dialogIsShowingNotifications = false
    private var dialogIsShowingStats = false
    private var dialogIsShowingMic = false
    lateinit var creatorBackground: Drawable
    lateinit var dreamerBackground: Drawable
    var dialogIsShowingOverlay = false
    private var dialogIsShowingApp = false
    /**
     * Set after the user taps OK on the usage-stats prompt, which keeps that prompt from showing
     * again in this instance. Unlike notificationAccessShown it is not stored in Prefs.
     */
    private var checkStatsPermsShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate and inflation so that the views created
        // below pick it up.
        setTheme(R.style.AppTheme)


        super.onCreate(savedInstanceState)

        repository = Repository.getInstance()
        viewModel = ViewModelProvider(this).get(ViewModel::class.java)
        binding = ActivityMainBinding.inflate(layoutInflater)
        val view = binding.root
        // mutate gives each background its own drawable state, so changes made through this view
        // do not reach other users of the same resource. navigate reuses these two instances.
        creatorBackground = AppCompatResources.getDrawable(BaseApp.applicationContext(), R.drawable.background_creator)!!.mutate()
        dreamerBackground = AppCompatResources.getDrawable(BaseApp.applicationContext(), R.drawable.background_dreamer)!!.mutate()
        // showSOSDialog and sendSOS both use this sheet, so it must exist before the SOS extra is
        // handled at the end of onCreate.
        dialog = BottomSheetDialog(this, R.style.SheetDialog)

        dialogProvider = DialogProvider(this)

        // Runs on every onCreate, recreation included, and does its network work off the main
        // thread.
        sendDeviceInfo()

        setContentView(view)

        // The first unmet step wins and the rest are skipped. For example, with intro done but no
        // imei stored, only checkRegisteredOnStart runs, and the main screen, sync and permission
        // prompts are not set up in this pass.
        if (!Prefs.instance()!!.intro) {
                Utils.checkIntroOnStart(this)
        } else if (Prefs.instance()!!.imei == null) {
                Utils.checkRegisteredOnStart(this)
        } else if (!Prefs.instance()!!.permsChecked) {
                Utils.checkPermissionsOnStart(this)
        } else {
                // Any exception stops this setup at the step that threw; the steps after it do not
                // run and nothing is logged.
                try {

                    // Reaching this branch means Prefs.imei is non-null, which initNewUiRepository
                    // needs for its non-null assertion.
                    Utils.initRepository()
                    initNewUiRepository()

                    initBottomBar()

                    // This adds the first back-stack entry. onBackPressed treats a count of one as
                    // the last screen and finishes the activity.
                    navigate(FragmentType.Creator)

                    getTokenAndConfig("on MainActivityCreate")
                    checkPermissions()

                    BaseApp.setup()

                    // 6 * 3600 * 1000 = 21,600,000 ms, six hours. A last sync 7 hours ago gives
                    // 25,200,000 ms, which is larger, so apps are synced; one 2 hours ago is
                    // skipped.
                    val appsTS = Date().time
                    if (appsTS - Prefs.instance()!!.lastAppsSyncTS > 6 * 3600 * 1000) {
                        BaseApp.syncApps("MainActivity")
                    }

                    UpdateManager.getInstance().checkForUpdate(this)
                } catch (e: Exception) {
                }
        }

        // Asked for by a BaseActivity screen; not again when the activity is restored.
        if (savedInstanceState == null) when {
            // A when without a subject takes the first true branch, so an intent carrying both
            // extras only shows the SOS sheet.
            intent.getBooleanExtra(BaseActivity.EXTRA_SOS, false) -> showSOSDialog()
            intent.getBooleanExtra(BaseActivity.EXTRA_RESTART, false) -> restartApp()
        }

    }

    /**
     * The Build values are read on the calling thread and passed to a new thread, which does the
     * send. A failure is only logged, and nothing is retried.
     */
    private fun sendDeviceInfo() {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val os = Build.VERSION.RELEASE
        object : Thread() {
            override fun run() {
                try {
                    Utils.sendDeviceInfo(manufacturer, model, os)
                } catch (e: Exception) {
                    Log.d("Tigrow", e.message.toString())
                }
            }
        }.start()
    }



    //Permissions

    private fun checkPermissions() {

        // GPS is requested without an explanation dialog. onRequestPermissionsResult calls request
        // again for any of PermissionGPS's three request codes.
        val gps = PermissionGPS()
        if (!gps.check()) {
            gps.request(this)
        }

        val mic = PermissionMic()
        // dialogIsShowingMic stops a second microphone prompt while one is open. The permission is
        // asked for only after the user taps OK.
        if (!mic.check() && !dialogIsShowingMic) {
            dialogIsShowingMic = true
        dialogProvider.greenDialog(
                {
                    EasyPermissions.requestPermissions(this,
                        getString(R.string.abc_mic_rationale),
                        PermissionMic.RC_PERMISSIONS_MICROPHONE, android.Manifest.permission.RECORD_AUDIO)
                    dialogIsShowingMic = false
                    mic.request(this)
                },
                getString(R.string.abc_perm_mic_access),
                getString(R.string.abc_perm_mic_explain),
                getString(R.string.ok)
            )
        }

        // Unlike the mic and stats prompts, this one has no guard and shows every time the overlay
        // check fails. dialogIsShowingOverlay is public, so code outside this class can read it.
        val overlay = PermissionOverlay()
        if (!overlay.check()) {
            dialogIsShowingOverlay = true
            dialogProvider.greenDialog(
                {
                    overlay.request(this)
                    dialogIsShowingOverlay = false
                },
                getString(R.string.permissions),
                getString(R.string.loud_sound_2),
            getString(R.string.ok)
            )
        }

            // The request runs on API 23 and above whenever the check fails. The only exception is
            // a device for which Utils.isSamsung is true and that is on exactly API 23.
            val power = PermissionPowerSaving()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!power.check()) {
                    // Samsung devices on API 23 are skipped
                    if (!Utils.isSamsung() || Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {
                        power.request(this)
                    }
                }
            }

            val stats = PermissionStats()
            // The prompt needs all three: it has not yet been acknowledged in this instance,
            // access is missing, and no stats prompt is open.
            if (!checkStatsPermsShown && !stats.check() && !dialogIsShowingStats) {
                dialogIsShowingStats = true
                dialogProvider.greenDialog(
                    {
                        dialogIsShowingStats = false
                        checkStatsPermsShown = true
                        stats.request(this)
                    },
                    getString(R.string.perm_stat_usage),
                    getString(R.string.abc_perm_stat_explain),
                    getString(R.string.ok)
                )
            }

            val notificationAccess = PermissionNotifications()
            // The shown flag is saved as soon as the dialog is displayed, not when the user taps.
            // So the prompt appears at most once across launches, even if the user dismisses it
            // without acting.
            if (!notificationAccess.check() && !Prefs.instance()!!.notificationAccessShown) {
                dialogIsShowingNotifications = true
                dialogProvider.greenDialog(
                    {
                        dialogIsShowingNotifications = false
                        notificationAccess.request(this)
                    },
                    getString(R.string.allow_notifications_read),
                    "",
                    getString(R.string.turn_on)
                )
                Prefs.instance()!!.notificationAccessShown = true
            }

            // This prompt has no shown flag, so it returns on each onCreate while the check fails.
            // On API 33 and above the button opens this package's notification settings page.
            val showNotifications = PermissionShowNotifications13()
            if (!showNotifications.check()) {
                dialogProvider.greenDialog(
                    {
                        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                        else
                            null
                        startActivity(intent)
                    },
                    getString(R.string.notifications_allow),
                    getString(R.string.notifications_descr),
                    getString(R.string.ok)
                )
            }

            // Activity recognition is a runtime permission only from API 29, so older versions
            // skip the check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PermissionActivityRecognition().also {
                    if (!it.check())
                        it.request(this@MainActivity)
                }
            }

            // Accepting stores true, reports state "0" under code 2101 and starts an app sync.
            // Declining stores false and reports "1", so the dialog is offered again the next time
            // checkPermissions runs.
            if (!Prefs.instance()!!.appAccessGranted) {
                dialogIsShowingApp = true
                dialogProvider.dialogGreenAppAccess(
                    {
                        dialogIsShowingApp = false
                        Prefs.instance()!!.appAccessGranted = true
                        Utils.sendSingleState(
                            "APPLIST_PERMISSION_ALERT",
                            2101,
                            "0"
                        )
                        BaseApp.syncApps("MainActivity APPLIST_PERMISSION granted")
                    },
                    {
                        Prefs.instance()!!.appAccessGranted = false
                        Utils.sendSingleState(
                            "APPLIST_PERMISSION_ALERT",
                            2101,
                            "1"
                        )
                    }
                )
            }

        // The flag is set only inside the dialog's callback, so the first-coin dialog keeps
        // showing on each onCreate until that callback runs.
        if (!Prefs.instance()!!.firstCoinAccessShown) {
            dialogProvider.dialogFirstCoin {
                Prefs.instance()!!.firstCoinAccessShown = true
            }
        }
        }

    override fun onResume() {
        super.onResume()
        // The coin total refreshes on every resume, including the return from another activity.
        getScores()
        // The intent here is the one the activity was started with. Its warnType and data extras
        // are not removed, so they act again on every resume. Only CRITICAL leads anywhere, to
        // Settings.
        if (intent!!.extras != null && intent!!.extras!!.containsKey("warnType")) {
            when (intent!!.extras!!["warnType"] as WarningType) {
                WarningType.CRITICAL -> changeFragment(FragmentType.Settings)
                else -> {}
            }

        }

        if (intent!!.extras != null && intent!!.extras!!.containsKey("data")) {
            navigateOnResume(intent)
        }

        (intent!!.extras?.get(BaseActivity.EXTRA_FRAGMENT_TYPE) as? FragmentType)?.let {
            intent!!.removeExtra(BaseActivity.EXTRA_FRAGMENT_TYPE)
            changeFragment(it)
        }


        // Registration happens on every resume and is matched by the unregister in onPause, so the
        // receiver only runs while the activity is in the foreground.
        registerReceiver()
    }

    /**
     * It reads the JSON in the "data" extra. An origin found there takes priority over the
     * kind-based action, and when both "finishedTask" and "task" exist, the task's origin wins. If
     * parsing fails, whatever values were already read are still used.
     */
    fun navigateOnResume(intent: Intent) {
        if (intent.extras != null && intent.extras!!.containsKey("data")) {
            var origin: String? = null
            var action: String? = null
            try {
                val json = JSONObject(intent.extras!!.getString("data"))
                origin = null
                if (json.has("finishedTask")) {
                    val taskJson = JSONObject(json.getString("finishedTask"))
                    origin = taskJson.getString("origin")
                }
                if (json.has("task")) {
                    val taskJson = JSONObject(json.getString("task"))
                    origin = taskJson.getString("origin")
                }
                if (json.has("kind")) {
                    // For example, kind "GAME_NEW_TASK" gives
                    // "kz.alletia.siriuschat.ACTION_GAME_NEW_TASK". This matches the checks below
                    // only if the Const values use the same prefix.
                    action = "kz.alletia.siriuschat.ACTION_" + json.getString("kind")
                }

            } catch (e: JSONException) {

                e.printStackTrace()

            }


            // An origin other than DEVELOPER or CHILD leads nowhere, and the action is then not
            // consulted at all.
            if (origin != null) {
                if (origin == "DEVELOPER") {
                    changeFragment(FragmentType.Creator)
                } else if (origin == "CHILD") {
                    changeFragment(FragmentType.Dreamer)
                }
            } else if (action != null) {
                // Task events lead to Creator and daydream events lead to Dreamer. Any other kind
                // leaves the current screen as it is.
                if (action == Const.ACTION_GAME_NEW_TASK ||
                    action == Const.ACTION_GAME_TASK_CANCELLED ||
                    action == Const.ACTION_GAME_TASK_DECLINED ||
                    action == Const.ACTION_GAME_TASK_CONFIRMED

                ) {

                    changeFragment(FragmentType.Creator)

                } else if (action == Const.ACTION_GAME_DAYDREAM_CONFIRMED ||
                    action == Const.ACTION_GAME_DAYDREAM_DECLINED ||
                    action == Const.ACTION_GAME_DAYDREAM_FULFILLED
                ) {
                    changeFragment(FragmentType.Dreamer)
                }
            }
        }
    }

    fun initBottomBar() {

        // The green tint marks builds using the local backend. The bar keeps its default look
        // otherwise.
        if (Prefs.instance()!!.usingLocalBackend)
            binding.bottomBar.binding.root.backgroundTintList = ContextCompat.getColorStateList(
                this,
                R.color.tigrowGreen)

        // Tapping a tab goes through navigate, the same path the rest of this class uses, so the
        // bars, background and status colours stay consistent.
        binding.bottomBar.listener = (object : BottomBar.BottomBarListener {
            override fun onItemSelected(fragmentType: FragmentType) {
                navigate(fragmentType)
            }
        })
    }

    /**
     * The coin text shows the sum of the two scores: dailyScore 12 and parentScore 5 display as
     * "17". Errors from the stream and exceptions thrown while subscribing are only logged, and
     * the text keeps its old value.
     */
    fun getScores() {
        try {
            if (repository !=null)
                repository.getScore()
                    .subscribe({score ->
                        var totalScores = score.dailyScore + score.parentScore
                        binding.topPanel.binding.mainButtonCoinsText.text=totalScores.toString()

                    }, {
                            e ->
                        Log.d("Tigrow", e.localizedMessage)
                    },
                        {

                        })
        } catch (e: Exception) {

            Log.d("Tigrow", e.message.toString())

        }
    }

    override fun showVideoActivity(uri: String) {
            // NEW_TASK with CLEAR_TOP reuses an existing VideoActivity in the task and passes the
            // video address under "uri".
            startActivity(Intent(this, VideoActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("uri", uri)
            })
        }

    /**
     * One sheet is reused for every SOS request; setContentView replaces its content each time the
     * sheet opens.
     */
    lateinit var dialog: BottomSheetDialog
    override fun showSOSDialog() {
        dialog.setContentView(R.layout.bottom_dialog_sos)
        val sosButton = dialog.findViewById<ImageView>(R.id.sosButton)!!
        sosButton.setOnClickListener {
            // The button stays disabled until the send reports back, which blocks duplicate SOS
            // packets from repeated taps.
            sosButton.isEnabled = false
            sendSOS(true, object : ButtonCallback {
                override fun done() {
                    sosButton.isEnabled = true
                }
            })

        }

        val closeDialog = dialog.findViewById<ImageView>(R.id.btn_dialog_close)!!
        closeDialog.setOnClickListener {
            dialog.dismiss()
        }

        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.show()

    }

    /**
     * The callback runs first in every case, so the button is re-enabled before the result dialog
     * appears. Only a success closes the bottom sheet.
     */
    fun sendSOS(send: Boolean, callback: ButtonCallback) {
        Utils.sendEventPacket(
            send,
            Const.SOS_BUTTON_EVENT_CODE,
            0,
            0,
            object : HttpSender.ISendCallback {
                override fun onFinish(success: Boolean) {

                    callback.done()
                    if (success) {
                        dialog.dismiss()


                        dialogProvider.dialogSOSSent()


                    } else {
                            dialogProvider.dialogSOSNotSent()
                    }
                }
            }
        )
    }

    lateinit var dialogProvider: DialogProvider
    /**
     * Creator and Dreamer show the bottom bar with tab 0 or 1 and their own background, while the
     * other screens hide it and use a white background. Every fragment screen is pushed onto the
     * back stack under its own name. Achiever starts a separate activity and leaves the back stack
     * untouched.
     */
    private fun navigate(fragmentType: FragmentType) {
        when (fragmentType) {
            FragmentType.Creator -> {
                val creatorFragment=CreatorFragment()
                updateStatusBarColor(FragmentType.Creator)
                supportFragmentManager.beginTransaction()
                    .setTransition(TRANSIT_FRAGMENT_OPEN)
                    .setTransition(TRANSIT_FRAGMENT_CLOSE)
                    .replace(R.id.mainFragmentHolder, creatorFragment,"Creator")
                    .addToBackStack("Creator")
                    .commit()

                binding.bottomBar.setCurrentTab(0)
                showTopBar(TopBar.TopBarView.Main)
                showBottomBar()
                binding.root.background = creatorBackground
            }

            FragmentType.Dreamer -> {
                updateStatusBarColor(FragmentType.Dreamer)
                supportFragmentManager.beginTransaction()
                    .setTransition(TRANSIT_FRAGMENT_OPEN)
                    .setTransition(TRANSIT_FRAGMENT_CLOSE)
                    .replace(R.id.mainFragmentHolder, DreamerFragment(),"Dreamer")
                    .addToBackStack("Dreamer")
                    .commit()

                binding.bottomBar.setCurrentTab(1)
                showTopBar(TopBar.TopBarView.Main)
                showBottomBar()
                binding.root.background = dreamerBackground

            }

            FragmentType.History -> {
                updateStatusBarColor(FragmentType.History)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.mainFragmentHolder, HistoryFragment(),"History")
                    .addToBackStack("History")
                    .commit()
                hideBottomBar()
                showTopBar(TopBar.TopBarView.Sub)
                binding.root.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.white))
            }
            FragmentType.DreamerHistory -> {
                updateStatusBarColor(FragmentType.History)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.mainFragmentHolder, DreamerHistoryFragment(),"DreamerHistory")
                    .addToBackStack("DreamerHistory")
                    .commit()
                hideBottomBar()
                showTopBar(TopBar.TopBarView.Sub)
                binding.root.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.white))
            }
            FragmentType.Settings -> {
                updateStatusBarColor(FragmentType.Settings)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.mainFragmentHolder, SettingsFragment(),"Settings")
                    .addToBackStack("Settings")
                    .commit()
                hideBottomBar()
                showTopBar(TopBar.TopBarView.Sub)
                binding.root.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.white))
            }
            // Chat does not call updateStatusBarColor, so the system bars keep the colours of the
            // previous screen.
            FragmentType.Chat -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.mainFragmentHolder, ChatFragment(),"Chat")
                    .addToBackStack("Chat")
                    .commit()
                showTopBar(TopBar.TopBarView.Sub)
                hideBottomBar()
                binding.root.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.white))
            }
            FragmentType.Achiever -> {
                startActivity(Intent(this, LimitsActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                })
            }
            FragmentType.AccessHint -> TODO()
            // PincodeFragment gets the current enabled flag and the stored PIN, or "" when none is
            // stored.
            FragmentType.Pincode -> showNewUiFragment(
                PincodeFragment.newInstance(Prefs.instance()!!.pinEnabled, Prefs.instance()!!.pincode ?: "", false),
                "Pincode"
            )
            FragmentType.Lang -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.mainFragmentHolder, LangFragment(),"Lang")
                    .addToBackStack("Lang")
                    .commit()
                hideBottomBar()
                showTopBar(TopBar.TopBarView.Sub)
                binding.root.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.white))
            }
        }
    }

    fun showTopBar(v: TopBar.TopBarView) {
        binding.topPanel.changeView(v)
    }

    fun showBottomBar() {
        binding.bottomBar.visibility = View.VISIBLE
        binding.bottomBarShade.visibility = View.VISIBLE
        binding.hideBottomBar.visibility = View.VISIBLE
    }

    /**
     * Shows the bar like showBottomBar, but with tab index -1 so that no tab is highlighted.
     */
    fun bottomBarUnselected() {
        binding.bottomBar.visibility = View.VISIBLE
        binding.bottomBarShade.visibility = View.VISIBLE
        binding.hideBottomBar.visibility = View.VISIBLE
        binding.bottomBar.setCurrentTab(-1)
    }

    fun hideBottomBar() {
        binding.bottomBar.visibility = View.GONE
        binding.bottomBarShade.visibility = View.GONE
        binding.hideBottomBar.visibility = View.GONE
    }

    private var alertSent = true
    private var alertSentSuccess:Boolean? = null
    private fun sendSos(enable: Boolean) {
        alertSent = false
        alertSentSuccess = null


    }



     /**
      * Nothing is done until the device is registered. The token and the remote config are fetched
      * on two separate threads with no order between them, and failures in either are ignored. The
      * from value is passed through to both calls.
      */
     private fun getTokenAndConfig(from: String) {
        if (Prefs.instance()!!.imei==null)
            return
        object : Thread() {
            override fun run() {
                try {
                    SiriusMessagingRemoteConfig.getToken(from)
                } catch (exc: Exception) {

                }
            }
        }.start()

        object : Thread() {
            override fun run() {
                try {

                    SiriusMessagingRemoteConfig.getRemoteConfig(from)


                } catch (exc: Exception) {

                }
            }
        }.start()

    }

    /**
     * Non-null only between registerReceiver in onResume and onPause. Clearing it in onPause keeps
     * a later onPause from unregistering the same receiver twice.
     */
    private var broadcastReceiver: BroadcastReceiver? = null

    override fun onPause() {
        super.onPause()
        broadcastReceiver?.let { unregisterReceiver(it) }
        broadcastReceiver = null
    }

    private fun registerReceiver() {
        broadcastReceiver = object : BroadcastReceiver() {


            override fun onReceive(context: Context, intent: Intent) {
                // requireNonNull throws for an intent with no action. Several of the registered
                // actions have empty branches and are received without effect.
                val action = Objects.requireNonNull(intent.action)
                when (action) {

                    Const.ACTIVITY_RECOGNITION_DATA -> {


                    }

                    Const.UPDATE_PUSHTOKEN -> {
                        getTokenAndConfig("on Broadcast received")
                    }

                    Const.ACTION_DEVICE_DELETED -> {


                    }

                    Const.ACTION_ALERT_SENT -> {


                    }

                    Const.ACTION_GAME_NEW_TASK,
                    Const.ACTION_GAME_TASK_CANCELLED,
                    Const.ACTION_GAME_TASK_DECLINED,
                    Const.ACTION_GAME_TASK_CONFIRMED -> {
                        // The "text" extra holds JSON. A "task" inside it goes to the ViewModel,
                        // and the score is refreshed even when the extras are missing or the JSON
                        // fails to parse.
                        if (intent.extras != null) {
                            val text: String? = intent.extras!!.getString("text")
                            try {
                                val json = JSONObject(text)
                                Log.d("Tigrow", " ================= JSON $text" )
                                if (json.has("task")) {
                                    val task = gson.fromJson(json.getString("task"), Task::class.java)
                                    viewModel!!.postTaskFromPush(task)
                                }

                                if (json.has("finishedTask")) {
                                    val task =
                                        gson.fromJson(
                                            json.getString("finishedTask"),
                                            FinishedHistory::class.java
                                        )
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        getScores()
                    }

                    Const.ACTION_GAME_DAYDREAM_CONFIRMED,
                    Const.ACTION_GAME_DAYDREAM_DECLINED,
                    Const.ACTION_GAME_DAYDREAM_FULFILLED -> {
                        // Same shape as the task branch: a "daydream" object goes to the
                        // ViewModel, and the score refresh runs whatever the parse outcome.
                        if (intent.extras != null) {
                            val text: String? = intent.extras!!.getString("text")
                            try {
                                val json = JSONObject(text)
                                if (json.has("daydream")) {
                                    val dayDream =
                                        gson.fromJson(json.getString("daydream"), DayDream::class.java)
                                    viewModel!!.postDreamFromPush(dayDream)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        getScores()
                    }

                    Const.ACTION_INCOMING_TEXT_MESSAGE -> {


                    }

                    Const.ACTION_INCOMING_VOICE_MESSAGE -> {


                    }

                    Const.ACTION_MESSAGE_DELIVERED -> {


                    }

                    Const.ACTION_ALL_MESSAGES_READED -> {


                    }



                    else -> {
                    }
                }
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(Const.ACTION_DEVICE_DELETED)
        intentFilter.addAction(Const.ACTION_ALERT_SENT)
        intentFilter.addAction(Const.ACTION_INCOMING_TEXT_MESSAGE)
        intentFilter.addAction(Const.ACTION_INCOMING_VOICE_MESSAGE)
        intentFilter.addAction(Const.ACTION_MESSAGE_DELIVERED)
        intentFilter.addAction(Const.ACTION_ALL_MESSAGES_READED)


        intentFilter.addAction(Const.ACTION_GAME_NEW_TASK)
        intentFilter.addAction(Const.ACTION_GAME_TASK_CANCELLED)
        intentFilter.addAction(Const.ACTION_GAME_TASK_DECLINED)
        intentFilter.addAction(Const.ACTION_GAME_TASK_CONFIRMED)

        intentFilter.addAction(Const.ACTION_GAME_DAYDREAM_CONFIRMED)
        intentFilter.addAction(Const.ACTION_GAME_DAYDREAM_DECLINED)
        intentFilter.addAction(Const.ACTION_GAME_DAYDREAM_FULFILLED)

        intentFilter.addAction(Const.ACTIVITY_RECOGNITION_DATA)
        intentFilter.addAction(Const.UPDATE_PUSHTOKEN)

        intentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED)


        // RECEIVER_NOT_EXPORTED keeps other apps from sending broadcasts to this receiver.
        ContextCompat.registerReceiver(
            this,
            broadcastReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onBackButtonPressed() {
        // A fragment's back request goes through the same handling as the system back key.
        onBackPressed()
    }

    /**
     * The two quiz screens take over back handling. Otherwise, one remaining entry finishes the
     * activity, and more than one is popped. The pop has to be immediate so that the lookup below
     * returns the fragment the pop reveals, and the bars and background are then set for that
     * fragment.
     */
    override fun onBackPressed() {
        when (val top = supportFragmentManager.findFragmentById(R.id.mainFragmentHolder)) {
            is QuizNewFragment -> return top.backButtonWasPressed(supportFragmentManager)
            is QuizGameInProgressFragment -> return top.backButtonWasPressed(supportFragmentManager)
        }
        if (supportFragmentManager.backStackEntryCount == 0)
            super.onBackPressed()
        // The first screen is the only entry: popping it would leave an empty screen.
        else if (supportFragmentManager.backStackEntryCount == 1)
            finish()
        else
            supportFragmentManager.popBackStackImmediate()

        val fragment=supportFragmentManager.findFragmentById(R.id.mainFragmentHolder)
        // The background is reloaded from resources here rather than reusing creatorBackground.
        // Only the Creator case also resets the status-bar colours.
        if (fragment is CreatorFragment) {
            showBottomBar()
            binding.root.background =
                AppCompatResources.getDrawable(
                    BaseApp.applicationContext(),
                    R.drawable.background_creator
                )?.mutate()
            showTopBar(TopBar.TopBarView.Main)
            updateStatusBarColor(FragmentType.Creator)
        }
        // Dreamer does not call updateStatusBarColor, so the colours of the popped screen stay.
        // Screens not listed here, such as Chat or Lang, keep the bars as they were.
        if (fragment is DreamerFragment) {
            showBottomBar()
            binding.root.background =
                AppCompatResources.getDrawable(
                    BaseApp.applicationContext(),
                    R.drawable.background_dreamer
                )?.mutate()
            showTopBar(TopBar.TopBarView.Main)

        }
        if (fragment is HistoryFragment) {
            hideBottomBar()
            binding.root.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.white))
            showTopBar(TopBar.TopBarView.Sub)
        }

        if (fragment is SettingsFragment) {
            hideBottomBar()
            binding.root.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.white))
            showTopBar(TopBar.TopBarView.Sub)
        }

    }

    override fun changeFragment(fragment: FragmentType) {
        navigate(fragment)
    }

    /**
     * Only Creator is handled, and unlike navigate this transaction adds no back-stack entry. The
     * mapping is HOUSEHOLD_CHORES to 0, SPORT to 1, SCHOOL to 2 and PARENT to 3. The scroll
     * happens only if the new fragment already has a view that contains creatorTaskList.
     */
    override fun changeFragment(fragment: FragmentType, taskCategory: TaskCategory) {
        when (fragment) {
            FragmentType.Creator -> {
                val creatorFragment=CreatorFragment()
                updateStatusBarColor(FragmentType.Creator)
                supportFragmentManager.beginTransaction()
                    .setTransition(TRANSIT_FRAGMENT_OPEN)
                    .setTransition(TRANSIT_FRAGMENT_CLOSE)
                    .replace(R.id.mainFragmentHolder, creatorFragment,"Creator")
                    .commit()

                binding.bottomBar.setCurrentTab(0)
                showTopBar(TopBar.TopBarView.Main)
                showBottomBar()
                binding.root.background = creatorBackground

                val view=creatorFragment.view
                if (view !=null) {
                    val recycler=view.findViewById<RecyclerView>(R.id.creatorTaskList)
                    if (recycler !=null) {
                        when (taskCategory) {
                            TaskCategory.SPORT -> {
                                recycler.scrollToPosition(1)

                            }

                            TaskCategory.SCHOOL -> {
                                recycler.scrollToPosition(2)
                            }

                            TaskCategory.HOUSEHOLD_CHORES -> {
                                recycler.scrollToPosition(0)
                            }

                            TaskCategory.PARENT -> {
                                recycler.scrollToPosition(3)
                            }

                            else -> {}
                        }
                    }
                }



            }
            else -> {}
        }
    }

    override fun attachBaseContext(base: Context) {
        // The context that gets wrapped is the application context with the chosen locale, not the
        // base context passed in.
        super.attachBaseContext(applySelectedAppLanguage(BaseApp.applicationContext()))
    }

    /**
     * It picks the first available locale whose language equals the stored langcode, and falls
     * back to the default when none match or langcode is null. It also sets the JVM default locale
     * before building a context from a copy of the current configuration.
     */
    fun applySelectedAppLanguage(context: Context): Context {
        val localeToSwitchTo = Locale.getAvailableLocales()
            .firstOrNull { it.language == Prefs.instance()!!.langcode }
            ?: Locale.getDefault()

        val configuration = Configuration(context.resources.configuration)
        Locale.setDefault(localeToSwitchTo)
        configuration.setLocale(localeToSwitchTo)
        return context.createConfigurationContext(configuration)
    }


    override fun updateLanguage() {
        // recreate runs attachBaseContext again, which applies the new language to this activity.
        BaseApp.updateLocale();
        this.recreate()
    }


    /**
     * The stats date is reset and the flag is set so that stats are collected again after the
     * restart. join blocks until localapps is cleared, so the table is empty before the process
     * ends.
     */
    override fun restartApp() {
        Prefs.instance()!!.lastStatsDate = 0
        Prefs.instance()!!.resetlastStatsDate = true

        val clearThread = Thread {
            AppDBHelper.clearTable("localapps")
        }
        clearThread.start()
        clearThread.join()

        val restartIntent = Intent(this, MainActivity::class.java)
        val requestCode = 123456
        // FLAG_CANCEL_CURRENT replaces any pending intent with the same request code, so only the
        // newest restart is scheduled. The alarm fires MainActivity about 1000 ms after this line.
        val pendingIntent = PendingIntent.getActivity(
            this,
            requestCode,
            restartIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val mgr = this.getSystemService(ALARM_SERVICE) as AlarmManager
        mgr[AlarmManager.RTC, System.currentTimeMillis() + 1000] = pendingIntent
        Log.d("Tigrow","BaseApp: MA onCreate "+Prefs.instance()!!.lastStatsDate)
        Log.d("Tigrow","BaseApp: MA onCreate "+Prefs.instance()!!.resetlastStatsDate)
        // The alarm has to be set before the process is killed; it then starts MainActivity in a
        // new process.
        android.os.Process.killProcess(android.os.Process.myPid())
        Runtime.getRuntime().exit(0);
        exitProcess(0)
    }

    override fun onDestroy() {

        super.onDestroy()
        println("BaseApp: MainActivity onDestroy")
    }

    override fun requestPermissions(
        rationale: String,
        requestCode: Int,
        perms: Array<out String>
    ) {
        // The spread operator passes the array to EasyPermissions as its vararg permission list.
        EasyPermissions.requestPermissions(this,
            rationale,
            requestCode,
            *perms)
    }

    override fun showWarn() {}

    /**
     * Starts from status #5058F9, navigation #FFFFFF and dark status icons. Dreamer keeps dark
     * status icons and uses status #D9EAFF with navigation #5058F9. The sub screens keep the
     * defaults, except for light status icons and dark navigation icons. Any other type gets light
     * icons on #5058F9 for both bars.
     */
    fun updateStatusBarColor(type: FragmentType) {
        var statusColor = "#5058F9"
        var navigationColor = "#FFFFFF"
        var lightStatus = true
        var lightNavigation = false

        when (type) {
            FragmentType.Dreamer -> {
                statusColor = "#D9EAFF"
                navigationColor = "#5058F9"
                lightNavigation = false
            }

            FragmentType.History,
            FragmentType.DreamerHistory,
            FragmentType.Settings,
            FragmentType.Lang -> {
                lightNavigation = true
                lightStatus = false
            }

                else -> {
                    navigationColor = "#5058F9"
                    lightNavigation = false
                    lightStatus = false
                }
        }

        // For Settings this sets status "#5058F9" and navigation "#FFFFFF". LIGHT_STATUS_BARS is
        // then cleared and LIGHT_NAVIGATION_BARS is set, which gives light status icons and dark
        // navigation icons.
        window.statusBarColor = Color.parseColor(statusColor)
        window.navigationBarColor = Color.parseColor(navigationColor)

        // From API 30 the insets controller sets or clears each light-appearance flag on its own.
        // Below API 30 every branch sets systemUiVisibility to 0, so icon appearance does not
        // differ by screen there.
        if (lightStatus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.decorView.windowInsetsController!!.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                window.decorView.systemUiVisibility = 0
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.decorView.windowInsetsController!!.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                window.decorView.systemUiVisibility = 0
            }
        }

        if (lightNavigation) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.decorView.windowInsetsController!!.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            } else {
                window.decorView.systemUiVisibility = 0
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.decorView.windowInsetsController!!.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            } else {
                window.decorView.systemUiVisibility = 0
            }
        }
    }

    /**
     * The newui screens use their own repository; it is set up like the app's one in
     * Utils.initRepository, against the same API host.
     */
    fun initNewUiRepository() {
        // The imei assertion needs a registered device; the only caller is the onCreate branch
        // that has already checked this.
        kz.alletia.siriuschat.newui.repository.ApiServiceImpl.init(Prefs.instance()!!.imei!!, TrackerUtils.getApiUrl())
        kz.alletia.siriuschat.newui.repository.Repository.init(
            BaseApp.applicationContext(),
            kz.alletia.siriuschat.newui.repository.ApiServiceImpl.getInstance().getApi()
        )
    }

    /**
     * The tag is both the fragment tag and the back-stack name. These screens always hide the
     * bottom bar and use the sub top bar on a white background.
     */
    private fun showNewUiFragment(fragment: androidx.fragment.app.Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.mainFragmentHolder, fragment, tag)
            .addToBackStack(tag)
            .commit()
        hideBottomBar()
        showTopBar(TopBar.TopBarView.Sub)
        binding.root.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.white))
    }

    override fun navigateTo(fragmentName: String) {
        // Names not listed are ignored. "AchieverCompleteHistory" and "Settings" go through
        // navigate, so they get its status-bar colours as well.
        when (fragmentName) {
            "Quiz" -> showNewUiFragment(QuizFragment(), fragmentName)
            "QuizRatingFragment" -> showNewUiFragment(QuizRatingFragment(), fragmentName)
            "QuizStartGameFragment" -> showNewUiFragment(QuizStartGameFragment(), fragmentName)
            "QuizGameInProgressFragment" -> showNewUiFragment(QuizGameInProgressFragment(), fragmentName)
            "QuizNewFragment" -> showNewUiFragment(QuizNewFragment(), fragmentName)
            "AchieverDetailsFragment" -> showNewUiFragment(AchieverDetailsFragment(), fragmentName)
            "AchieverCompleteHistory" -> navigate(FragmentType.History)
            "StepCounterRatingFragment" -> showNewUiFragment(StepCounterRatingFragment(), fragmentName)
            "Settings" -> navigate(FragmentType.Settings)
        }
    }

    /**
     * Opens the quiz editor on the saved quiz file named by intent.
     */
    override fun navigateTo(fragmentName: String, intent: String, flag: Boolean) {
        // For any other name the intent and flag are ignored and the call is the same as the
        // one-argument navigateTo.
        if (fragmentName == "QuizNewFragment") showNewUiFragment(QuizNewFragment(intent), fragmentName)
        else navigateTo(fragmentName)
    }

    /**
     * It reads the SharedPreferences file named after the package. The type argument is a sample
     * value that picks the getter and is also the default: getPrefs("x", 0) reads an Int. A
     * missing key returns null, and any type not listed, Float included, is read as a String.
     */
    override fun getPrefs(name: String, type: Any): Any? {
        val prefs = getSharedPreferences(packageName, MODE_PRIVATE)
        if (!prefs.contains(name)) return null
        return when (type) {
            is Boolean -> prefs.getBoolean(name, type)
            is Int -> prefs.getInt(name, type)
            is Long -> prefs.getLong(name, type)
            else -> prefs.getString(name, null)
        }
    }

    override fun reloadScore() {
        getScores()
    }

    override fun onListScroll(direction: String) {
        // Any value other than "down", including an empty or unknown one, shows the bar.
        if (direction == "down") hideBottomBar() else showBottomBar()
    }

    override fun getSettingsBundle(): Bundle = Bundle().apply {
        putBoolean("pinEnabled", Prefs.instance()!!.pinEnabled)
        putString("username", Prefs.instance()!!.username)
    }

    override fun finishActivity() {
        finish()
    }

    override fun setPincodeEnabled(enabled: Boolean) {
        Prefs.instance()!!.pinEnabled = enabled
    }

    override fun enableAppBlock(enabled: Boolean) {
        // The flag is stored in Prefs and also passed to the accessibility service.
        Prefs.instance()!!.fromWarning = enabled
        SiriusAccessibilityService.setShowingWarn(enabled)
    }

    override fun getAdminEnabled(): Boolean = kz.alletia.siriuschat.permissions.PermissionAdminDevice().check()

    override fun getPinEnabled(): Boolean = Prefs.instance()!!.pinEnabled

    override fun getOverlayEnabled(): Boolean = UtilsPerms.isOverlayEnabled()

    override fun getUsername(): String = Prefs.instance()!!.username ?: ""

    override fun removeAdmin() {
        UtilsPerms.removeAdmin()
    }

    /**
     * The step-counter screen stores its state here so it can read it back while the activity
     * lives. The fields are not saved, so recreation resets them to 0 and null.
     */
    private var scProgress = 0
    private var scTiger: Drawable? = null
    private var scString: String? = null

    override fun saveSCState(progress: Int, tiger: Drawable?, string: String?) {
        scProgress = progress
        scTiger = tiger
        scString = string
    }

    /**
     * This is the live value from StepCounter, while getSCStateProgress returns the last value
     * saved through saveSCState.
     */
    override fun getStepCounterProgress(): Int = StepCounter.getStepCounterProgress()

    override fun getSCStateProgress(): Int = scProgress

    override fun getSCStateString(): String? = scString

    override fun getSCStateTiger(): Drawable? = scTiger

    override fun showStepCounter(): Boolean = TrackerPrefs.instance().stepCounterAvaliable

    override fun showXiaomiLockApp(): Boolean = UtilsPerms.showXiaomiLockApp()

    override fun getXiaomiLockAppEnabled(): Boolean = kz.alletia.siriuschat.permissions.PermissionXiaomiAB().check()

    override fun getXiaomiActivityBackgroundEnabled(): Boolean =
        UtilsPerms.isPermissionGranted(UtilsPerms.OP_BACKGROUND_START_ACTIVITY)

    override fun showOverlay(mode: String, msg: String, x: Int, y: Int, time: Long) {}

    override fun getAccessEnabled(): Boolean = kz.alletia.siriuschat.permissions.PermissionAccessSpec().check()

    /**
     * The stored PIN. Setting a PIN stores and reports it; setting "" removes it.
     */
    override var pin: String
        get() = Prefs.instance()!!.pincode ?: ""
        set(value) {
            // For example, setting "1234" stores that PIN, and setting "" removes it, after which
            // the getter also returns "".
            if (value.isEmpty()) UtilsPerms.removePinCode() else UtilsPerms.setPinCode(value)
        }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // For any of the three GPS request codes, request is called again whatever the grant
        // results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PermissionGPS.RC_PERMISSIONS_GPS_FOREGROUND, PermissionGPS.RC_PERMISSIONS_GPS_BACKGROUND, PermissionGPS.RC_PERMISSIONS_GPS_SYSTEM ->
                        PermissionGPS().request(this)
            // This request code enables UAX through BaseApp whatever the user chose.
            2071 -> {
                BaseApp.enableUAX()
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }
}
