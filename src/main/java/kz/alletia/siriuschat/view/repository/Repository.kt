/*
 * Wraps the app's REST calls as RxJava Observables that do network work on the io scheduler and
 * deliver results on the Android main thread. The companion object holds a shared Context and two
 * services, set by init and initMessages, which must run before any request method. Otherwise most
 * methods throw an Exception with "Service not Initialized", while getDreamsHistory and getScore
 * fail with a NullPointerException. Each request object is turned into a JSON body by
 * getRequestBody. Most requests also carry getLocale and getTimeZone, and some methods unwrap a
 * list or wallet from the response with map.
 */
package kz.alletia.siriuschat.view.repository

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kz.alletia.siriuschat.retrofit.services.ApiService
import kz.alletia.siriuschat.view.entity.request.AddNewTask
import kz.alletia.siriuschat.view.entity.request.CompleteDreamRequest
import kz.alletia.siriuschat.view.entity.request.CompleteTaskRequest
import kz.alletia.siriuschat.view.entity.request.DeleteDreamRequest
import kz.alletia.siriuschat.view.entity.request.DreamsFilter
import kz.alletia.siriuschat.view.entity.request.DreamsRequest
import kz.alletia.siriuschat.view.entity.request.NewChatMessage
import kz.alletia.siriuschat.view.entity.request.NewDayDreamRequest
import kz.alletia.siriuschat.view.entity.request.PlayerNameRequest
import kz.alletia.siriuschat.view.entity.request.TaskFilter
import kz.alletia.siriuschat.view.entity.request.TaskListRequest
import kz.alletia.siriuschat.view.entity.response.ChatMessageResponse
import kz.alletia.siriuschat.view.entity.response.CompleteTaskResponse
import kz.alletia.siriuschat.view.entity.response.DayDream
import kz.alletia.siriuschat.view.entity.response.DeleteDreamResponse
import kz.alletia.siriuschat.view.entity.response.FinishedTaskListResponse
import kz.alletia.siriuschat.view.entity.response.PlayerNameResponse
import kz.alletia.siriuschat.view.entity.response.PostDreamResponse
import kz.alletia.siriuschat.view.entity.response.Task
import kz.alletia.siriuschat.view.entity.response.Wallet
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no per-instance state apart from the tag and the Gson, so every instance sends through the
 * same static services. getInstance hands out one shared instance, but the public constructor
 * still allows others.
 */
class Repository {

    val tag = "Repository"

    val gson = Gson()

