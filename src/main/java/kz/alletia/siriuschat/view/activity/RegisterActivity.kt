/*
 * Registration screen that validates a code and an age, sends them with the encoded name as a
 * query string, and on success saves the server reply to Prefs and moves to the permissions
 * screen. onResume wires everything: two text watchers keep editCodeFlag and editAgeFlag current
 * and animate field backgrounds, and toggleButton turns both flags into the connect button's
 * activated look. The click path in onConnectClick validates again on its own and hands the
 * request to HttpSenderLinkWrapper, whose callback chooses between error dialogs and the success
 * path by status and exception. Agreement text carries clickable spans that open URLs in a custom
 * tab, a plain browser intent or an error dialog, tried in that order.
 */
package kz.alletia.siriuschat.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.ActivityRegisterBinding
import kz.alletia.siriuschat.util.DialogProvider
import kz.alletia.siriuschat.util.HttpSender
import kz.alletia.siriuschat.util.HttpSenderLinkWrapper
import kz.alletia.siriuschat.util.HttpSenderWrapper
import kz.alletia.siriuschat.util.Prefs

import org.json.JSONObject

/**
 * Registration screen. It takes a code, a name and an age, sends them, stores the returned device
 * data in Prefs on success and then opens the permissions screen.
 */
class RegisterActivity : AppCompatActivity() {
    lateinit var binding: ActivityRegisterBinding
    /**
     * Set only by the text watchers; only these two flags feed toggleButton, so the name field
     * never affects the button's activated state.
     */
    var editCodeFlag = false
    var editAgeFlag = false
    /**
     * Assigned in onResume before the watchers that use them are added. startTransition fades to
     * the drawable's second layer to mark a field invalid, and resetTransition snaps back to the
     * first.
     */
    lateinit var codeTransition:  TransitionDrawable
    lateinit var ageTransition:  TransitionDrawable


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()

        // The casts need the layout to give both fields a TransitionDrawable background; any other
        // drawable throws ClassCastException here.
        codeTransition = binding.editTextCode.background as TransitionDrawable
        ageTransition = binding.editTextAge.background as TransitionDrawable
        binding.uiConnect.isActivated = false

        binding.registerText1.text = getText(R.string.ustanovite_kidsec)

        binding.registerText2.text=getString(R.string.tam_nazhmite)
        binding.registerText3.text=getString(R.string.abc_check_code_input)

        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans
        // built in getPolicyText.
        binding.registerPolicy.movementMethod= LinkMovementMethod.getInstance()
        binding.registerPolicy.text=getPolicyText()


