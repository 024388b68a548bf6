package kz.alletia.siriuschat

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import android.content.IntentFilter
import android.content.res.Configuration
import android.util.Log
import java.util.Locale
import kz.alletia.siriuschat.alarms.AlarmMidnightReceiver
import kz.alletia.siriuschat.background.BackgroundWorkManager
import kz.alletia.siriuschat.util.Prefs
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kz.alletia.siriuschat.applimits.AgeLimit
import kz.alletia.siriuschat.applimits.AppDBHelper
import kz.alletia.siriuschat.applimits.AppEntityLocal
import kz.alletia.siriuschat.applimits.LimitScheduleSRVR
import kz.alletia.siriuschat.applimits.LimitType
import kz.alletia.siriuschat.applimits.SiriusAccessibilityService
import kz.alletia.siriuschat.applimits.StatsInterval
import kz.alletia.siriuschat.applimits.TodayLimits
import kz.alletia.siriuschat.retrofit.services.AddParentServiceImpl
import kz.alletia.siriuschat.util.UsageCounter
import kz.alletia.siriuschat.view.entity.request.AppListRequest
import kz.alletia.siriuschat.view.entity.request.AppUsage
import kz.alletia.siriuschat.view.entity.request.AppUsagePeriod
import kz.alletia.siriuschat.view.entity.request.AppUsagePeriodSerializer
import kz.alletia.siriuschat.view.entity.request.AppUsageRequest
import kz.alletia.siriuschat.view.entity.request.AppUsageRequestSerializer
import kz.alletia.siriuschat.view.entity.request.AppUsageSerializer
import kz.alletia.siriuschat.view.entity.response.LimitConfigResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The application class. MyBaseApp keeps its SDK set-up and its static context; this class adds
 * the localised context the rest of the app reads through applicationContext(), and the start of
 * the background work once the start gate has passed.
 */
class BaseApp : MyBaseApp(), androidx.work.Configuration.Provider {

