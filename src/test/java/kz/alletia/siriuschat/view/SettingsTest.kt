/*
 * Drives the settings screen of a registered MainActivity. It covers the profile fields shown, the
 * avatar picker, the links and system screens it opens, the hidden developer sheet, app-list
 * consent, adding a parent by code, and switching language. Sheets are found by fragment tag after
 * a click and an idle, and started intents are read back from Robolectric's shadow of the
 * activity. Effects on the server are polled through MainScreen.device(). The default Locale is
 * restored after each test, so a language change cannot leak into later tests.
 */
package kz.alletia.siriuschat.view

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.util.Prefs
import kz.alletia.siriuschat.view.activity.MainActivity
import kz.alletia.siriuschat.view.entity.enums.FragmentType
import kz.alletia.siriuschat.view.fragment.LangFragment
import kz.alletia.siriuschat.view.fragment.SettingsFragment
import kz.alletia.siriuschat.view.widgets.AddParentBottomDialogFragment
import kz.alletia.siriuschat.view.widgets.AvatarBottomDialogFragment
import kz.alletia.siriuschat.view.widgets.DeveloperSettingsBottomDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The settings screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class SettingsTest {

    /**
     * Captured when the test instance is made, which JUnit does once per test, before any language
     * change.
     */
    private val defaultLocale = java.util.Locale.getDefault()

    @org.junit.After
    fun restoreLocale() = java.util.Locale.setDefault(defaultLocale)

    private fun openSettings(main: MainActivity): SettingsFragment {
        main.binding.topPanel.binding.mainButtonSettings.performClick()
        MainScreen.idle()
        return main.supportFragmentManager.findFragmentByTag("Settings") as SettingsFragment
    }

    @Test
    fun settingsShowTheChildAndChangeWhatTheyOffer() {
        val main = MainScreen.start()
        val settings = openSettings(main)
        val b = settings.binding
        assertEquals("Аня", b.settingsName.text.toString())
        // The ID line is a label followed by the user id, so only its ending is compared.
        assertTrue(b.settingsID.text.toString().endsWith(": " + Prefs.instance()!!.userId))
        assertEquals("Мама", b.settParentNum.text.toString())

        b.settingsAvatarBar.performClick()
        MainScreen.idle()
        val avatars = main.supportFragmentManager.findFragmentByTag("AvatarBar") as AvatarBottomDialogFragment
        // Children of the avatar panel are picked by index, and the third one stores avatar 2.
        avatars.binding.avatarSlidePanelLayout.getChildAt(2).findViewById<ImageView>(R.id.ava_img).performClick()
        assertEquals(2, Prefs.instance()!!.avatar)

        b.settingsNotifSwitch.performClick()
        // The notification switch opens the system notification-listener settings rather than
        // toggling a pref here.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(main).nextStartedActivity.action)

        b.settPrivacyText1.performClick()
        // Each link opens its URL from string resources, compared as the intent's data.
        assertEquals(main.getString(R.string.terms_of_use_url), shadowOf(main).nextStartedActivity.dataString)
        b.settPrivacyText2.performClick()
        assertEquals(main.getString(R.string.privacy_policy_url), shadowOf(main).nextStartedActivity.dataString)
        b.settingsButtonSupport.performClick()
        val support = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, support.action)
        assertEquals(main.getString(R.string.support_string_url), support.dataString)

        // 20 taps on the version open the developer settings
        repeat(19) { b.settingsVer.performClick() }
        MainScreen.idle()
        // After 19 taps the sheet must not exist yet, so the threshold is exactly the 20th tap.
        assertTrue(main.supportFragmentManager.findFragmentByTag("DeveloperSettings") == null)
        b.settingsVer.performClick()
        MainScreen.idle()
        val dev = main.supportFragmentManager.findFragmentByTag("DeveloperSettings") as DeveloperSettingsBottomDialogFragment
        // The developer sheet reflects the local backend that MainScreen.registered() switched on.
        assertTrue(dev.bind.useLocalServer.isChecked)
        dev.bind.enableDebug.performClick()
        assertTrue(Prefs.instance()!!.loggingEnabled)
        dev.bind.useLocalServer.performClick()
        // Unchecking the local-server switch writes straight to Prefs.
        assertFalse(Prefs.instance()!!.usingLocalBackend)
    }

    @Test
    fun appListSwitchAsksAndReportsConsent() {
        val main = MainScreen.start()
        val settings = openSettings(main)
        settings.binding.settingsAppSwitch.performClick()
        MainScreen.idle()
        // uiAdd is the consent button of the dialog the switch opens.
        MainScreen.latestDialog()!!.findViewById<View>(R.id.uiAdd).performClick()
        assertTrue(Prefs.instance()!!.appAccessGranted)
        // The server records the consent under the states key "2101", and polling waits for the
        // value the app sends there.
        MainScreen.until("the consent state") {
            MainScreen.device().getJSONObject("states").optJSONObject("2101")?.getString("value") == "0"
        }
    }

    @Test
    fun addParentWithCode() {
        val main = MainScreen.start()
        val settings = openSettings(main)
        settings.binding.settingsButtonAddParent.performClick()
        MainScreen.idle()
        val sheet = main.supportFragmentManager.findFragmentByTag("AddParent") as AddParentBottomDialogFragment

        // A code the server does not know shows errorCode and adds no parent.
        sheet.bind.textAddParentCode.setText("99999")
        sheet.bind.buttonAddParent.performClick()
        MainScreen.until("the unknown code refused") { sheet.bind.errorCode.visibility == View.VISIBLE }

        // The reset server knows this code and names its parent Папа, which the settings then
        // show.
        sheet.bind.textAddParentCode.setText("54321")
        sheet.bind.buttonAddParent.performClick()
        MainScreen.until("the new parent shown") { settings.binding.settParentNum.text.toString() == "Папа" }
        assertEquals("Папа", Prefs.instance()!!.lastParentNum)
        // The device now has two parents on the server: the registered one and the new one.
        assertEquals(2, MainScreen.device().getJSONArray("parents").length())
    }

    @Test
    fun languageFromTheListRecreatesInIt() {
        val main = MainScreen.start()
        openSettings(main).binding.settingsButtonLang.performClick()
        MainScreen.idle()
        val lang = main.supportFragmentManager.findFragmentByTag("Lang") as LangFragment
        // The order is ru, kk, en, so row 2 below is English.
        assertEquals(listOf("ru", "kk", "en"), lang.langList.map { it.code })
        // to another screen and back: the list is made again, not added to
        main.changeFragment(FragmentType.Settings)
        MainScreen.idle()
        main.onBackPressed()
        MainScreen.idle()
        assertEquals(listOf("ru", "kk", "en"), lang.langList.map { it.code })
        val list = lang.requireView().findViewById<RecyclerView>(R.id.lang_recycler)
        MainScreen.until("the languages") { MainScreen.row(list, 2) != null }
        MainScreen.row(list, 2)!!.findViewById<View>(R.id.langRoot).performClick()
        lang.binding.buttonChangeLanguage.performClick()
        MainScreen.idle()
        // Choosing a language saves its code and recreates the activity, so the old instance is
        // destroyed.
        assertEquals("en", Prefs.instance()!!.langcode)
        assertTrue(main.isDestroyed)
        // A freshly built activity must come up in the saved language.
        val again = MainScreen.controller().get()
        assertEquals("en", again.resources.configuration.locales[0].language)
    }
}
