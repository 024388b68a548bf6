package kz.alletia.siriuschat.util

import android.util.Log

/**
 * method defaults to GET here, while Sender defaults to POST. This value is copied onto every
 * Sender it creates.
 */
class SenderWrapper() {
    var method: String = "GET"
    var timeout: Int = 60_000

    protected var callback: Sender.ICallback? = null
    protected var binaryCallback: Sender.IBinaryCallback? = null

    constructor(callback: Sender.ICallback?) : this() {
        this.callback = callback
        binaryCallback = null
    }

    constructor(callback: Sender.IBinaryCallback?) : this() {
        binaryCallback = callback
        this.callback = null
    }

    fun execute(baseurl: String, data: String?) {
        execute(baseurl, "", data)
    }

    fun execute(baseurl: String, urlSuffix: String, data: String?) {
        execute(baseurl, urlSuffix, data, 2)
    }

    /**
     * A status of 0 means no response code was obtained, and that case is retried until tryCount
     * reaches 1. The default of 2 allows one retry. Each attempt needs a new Sender because an
     * AsyncTask runs only once.
     */
    fun execute(baseurl: String, urlSuffix: String, data: String?, tryCount: Int) {
        val urlString = baseurl + urlSuffix
        Log.d("Tigrow", " === URL: $urlString, tryCount: $tryCount, method=$method")
        val sender = Sender(object : Sender.ICallback {
            override fun onFinish(result: String?, status: Int, e: Exception?) {
                if (status == 0) {
                    Log.d("Tigrow", " === URL: failed to connect: $urlString")
                    if (tryCount > 1) execute(baseurl, urlSuffix, data, tryCount - 1)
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
            timeout = this@SenderWrapper.timeout
            method = this@SenderWrapper.method
        }.execute(urlString, data)
    }
}
