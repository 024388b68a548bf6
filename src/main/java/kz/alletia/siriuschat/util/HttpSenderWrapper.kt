/*
 * Wraps HttpSender with a base URL, a default method and retry on connection failure. Callers set
 * method and timeout, then call execute. Each attempt builds a fresh HttpSender in text mode and
 * reports through the stored ICallback.
 */
package kz.alletia.siriuschat.util

import android.util.Log

import kz.alletia.siriuschat.TrackerUtils

/**
 * Sends to getUrl() plus a suffix. method defaults to GET here, while HttpSender defaults to POST.
 * This value is copied onto every HttpSender it creates.
 */
open class HttpSenderWrapper() {
    var method: String = "GET"
    var timeout: Int = 60_000

    protected var callback: HttpSender.ICallback? = null
    protected var binaryCallback: HttpSender.IBinaryCallback? = null

    constructor(callback: HttpSender.ICallback?) : this() {
        this.callback = callback
        binaryCallback = null
    }

    constructor(callback: HttpSender.IBinaryCallback?) : this() {
        binaryCallback = callback
        this.callback = null
    }

    /**
     * The store; subclasses point elsewhere.
     */
    protected open fun getUrl(): String = TrackerUtils.getUrl()

    /**
     * With an empty suffix the request goes to getUrl() itself, with the default two tries.
     */
    fun execute(data: String?) {
        execute("", data)
    }

    fun execute(urlSuffix: String, data: String?) {
        execute(urlSuffix, data, 2)
    }

    /**
     * A status of 0 means no response code was obtained, and that case is retried until tryCount
     * reaches 1. The default of 2 allows one retry. Each attempt needs a new HttpSender because an
     * AsyncTask runs only once.
     */
    fun execute(urlSuffix: String, data: String?, tryCount: Int) {
        // The URL is rebuilt for each attempt, so a retry uses whatever getUrl() returns at that
        // moment.
        val urlString = getUrl() + urlSuffix
        Log.d("Tigrow", " === URL: $urlString, tryCount: $tryCount, method=$method")
        val sender = HttpSender(object : HttpSender.ICallback {
            override fun onFinish(result: String?, status: Int, e: Exception?) {
                // Example with tryCount 2: the first attempt gets status 0 and retries with 1; if
                // that also gets 0, the callback receives status 0 and the error. Any non-zero
                // status, even 500, goes straight to the callback. The retry starts from
                // onPostExecute on the main thread.
                if (status == 0) {
                    Log.d("Tigrow", " === URL: failed to connect: $urlString")
                    if (tryCount > 1) execute(urlSuffix, data, tryCount - 1)
                    else callback?.apply {
                        onFinish(result, status, e)
                        Log.d("Tigrow", "$result $status $e")
                    }

                } else callback?.apply {
                    onFinish(result, status, e)
                    Log.d("Tigrow", "$result $status $e")
                }
            }
        })
        // timeout and method are set before execute because doInBackground reads them.
        sender.apply {
            timeout = this@HttpSenderWrapper.timeout
            method = this@HttpSenderWrapper.method
        }.execute(urlString, data)
    }
}