    fun getTasks(): Observable<List<Task>> {
        // The missing service is reported by throwing at call time, not through onError, so
        // callers must guard the call itself as well as subscribe to errors.
        if (service == null) {
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        } else {
            // Passes null as the filter, whereas getFinishedTaskList sends a TaskFilter built from
            // two strings.
            return service!!.getTasks(
                getRequestBody(
                    TaskListRequest(
                        null, getLocale(), getTimeZone()
                    )
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // This map runs after observeOn, so the unwrapping happens on the main thread
                    // and subscribers receive only the list.
                    it.taskList
                }
        }
    }

    fun completeTask(taskId: Int): Observable<CompleteTaskResponse> {
        if (service == null) {
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        } else {
            return service!!.setFinishTask(
                getRequestBody(
                    CompleteTaskRequest(
                        taskId, getLocale(), getTimeZone()
                    )
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun getDreams(): Observable<List<DayDream>> {
        if (service == null) {
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        } else {
            // Unlike the other requests, this call sends no body, so no locale or time zone goes
            // with it.
            return service!!.getDreams()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    it.daydreamList
                }
        }
    }

    fun postDream(dream: String): Observable<PostDreamResponse> {
        if (service == null) {
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        } else {
            return service!!.setDayDream(
                getRequestBody(
                    NewDayDreamRequest(
                        dream, getLocale(), getTimeZone()
                    )
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun deleteDream(dreamId: Int): Observable<DeleteDreamResponse> {
        if (service == null) {
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        } else {
            return service!!.deleteDayDream(
                getRequestBody(
                    DeleteDreamRequest(
                        dreamId, getLocale(), getTimeZone()
                    )
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun getDreamsHistory(): Observable<List<DayDream>> {
        val timeZone = getTimeZone()
        val locale = getLocale()
        // There is no null check here, so if init has not run, service!! throws a
        // NullPointerException when the method is called.
        return service!!.getDreamsHistory(getRequestBody(DreamsRequest(DreamsFilter(true), locale, timeZone)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.daydreamList
            }
    }

    fun postNewTask(task: String): Observable<CompleteTaskResponse> {
        if (service == null) {
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        } else {
            return service!!.setNewTask(
                getRequestBody(
                    AddNewTask(
                        task, getLocale(), getTimeZone()
                    )
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun postCompleteDream(daydreamId: Int): Observable<PostDreamResponse> {
        if (service == null) {
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        } else {
            return service!!.redeemDayDream(
                getRequestBody(
                    CompleteDreamRequest(
                        daydreamId, getLocale(), getTimeZone()
                    )
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun getFinishedTaskList(): Observable<FinishedTaskListResponse> {
        if (service == null) {
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        } else {
            return service!!.getFinishedTaskList(
                getRequestBody(
                    TaskListRequest(
                        TaskFilter("", ""), getLocale(), getTimeZone()
                    )
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Declares the exception so that Java callers see it as checked. The Kotlin behaviour matches
     * the undeclared methods above.
     */
    @Throws(Exception::class)
    fun postPlayerName(name: String): Observable<PlayerNameResponse> {
        if (service == null) {
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        } else {
            return service!!.setPlayerName(
                getRequestBody(
                    PlayerNameRequest(
                        name, getLocale(), getTimeZone()
                    )
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    @Throws(Exception::class)
    fun postNewChatMessage(
            bundleId: String,
            userName: String,
            userHash: String,
            roomName: String?,
            roomHash: String?,
            text: String,
            ts: Long
    ): Observable<ChatMessageResponse> {
        // Depends on initMessages, not init, so this method can work even when the main ApiService
        // is missing, and the reverse is also true.
        if (messagesService == null) {
            Log.e(tag, "Service not Initialized")
            throw Exception("Service not Initialized")
        } else {
            // The message body holds only the caller's fields, with no locale or time zone. If no
            // response arrives within 60000 ms (60 s), the timeout operator sends a
            // TimeoutException to onError.
            return messagesService!!.sendNewChatMessage(
                    getRequestBody(
                            NewChatMessage(
                                    bundleId, userName, userHash, roomName, roomHash, text, ts
                            )
                    )
            )
                .timeout(60000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

        }
    }

    fun getScore(): Observable<Wallet> {
        if (service == null) {
            Log.e(tag, "Service not Initialized")
        }
        // When service is null the method only logs, then service!! throws a NullPointerException.
        // cache() sits before map, so one wallet request is made per getScore call, and every
        // subscriber to the returned Observable shares its result.
        return service!!
                .getWallet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .cache()
                .map {
                    // A response with success false becomes an exception thrown inside map, which
                    // RxJava delivers to onError with the message "Wallet request failed". The log
                    // line before it still reuses the initialization message.
                    if (it.success) {
                        it.wallet
                    } else {
                        Log.e(tag, "Service not Initialized")
                        throw Exception("Wallet request failed")
                    }
                }
    }

    fun getTimeZone(): String {
        // Reads the default time zone each time it is called, so a zone change on the device shows
        // up in the next request. The value is an ID string, for example "UTC".
        return Calendar.getInstance().timeZone.id
    }

    fun getRequestBody(obj: Any): RequestBody {
        // Gson serializes the object's fields by reflection, and the body is labelled as UTF-8
        // JSON for every request.
        return gson.toJson(obj).toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    @SuppressLint("ConstantLocale")
    fun getLocale(): String {
        // Any missing link from context down to configuration.locale gives the fallback "ru_RU".
        // The fallback is in language_COUNTRY form, but the normal path returns only the language
        // code, for example "en".
        if (context == null ||
                context?.resources == null ||
                context?.resources?.configuration == null ||
                context?.resources?.configuration?.locale == null) {
            return "ru_RU"
        }
        // Reads the first configured locale through the older single-locale field. Its language is
        // logged under the "Tigrow" tag instead of the class tag.
        val locale = context!!.resources.configuration.locale
        locale?.let {
            Log.d("Tigrow", it.language)
            return it.language
        }
        return "ru_RU"
    }

    companion object {

        /**
         * Volatile makes a newly created instance visible to other threads, which pairs with the
         * synchronized getInstance below.
         */
        @Volatile
        private var INSTANCE: Repository? = null

        /**
         * Kept only so that getLocale can read the device configuration. No other method uses it.
         */
        private var context: Context? = null

        private var service: ApiService? = null

        private var messagesService: MessagesApiService? = null

        /**
         * Must be called before the request methods that use service. Calling it again replaces
         * both the context and the service for all instances at once.
         */
        fun init(context: Context, service: ApiService) {
            this.context = context
            this.service = service
        }

        fun initMessages(messagesService: MessagesApiService) {
            this.messagesService = messagesService
        }

        /**
         * Synchronized so that two threads calling it together cannot both see null and create two
         * instances. The first call creates the instance lazily.
         */
        @Synchronized
        fun getInstance(): Repository {
            if (INSTANCE == null) {
                INSTANCE = Repository()
            }
            return INSTANCE as Repository
        }

    }

}
