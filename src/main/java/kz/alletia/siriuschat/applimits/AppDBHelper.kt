package kz.alletia.siriuschat.applimits

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kz.alletia.siriuschat.BaseApp

/**
 * localapps holds the app list last sent to the server; srvapps holds the app limits the server
 * sent back.
 */
class AppDBHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE localapps (app_source TEXT, bundle_id TEXT PRIMARY KEY)")
        db.execSQL(
            "CREATE TABLE srvapps (bundle_id TEXT PRIMARY KEY, category_name TEXT, " +
                    "age_rating INTEGER, limit_type TEXT, ent INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS localapps")
        db.execSQL("DROP TABLE IF EXISTS srvapps")
        onCreate(db)
    }

    fun getLocalApps(): List<AppEntityLocal> {
        val list = ArrayList<AppEntityLocal>()
        readableDatabase.query("localapps", arrayOf("app_source", "bundle_id"), null, null, null, null, null).use {
            while (it.moveToNext()) list.add(AppEntityLocal(it.getString(0) ?: "", it.getString(1)))
        }
        return list
    }

    fun updateLocalApps(add: List<AppEntityLocal>, delete: List<AppEntityLocal>) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            for (app in delete) db.delete("localapps", "bundle_id = ?", arrayOf(app.bundle_id))
            for (app in add) {
                db.insertWithOnConflict("localapps", null, ContentValues().apply {
                    put("app_source", app.app_source)
                    put("bundle_id", app.bundle_id)
                }, SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun getServerApps(): Map<String, AppEntitySRVR> {
        val map = HashMap<String, AppEntitySRVR>()
        readableDatabase.query(
            "srvapps", arrayOf("bundle_id", "category_name", "age_rating", "limit_type", "ent"),
            null, null, null, null, null
        ).use {
            while (it.moveToNext()) {
                val type = try { LimitType.valueOf(it.getString(3)) } catch (e: Exception) { LimitType.NONE }
                map[it.getString(0)] = AppEntitySRVR(it.getString(0), it.getString(1) ?: "", it.getInt(2), type, it.getInt(4))
            }
        }
        return map
    }

    fun setServerApps(apps: List<AppEntitySRVR>) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            db.delete("srvapps", null, null)
            for (app in apps) {
                db.insertWithOnConflict("srvapps", null, ContentValues().apply {
                    put("bundle_id", app.bundle_id)
                    put("category_name", app.category_name)
                    put("age_rating", app.age_rating)
                    put("limit_type", (app.limit_type ?: LimitType.NONE).name)
                    put("ent", app.ent)
                }, SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        const val DB_NAME = "applimits.db"
        const val DB_VERSION = 1

        fun clearTable(name: String) {
            AppDBHelper(BaseApp.applicationContext()).use { it.writableDatabase.delete(name, null, null) }
        }
    }
}