    /**
     * WorkManager is initialised on demand from here: without a manifest merger its start-up
     * initializer is not in the manifest.
     */
    override fun getWorkManagerConfiguration(): androidx.work.Configuration =
        androidx.work.Configuration.Builder().build()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        updateLocale()
    }

    companion object {
        private var instance: BaseApp? = null
        private var localized: Context? = null
        private var midnightReceiver: AlarmMidnightReceiver? = null

        @JvmStatic
        fun applicationContext(): Context = localized ?: instance!!.applicationContext

        /**
         * Applies Prefs.langcode to the context returned by applicationContext(); an empty code
         * keeps the system language.
         */
        @JvmStatic
        fun updateLocale() {
            val app = instance!!
            val code = Prefs.instance()!!.langcode
            if (code.isNullOrEmpty()) {
                localized = null
                return
            }
            val locale = Locale(code)
            Locale.setDefault(locale)
            val configuration = Configuration(app.resources.configuration)
            configuration.setLocale(locale)
            localized = app.createConfigurationContext(configuration)
        }

        /**
         * Runs once intro, registration and permissions are done: the periodic check-in, the
         * minute receiver for the daily limits, and the user-activity features.
         */
        @JvmStatic
        fun setup() {
            val app = instance!!
            try {
                checkServices(app)
                BackgroundWorkManager.startTimer(Prefs.instance()!!.checkinPeriod)
            } catch (e: Exception) {
                Log.d("Tigrow", "BaseApp: services " + e.message)
            }
            if (midnightReceiver == null) {
                midnightReceiver = AlarmMidnightReceiver()
                val filter = IntentFilter()
                filter.addAction(android.content.Intent.ACTION_TIME_TICK)
                filter.addAction(android.content.Intent.ACTION_DATE_CHANGED)
                filter.addAction(android.content.Intent.ACTION_TIME_CHANGED)
                filter.addAction(android.content.Intent.ACTION_TIMEZONE_CHANGED)
                ContextCompat.registerReceiver(app, midnightReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            }
            setupTodayLimits(false, "setup")
            enableUAX()
        }

        /**
         * Starts the step counter and activity recognition; called again when the
         * activity-recognition permission (request 2071) comes back.
         */
        @JvmStatic
        fun enableUAX() {
            val app = instance!!
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                    app, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED)
                return
            try {
                StepCounter(app).startStepCounter()
                UserActivity(app).startAct()
            } catch (e: Exception) {
                Log.d("Tigrow", "BaseApp: uax " + e.message)
            }
        }

        /** Today's limits, built by setupTodayLimits from the stored config. */
        @Volatile
        var todayLimits: TodayLimits? = null
            private set

        /** Usage is reported at most this often, unless a restart asked for a report. */
        private const val STATS_PERIOD_MS = 10 * 60 * 1000L
        private val syncLock = Any()
        @Volatile
        private var reporting = false

        private fun jsonBody(obj: Any): RequestBody = GsonBuilder()
            .registerTypeAdapter(AppUsageRequest::class.java, AppUsageRequestSerializer())
            .registerTypeAdapter(AppUsagePeriod::class.java, AppUsagePeriodSerializer())
            .registerTypeAdapter(AppUsage::class.java, AppUsageSerializer())
            .create()
            .toJson(obj)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        private fun startOfDay(cal: Calendar): Long = (cal.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

        /** Only with the child's consent to share the app list; the sync runs off the main thread. */
        @JvmStatic
        fun syncApps(from: String) {
            if (!Prefs.instance()!!.appAccessGranted) return
            Thread {
                try {
                    syncAppsNow(from)
                } catch (e: Exception) {
                    Log.d("Tigrow", "BaseApp: syncApps $from " + e.message)
                }
            }.start()
        }

        /**
         * Sends the launchable apps added and removed since the last sync and stores the limit
         * config that comes back. Returns whether the server took the list.
         */
        internal fun syncAppsNow(from: String): Boolean = synchronized(syncLock) {
            val ctx = applicationContext()
            val prefs = Prefs.instance()!!
            val pm = ctx.packageManager
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            val installed = pm.queryIntentActivities(launcher, 0).map { it.activityInfo.packageName }
                .filter { it != ctx.packageName }.toSortedSet()
            val ok = AppDBHelper(ctx).use { db ->
                val local = db.getLocalApps()
                val localIds = local.map { it.bundle_id }.toSet()
                val add = installed.filter { it !in localIds }.map { AppEntityLocal(appSource(pm, it), it) }
                val delete = local.filter { it.bundle_id !in installed }
                val lang = prefs.langcode.takeUnless { it.isNullOrEmpty() } ?: Locale.getDefault().language
                val response = AddParentServiceImpl.getInstance()!!.addParentService!!
                    .syncAppList(jsonBody(AppListRequest(lang, add, delete))).execute()
                val config = response.body()
                if (!response.isSuccessful || config == null) {
                    Log.d("Tigrow", "BaseApp: syncApps $from failed " + response.code())
                    return@use false
                }
                db.updateLocalApps(add, delete)
                prefs.allApps = installed
                saveConfig(config, db)
                true
            }
            if (ok) {
                setupTodayLimits(false, "syncApps $from")
                prefs.lastAppsSyncTS = Date().time
            }
            ok
        }

        private fun appSource(pm: PackageManager, pkg: String): String = try {
            @Suppress("DEPRECATION")
            pm.getInstallerPackageName(pkg)
        } catch (e: Exception) {
            null
        } ?: "android"

        private fun saveConfig(config: LimitConfigResponse, db: AppDBHelper) {
            val prefs = Prefs.instance()!!
            val gson = Gson()
            val apps = config.app_limits ?: ArrayList()
            prefs.limitsSchedules = (config.schedules ?: ArrayList()).map { gson.toJson(it) }.toSet()
            prefs.limitsWeekDay = (config.week_day_limits ?: ArrayList()).map { gson.toJson(it) }.toSet()
            prefs.limitsAgeEnabled = config.age_limit?.enabled ?: false
            prefs.limitsAge = config.age_limit?.age ?: 0
            prefs.limitsFeatureEnabled = config.limits_feature_enabled
            prefs.extraLimitsRequestExists = config.exist_request_for_extra_limits
            prefs.statsPeriods = (config.today_stat_intervals ?: ArrayList()).map { gson.toJson(it) }.toSet()
            prefs.limitedApps = apps.filter { it.limit_type == LimitType.LIMITED }.map { it.bundle_id }.toSet()
            db.setServerApps(apps)
        }

        /**
         * Builds today's limits from the stored config and hands them to the accessibility
         * service. With reset, a new day starts: the day's usage counts from zero and a block
         * lifted with the PIN applies again.
         */
        @JvmStatic
        fun setupTodayLimits(reset: Boolean, from: String) {
            val prefs = Prefs.instance()!!
            val now = Calendar.getInstance()
            val gson = Gson()
            if (reset) {
                prefs.lastStatsDate = startOfDay(now)
                prefs.lastStatsTs = 0
                SiriusAccessibilityService.resetLifted()
            }
            val weekDay = TodayLimits.weekDay(now)
            val schedules = prefs.limitsSchedules.orEmpty().map { gson.fromJson(it, LimitScheduleSRVR::class.java) }
            val dailyLimit = prefs.limitsWeekDay.orEmpty().map { JsonParser.parseString(it).asJsonObject }
                .firstOrNull { it.get("week_day")?.asInt == weekDay }?.get("limit_sec")?.asLong
            val apps = AppDBHelper(applicationContext()).use { it.getServerApps() }
            val limits = TodayLimits(
                prefs.limitsFeatureEnabled,
                apps,
                AgeLimit(prefs.limitsAgeEnabled, prefs.limitsAge),
                TodayLimits.schedulesFor(schedules, weekDay),
                dailyLimit
            )
            if (!reset) limits.usedSec = todayLimits?.usedSec ?: 0
            todayLimits = limits
            Log.d("Tigrow", "BaseApp: setupTodayLimits $reset from $from")
            SiriusAccessibilityService.instance?.updateLimitsConfig()
        }

        /**
         * Each minute: counts today's foreground time from the usage-stats service, re-checks the
         * app in front (the daily limit may be spent or a schedule begun) and reports the usage
         * when due.
         */
        @JvmStatic
        fun checkUsageAllowed() {
            val prefs = Prefs.instance()!!
            val ctx = applicationContext()
            val now = System.currentTimeMillis()
            val dayStart = startOfDay(Calendar.getInstance().apply { timeInMillis = now })
            if (todayLimits == null) setupTodayLimits(false, "checkUsageAllowed")
            val limits = todayLimits ?: return

            val usm = ctx.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            val events = ArrayList<UsageEvents.Event>()
            // from six hours before midnight, so an app already open at midnight counts from 00:00
            val usageEvents = usm.queryEvents(dayStart - 6 * 3600 * 1000L, now)
            while (usageEvents.hasNextEvent()) {
                val e = UsageEvents.Event()
                usageEvents.getNextEvent(e)
                events.add(e)
            }
            val known = prefs.allApps
            val whole = foregroundSec(events, dayStart, now).filterKeys { it in known }
            val limited = prefs.limitedApps
            limits.usedSec = whole.filterKeys { it in limited }.values.sum()
            SiriusAccessibilityService.instance?.checkForeground()

            if (!prefs.appAccessGranted || reporting) return
            if (!prefs.resetlastStatsDate && now - prefs.lastStatsTs < STATS_PERIOD_MS) return
            val gson = Gson()
            val periods = ArrayList<AppUsagePeriod>()
            for (p in prefs.statsPeriods.map { gson.fromJson(it, StatsInterval::class.java) }) {
                val from = dayStart + TodayLimits.minutes(p.time_from) * 60000L
                if (from > now) continue
                val to = minOf(now, dayStart + TodayLimits.minutes(p.time_to) * 60000L)
                periods.add(AppUsagePeriod(p.period, foregroundSec(events, from, to)
                    .filterKeys { it in known }.map { AppUsage(it.value, it.key) }))
            }
            val request = AppUsageRequest(
                limits.usedSec, periods, whole.map { AppUsage(it.value, it.key) },
                now / 1000, TimeZone.getDefault().id
            )
            reporting = true
            Thread {
                try {
                    sendUsage(request, now)
                } catch (e: Exception) {
                    Log.d("Tigrow", "BaseApp: usage " + e.message)
                } finally {
                    reporting = false
                }
            }.start()
        }

        /** Seconds each app spent in the foreground between from and to. */
        private fun foregroundSec(events: List<UsageEvents.Event>, from: Long, to: Long): Map<String, Long> {
            val counters = HashMap<String, UsageCounter>()
            for (e in events) {
                val ts = e.timeStamp.coerceIn(from, to)
                when (e.eventType) {
                    UsageEvents.Event.MOVE_TO_FOREGROUND -> counters.getOrPut(e.packageName) { UsageCounter() }.setOpened(ts)
                    UsageEvents.Event.MOVE_TO_BACKGROUND -> counters[e.packageName]?.setClosed(ts)
                }
            }
            return counters.mapValues { it.value.setClosed(to); it.value.totalTime / 1000 }.filterValues { it > 0 }
        }

        /** The reply carries the limit config again when the parent changed it. */
        private fun sendUsage(request: AppUsageRequest, now: Long) {
            val prefs = Prefs.instance()!!
            val response = AddParentServiceImpl.getInstance()!!.addParentService!!.sendUsage(jsonBody(request)).execute()
            if (!response.isSuccessful) return
            prefs.lastStatsTs = now
            prefs.resetlastStatsDate = false
            val body = response.body()?.string() ?: return
            val json = JsonParser.parseString(body)
            if (json.isJsonObject && json.asJsonObject.has("schedules")) {
                val config = Gson().fromJson(json, LimitConfigResponse::class.java)
                AppDBHelper(applicationContext()).use { saveConfig(config, it) }
                setupTodayLimits(false, "usage")
            }
        }
    }
}
