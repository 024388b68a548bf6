/*
 * Shows a full-screen block notice whose content depends on the WarningType passed as the "type"
 * extra. Each type sets the image, main text, optional sub text, button action and optional link.
 * The screen is woken in onCreate before the content is filled. The buttons and links do one of
 * four things: finish the screen, open MainActivity, ask the parent for more time through
 * Utils.askExtraLimits, or open the PIN bottom sheet. showPinDialog sets the shared
 * Prefs.fromWarning flag and pinAsked, and onDestroy reads both to clear that flag or lift the
 * block when the screen closes for good.
 */
package kz.alletia.siriuschat.view.activity

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
import android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.applimits.SiriusAccessibilityService
import kz.alletia.siriuschat.applimits.WarningType
import kz.alletia.siriuschat.databinding.ActivityWarnBinding
import kz.alletia.siriuschat.push.UniListenerService
import kz.alletia.siriuschat.util.Prefs
import kz.alletia.siriuschat.util.Utils
import kz.alletia.siriuschat.view.widgets.PincodeBottomDialogFragment

class WarnActivity : AppCompatActivity() {
    /**
     * Inflated in onCreate before showWarn runs; every click handler and disableLink read it
     * afterwards.
     */
    lateinit var binding: ActivityWarnBinding
    /**
     * Becomes true only once showPinDialog has opened the sheet; onDestroy touches the shared flag
     * and the block only when it is set.
     */
    private var pinAsked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        UniListenerService.logging("ULS: ENABLE empty Activity OnCreate")
        super.onCreate(savedInstanceState)
        binding = ActivityWarnBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Wakes the device before the warning content is filled in.
        turnOnScreen()

