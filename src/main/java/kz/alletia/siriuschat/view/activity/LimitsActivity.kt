/*
 * Shows the activity_limits layout and holds a readable database from AppDBHelper, opened during
 * construction and closed through the helper in onDestroy. It also builds two ColorStateLists
 * keyed on the checked state: both are green when checked, and when unchecked one is red and the
 * other gray. appArray starts empty. The field initializers run before the activity has a context
 * of its own, so they read colors through BaseApp.applicationContext().
 */
package kz.alletia.siriuschat.view.activity

import android.content.Context
import android.content.res.ColorStateList
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import kz.alletia.siriuschat.BaseApp
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.applimits.AppDBHelper
import kz.alletia.siriuschat.applimits.AppEntityLocal

class LimitsActivity : AppCompatActivity() {

    val context: Context = BaseApp.applicationContext()
    private val mDbHelper: AppDBHelper = AppDBHelper(context)
    /**
     * Opened on the main thread when the activity is constructed; it stays open until onDestroy
     * closes the helper.
     */
    private val db: SQLiteDatabase = mDbHelper.readableDatabase
    val appArray: ArrayList<AppEntityLocal> = ArrayList()
    /**
     * The first state matches checked and the second, a negated attribute, matches unchecked; the
     * color at the same index in colorsRed applies.
     */
    var statesRed = arrayOf(intArrayOf(android.R.attr.state_checked),
        intArrayOf(-android.R.attr.state_checked))
    var colorsRed = intArrayOf(
        ContextCompat.getColor(context, R.color.tigrowGreen),
        ContextCompat.getColor(context, R.color.tigrowRed)
    )
    var statesGreen = arrayOf(intArrayOf(android.R.attr.state_checked),
        intArrayOf(-android.R.attr.state_checked))
    var colorsGreen = intArrayOf(
        ContextCompat.getColor(context, R.color.tigrowGreen),
        ContextCompat.getColor(context, R.color.tigrowGray2)
    )
    /**
     * Android picks the first state that matches, so a checked view takes index 0 and any other
     * view takes index 1.
     */
    val tintListGreen: ColorStateList = ColorStateList(statesGreen, colorsGreen)
    val tintListRed: ColorStateList = ColorStateList(statesRed, colorsRed)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_limits)
    }

    override fun onResume() {
        super.onResume()
        BaseApp.applicationContext()
    }

    override fun onDestroy() {
        super.onDestroy()
        mDbHelper.close()
    }
}
