package kz.alletia.siriuschat.permissions

import android.app.Activity
import android.content.Context
import android.text.Spannable

/**
 * One permission or system setting the app needs: check() reads its current state, request()
 * opens what grants it. Subclasses build descr from context, so nothing here touches them.
 */
abstract class BasePermission {
    abstract val context: Context
    abstract var checked: Boolean
    abstract val descr: Spannable
    abstract val critical: Boolean
    abstract fun check(): Boolean
    abstract fun request(activity: Activity)
}