        // Only URLEncoder.encode in onConnectClick can throw this; it is printed and no request is
        // sent.
        binding.uiConnect.setOnClickListener { v ->
            try {
                onConnectClick(v)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }

        binding.editTextCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Only a code of exactly five characters sets the flag: four or six characters
                // both clear it and start the invalid transition.
                if (s.length!=0 && s.length==5){
                    editCodeFlag=true
                    codeTransition.resetTransition()
                    toggleButton()
                } else{
                    editCodeFlag=false
                    codeTransition.startTransition((300))
                    toggleButton()
                }
            }
        })

        binding.editTextAge.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Any non-empty text counts here, even text that is not a number; the numeric
                // check happens only in onConnectClick.
                if (s.length!=0){
                    editAgeFlag=true
                    ageTransition.resetTransition()
                    toggleButton()
                } else{
                    editAgeFlag=false
                    ageTransition.startTransition((300))
                    toggleButton()
                }
            }
        })

    }
    /**
     * Builds the agreement sentence from agreement_1 with agreement_2 and agreement_3 inserted,
     * then makes those two pieces clickable links to the terms and privacy URLs.
     */
    private fun getPolicyText(): SpannableString{
        val termsClick = object : ClickableSpan() {
            override fun onClick(textView: View) {
                openInBrowser(getString(R.string.terms_of_use_url))
            }
            override fun updateDrawState(ds: TextPaint) {
                // Draws both links in the app colour without an underline, overriding the default
                // link look.
                ds.color = resources.getColor(R.color.tigrowBlue)
                ds.isUnderlineText=false
            }
        }
        val policyClick = object : ClickableSpan() {
            override fun onClick(textView: View) {
                println("2")

                openInBrowser(getString(R.string.privacy_policy_url))
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.tigrowBlue)
                ds.isUnderlineText=false
            }
        }


        val termsText=SpannableString(getString(R.string.agreement_2))
        val policyText=SpannableString(getString(R.string.agreement_3))
        val agreement=SpannableString(getString(R.string.agreement_1,termsText, policyText))

        try {
            // indexOf finds the first occurrence of each piece. If a piece is missing, indexOf
            // gives -1, setSpan throws, and the catch returns the text without that span and
            // without any span after it.
            agreement.setSpan(termsClick, agreement.indexOf(termsText.toString()), agreement.indexOf(termsText.toString())+termsText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            agreement.setSpan(policyClick, agreement.indexOf(policyText.toString()), agreement.indexOf(policyText.toString())+policyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }catch (e:Exception){}

        return agreement;
    }

    private fun toggleButton(){
        // isActivated changes only the drawn state, not clickability, so taps still reach
        // onConnectClick, which repeats the checks.
        binding.uiConnect.isActivated=editAgeFlag&&editCodeFlag


    }

    /**
     * Validates the fields, marks each invalid one with its transition, and only sends the request
     * when no error was found; the age parsed here is reused inside the callback.
     */
    @Throws(UnsupportedEncodingException::class)
    private fun onConnectClick(v: View) {
        val dialogProvider = DialogProvider(this)
        val code: CharSequence = binding.editTextCode.text
        val username: CharSequence = binding.editTextName.text
        val age: CharSequence = binding.editTextAge.text
        val codeBackground = binding.editTextCode.background as TransitionDrawable
        val ageBackground = binding.editTextAge.background as TransitionDrawable

        var errFlag=false

        // Codes of five or more characters pass here, so a six-character code that the watcher
        // marked invalid is still accepted on click.
        if (code.length<5){
            codeBackground.startTransition(300)
            errFlag = true
        } else {
            codeBackground.resetTransition()
        }

        // Strips every character at or below a space, control characters included, from both ends;
        // an empty name is not treated as an error.
        val trimmedName: String = username.toString().trim{it <= ' '}

        val ageText: String = age.toString().trim()
        var ageInt: Int=0

        // An empty age, text that is not digits or a number outside the Int range is an error.
        if (ageText.toIntOrNull() == null) {
            ageBackground.startTransition(300)
            errFlag = true

        } else {
            ageInt = ageText.toInt()
            ageBackground.resetTransition()
        }

        if (code.length >= 5 && !errFlag) {
            // Only the name is URL-encoded, and the code goes into the query as typed; for example
            // "Anna Maria" becomes "Anna+Maria".
            val encodedName = URLEncoder.encode(trimmedName, "utf-8")
            val sender: HttpSenderWrapper = HttpSenderLinkWrapper(object : HttpSender.ICallback {
                override fun onFinish(result: String?, status: Int, except: java.lang.Exception?) {
                    // Status 400 and 404 each show a fixed message; any other status uses the
                    // exception if one is present, otherwise parses the result as a success.
                    when (status) {
                        400 -> if (!isFinishing) {
                            dialogProvider.dialogOld(
                                {},
                                getString(R.string.errorTitle),
                                getString(R.string.abc_internal_server_error),
                                getString(R.string.ok)
                            )
                        }

                        404 -> if (!isFinishing) {
                            dialogProvider.dialogOld(
                                {},
                                getString(R.string.errorTitle),
                                getString(R.string.abc_code_not_found),
                                getString(R.string.ok)
                            )
                        }

                        else -> if (except != null) {
                            Log.d("Tigrow", " === EXCEPT: " + except.message)
                            except.printStackTrace()
                            // The dialog text appends the exception's class name and message to
                            // the connection-error string, for example a timeout shows its class
                            // name followed by its message in parentheses.
                            val err: String =
                                this@RegisterActivity.getString(R.string.abc_connection_error) +
                                        except.javaClass.simpleName + "(" + except.message + ")"
                            if (!isFinishing) {
                                dialogProvider.dialogOld(
                                    {},
                                    this@RegisterActivity.getString(R.string.errorTitle),
                                    err,
                                    this@RegisterActivity.getString(R.string.ok)
                                )
                            }
                        } else {
                            try {
                                // A null result throws here, and like any JSON error it falls
                                // through to the catch and the failed-to-add-device dialog.
                                val user = JSONObject(result!!)

                                // imei is required: getString throws when the key is absent, while
                                // objectCode and lastParent are optional.
                                Prefs.instance()!!.imei = user.getString("imei")
                                if (user.has("objectCode"))
                                Prefs.instance()!!.userId = user.getLong("objectCode")
                                if (user.has("lastParent")) {
                                    // lastParent arrives as a string that itself holds JSON, so it
                                    // is parsed a second time before title and ts are read.
                                    val lastParent = JSONObject(user.getString("lastParent"))
                                    val title = lastParent.getString("title")
                                    val ts = lastParent.getLong("ts")
                                    Prefs.instance()!!.lastParentNum = title
                                    Prefs.instance()!!.lastParentDate = ts
                                }
                                Prefs.instance()!!.age = ageInt
                                Prefs.instance()!!.username = trimmedName

                                // Written after every other field, so registered becomes true only
                                // once parsing succeeded; an earlier failure can still leave some
                                // fields already saved.
                                Prefs.instance()!!.registered = true


                                val i: Intent =
                                    Intent(this@RegisterActivity, Permissions::class.java)
                                // CLEAR_TOP with NEW_TASK, followed by finish(), keeps this screen
                                // from staying behind the permissions screen.
                                i.flags =
                                    (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(i)
                                finish()
                            } catch (e1: java.lang.Exception) {
                                e1.printStackTrace()
                                dialogProvider.dialogOld(
                                    {},
                                    this@RegisterActivity.getString(R.string.errorTitle),
                                    this@RegisterActivity.getString(R.string.abc_failed_to_add_device),
                                    this@RegisterActivity.getString(R.string.ok)
                                )
                            }
                        }
                    }
                }
            })

            // With code 12345, age 7 and name "Anna Maria" the query is
            // "?code=12345&age=7&name=Anna+Maria".
            sender.execute("?code=$code&age=$ageInt&name=$encodedName", "")
        }
    }

    /**
     * Returns null only when activity is null; otherwise builds a tab with the app-coloured
     * toolbar, the page title shown and fade exit animations.
     */
    fun createCustomTab(activity: Activity?): CustomTabsIntent? {
        activity?.let {
            val defaultColorInt: Int = ContextCompat.getColor(
                it,
                R.color.tigrowBlue
            )

            val builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
            builder.setToolbarColor(defaultColorInt)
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

    private fun openInBrowser(url: String){
        val dialog=DialogProvider(this.applicationContext)
        val customTabsIntent = createCustomTab(this)
        if (customTabsIntent != null) {
            try {
                // Pins the tab to one browser package; if that app is missing, launchUrl throws
                // and the plain ACTION_VIEW intent below is tried instead.
                customTabsIntent.intent.setPackage("com.android.chrome")

                customTabsIntent.launchUrl(this, Uri.parse(url))
            } catch (e: Exception) {
                Log.d("Tigrow", "Exception")
                Log.d("Tigrow", e.message.toString())
                try {
                    val uri = Uri.parse(url)
                    this.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: Exception) {
                    Log.d("Tigrow", "Exception")
                    Log.d("Tigrow", e.message.toString())
                    // Reached only when neither the custom tab nor any app can handle the URL.
                    dialog.dialogOld(
                        {  },
                        getString(R.string.errorTitle),
                        getString(R.string.errorDescBrowser),
                        getString(R.string.ok)
                    )

                }
            }
        }

    }

}