        showWarn()
    }
    /**
     * If there are no extras or no "type" key, nothing is changed and the layout keeps its
     * defaults. When the key is present, its value must be a WarningType, or the cast below fails.
     */
    private fun showWarn(){
        if(intent.extras != null) {
            if (intent.extras!!.containsKey("type")) {
                val type = intent.extras!!.get("type") as WarningType;
                when (type) {
                    WarningType.CRITICAL -> {
                        binding.warningImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.warntype_notapproved, null))
                        binding.warningMainText.setText(getString(R.string.remove_pin_in_setting))
                        binding.warningSubText.visibility = View.GONE
                        binding.warnButton.setText(getString(R.string.tg2_ok))
                        binding.warnButton.setOnClickListener {
                            finish()
                        }
                        val linkText = getString(R.string.goto_setting_tigro)
                        val ss = SpannableString(linkText);
                        val ut = UnderlineSpan();
                        // The underline covers the whole text, from index 0 to its length, with no
                        // span flags.
                        ss.setSpan(ut, 0, linkText.length, 0);
                        binding.warningLink.setText(ss)
                        binding.warningLink.setOnClickListener {
                            val intent = Intent(this, MainActivity::class.java)
                            // CLEAR_TOP removes activities above an existing MainActivity in its
                            // task, and NEW_TASK lets it start in a task of its own. The warning
                            // type travels along as "warnType".
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.putExtra("warnType", type)
                            startActivity(intent)
                            finish()
                        }
                        binding.warningLink.visibility = View.VISIBLE
                    }
                    WarningType.PARENT -> {
                        binding.warningImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.warntype_notapproved, null))
                        binding.warningMainText.setText(getString(R.string.tg2_cannot_enter))
                        binding.warningSubText.visibility = View.GONE
                        binding.warnButton.setText(getString(R.string.tg2_remove_protection))
                        binding.warnButton.setOnClickListener {
                            showPinDialog()
                        }
                        binding.warningLink.visibility = View.GONE
                    }
                    WarningType.SCHEDULE -> {
                        // Either value may be absent. The format call below then inserts the text
                        // "null" in place of the missing value.
                        val scheduleName = intent.extras?.getString("schedulename")
                        val scheduleTimeTo = intent.extras?.getString("scheduletimeto")

                        binding.warningImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.warntype_time, null))
                        binding.warningMainText.setText(getString(R.string.tg2_access_enabled, scheduleName))
                        binding.warningSubText.visibility = View.VISIBLE
                        binding.warningSubText.setText(getString(R.string.tg2_come_back, scheduleTimeTo))

                        binding.warnButton.setText(getString(R.string.tg2_ok))
                        binding.warnButton.setOnClickListener {
                            finish()
                        }
                        binding.warningLink.visibility = View.GONE
                    }
                    WarningType.LIMITS -> {
                        binding.warningImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.warntype_timelimit, null))
                        binding.warningMainText.setText(getString(R.string.tg2_limits_expired))
                        binding.warningSubText.visibility = View.GONE
                        binding.warnButton.setText(getString(R.string.tg2_ok))
                        binding.warnButton.setOnClickListener {
                            finish()
                        }
                        binding.warningLink.setText(getString(R.string.tg2_ask_parent_more))
                        binding.warningLink.setOnClickListener {
                            // The link is greyed as soon as it is tapped. A status of 200 or 400
                            // keeps it grey, while -1 and any other status restore it to white so
                            // the child can ask again.
                            disableLink(true)
                            Utils.askExtraLimits(object: AskExtraLimitsCallback{
                                override fun onFinish(result: String?, status: Int, error: String?) {
                                    when(status){
                                        200 -> {
                                            disableLink(true)
                                        }
                                        400 -> {
                                            disableLink(true)
                                        }
                                        -1 -> {
                                            disableLink(false)
                                        }
                                        else -> {
                                            disableLink(false)
                                        }
                                    }
                                }
                            })
                        }
                        binding.warningLink.visibility = View.VISIBLE
                    }
                    WarningType.AGERESTRICTED -> {
                        // The age and app restriction cases differ only in the main text. Both
                        // offer the PIN sheet through an underlined link.
                        binding.warningImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.warntype_forbidden, null))
                        binding.warningMainText.setText(getString(R.string.tg2_not_age_appropriate))
                        binding.warningSubText.visibility = View.GONE
                        binding.warnButton.setText(getString(R.string.tg2_ok))
                        binding.warnButton.setOnClickListener {
                            finish()
                        }
                        val linkText = getString(R.string.tg2_remove_limit)
                        val ss = SpannableString(linkText);
                        val ut = UnderlineSpan();
                        ss.setSpan(ut, 0, linkText.length, 0);
                        binding.warningLink.setText(ss)
                        binding.warningLink.setOnClickListener {
                            showPinDialog()
                        }
                        binding.warningLink.visibility = View.VISIBLE
                    }
                    WarningType.APPRESTRICTED -> {
                        binding.warningImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.warntype_forbidden, null))
                        binding.warningMainText.setText(getString(R.string.tg2_access_denied))
                        binding.warningSubText.visibility = View.GONE
                        binding.warnButton.setText(getString(R.string.tg2_ok))
                        binding.warnButton.setOnClickListener {
                            finish()
                        }
                        val linkText = getString(R.string.tg2_remove_limit)
                        val ss = SpannableString(linkText);
                        val ut = UnderlineSpan();
                        ss.setSpan(ut, 0, linkText.length, 0);
                        binding.warningLink.setText(ss)
                        binding.warningLink.setOnClickListener {
                            showPinDialog()
                        }
                        binding.warningLink.visibility = View.VISIBLE
                    }
                }
            }
        }

    }
    /**
     * Receives the outcome of Utils.askExtraLimits: a result body, a status code and an error
     * text, any of which the LIMITS handler may ignore except the status.
     */
    interface AskExtraLimitsCallback{
        fun onFinish(result: String?, status: Int, error: String?)
    }
    /**
     * Only the text colour changes. The link stays clickable and its listener is untouched.
     */
    internal fun disableLink(disable: Boolean) {
        if(disable){
            binding.warningLink.setTextColor(resources.getColor(R.color.tigrowGray2, null))
        } else {
            binding.warningLink.setTextColor(resources.getColor(R.color.white, null))
        }
    }
    /**
     * Requires Prefs.instance() to be non-null, because the !! throws otherwise. The flag is set
     * before the sheet is shown, so the sheet starts with fromWarning true.
     */
    fun showPinDialog(){
        val prefs: Prefs = Prefs.instance()!!;
        prefs.fromWarning = true
        pinAsked = true
        val bottomSheet: PincodeBottomDialogFragment = PincodeBottomDialogFragment()
        bottomSheet.show(supportFragmentManager, "Pincode")
    }
    override fun onBackPressed() {
        // the warning is no longer being shown
        SiriusAccessibilityService.setShowingWarn(false)
        // close the activity and remove its task
        finishAndRemoveTask()
    }
    /**
     * On 8.1 and later, setShowWhenLocked(false) keeps the activity from showing over the lock
     * screen, and the screen is woken and a keyguard dismissal is requested. The older branch
     * instead adds window flags that show it over the lock screen, wake the screen, keep it on and
     * dismiss the keyguard.
     */
    private fun turnOnScreen() {
        UniListenerService.logging("ULS: ENABLE empty Turn on screen")
        // turn on screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // Android 8.1+
            setShowWhenLocked(false)
            setTurnScreenOn(true)
            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // The empty callback ignores whether the dismissal succeeds, fails or is cancelled.
            keyguardManager.requestDismissKeyguard(this, object : KeyguardManager.KeyguardDismissCallback() {})
        } else {
            // Android 8.0 and lower
            window.addFlags(
                FLAG_SHOW_WHEN_LOCKED or
                        FLAG_TURN_SCREEN_ON or FLAG_KEEP_SCREEN_ON or FLAG_DISMISS_KEYGUARD
            )
        }
    }
    override fun onResume() {
        // Logged before the superclass call, so the entry is written even if the call fails.
        UniListenerService.logging("ULS: ENABLE WARN Activity OnResume")
        super.onResume()
    }

    override fun onPause() {
        UniListenerService.logging("ULS: ENABLE WARN Activity OnPause")
        super.onPause()
    }
    /**
     * isFinishing is false when the activity is destroyed only to be recreated, for example on a
     * configuration change. In that case the PIN outcome is left untouched, while the showing-warn
     * state is still reset.
     */
    override fun onDestroy() {
        // The PIN sheet clears the from-warning flag only on the right PIN: then the warned app is
        // let through; a sheet closed without it leaves the flag to be cleared here.
        if (isFinishing && pinAsked) {
            // Example trace: the sheet is closed without the right PIN, fromWarning is still true,
            // so it is reset to false and the block stays. With the right PIN the sheet has
            // already cleared it, so liftBlock runs.
            val prefs = Prefs.instance()!!
            if (prefs.fromWarning) prefs.fromWarning = false
            else SiriusAccessibilityService.liftBlock()
        }
        // Runs on every destroy, so the service stops treating a warning as on screen even when
        // the PIN sheet was never opened.
        SiriusAccessibilityService.setShowingWarn(false)
        super.onDestroy()
    }
}
