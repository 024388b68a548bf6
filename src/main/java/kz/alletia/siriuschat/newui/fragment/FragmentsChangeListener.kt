/*
 * Declares what a host offers its fragments: navigation by name, preference lookups, PIN and
 * app-block switches, step-counter state and overlays. An implementer must supply every member,
 * including a pin that can be both read and written.
 */
package kz.alletia.siriuschat.newui.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle

interface FragmentsChangeListener {
    fun navigateTo(fragmentName: String)
    fun navigateTo(fragmentName: String, intent: String, flag: Boolean)
    /**
     * Returns Any?, so callers must cast the result themselves.
     */
    fun getPrefs(name: String, type: Any): Any?
    fun reloadScore()
    fun onListScroll(direction: String)
    fun getSettingsBundle(): Bundle
    fun finishActivity()
    fun setPincodeEnabled(enabled: Boolean)
    fun enableAppBlock(enabled: Boolean)
    fun getAdminEnabled(): Boolean
    fun getPinEnabled(): Boolean
    fun getOverlayEnabled(): Boolean
    fun getUsername(): String
    fun removeAdmin()
    /**
     * The three parameters have the same types as the values returned by getSCStateProgress,
     * getSCStateTiger and getSCStateString.
     */
    fun saveSCState(progress: Int, tiger: Drawable?, string: String?)
    fun getStepCounterProgress(): Int
    fun getSCStateProgress(): Int
    fun getSCStateString(): String?
    fun getSCStateTiger(): Drawable?
    fun showStepCounter(): Boolean
    fun showXiaomiLockApp(): Boolean
    fun getXiaomiLockAppEnabled(): Boolean
    fun getXiaomiActivityBackgroundEnabled(): Boolean
    fun showOverlay(mode: String, msg: String, x: Int, y: Int, time: Long)
    fun getAccessEnabled(): Boolean

    var pin: String
}
