/*
 * Contract through which screens ask their host for navigation, video playback, the SOS sheet,
 * going back, reloading the language, a restart, permission requests and warnings; BaseActivity is
 * one implementation.
 */
package kz.alletia.siriuschat.view.fragment

import kz.alletia.siriuschat.view.entity.TaskCategory
import kz.alletia.siriuschat.view.entity.enums.FragmentType

/**
 * What the fragments, bars and sheets ask of the host activity.
 */
interface MainActivityListener {
    fun changeFragment(fragment: FragmentType)
    fun changeFragment(fragment: FragmentType, taskCategory: TaskCategory)
    fun showVideoActivity(uri: String)
    fun showSOSDialog()
    fun onBackButtonPressed()
    fun updateLanguage()
    fun restartApp()
    fun requestPermissions(rationale: String, requestCode: Int, perms: Array<out String>)
    fun showWarn()
}
