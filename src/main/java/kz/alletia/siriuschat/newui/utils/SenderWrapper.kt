/*
 * Builds request URLs from a fixed base address and runs them through Sender, retrying when no
 * response code came back. Each execute call creates a new Sender with an inner callback of the
 * same kind as the caller's. If that Sender finishes with status 0 and tries remain, execute runs
 * again with one fewer try; otherwise the result goes to the caller's callback. method is copied
 * into each Sender, so it must be set before execute.
 */
package kz.alletia.siriuschat.newui.utils

class SenderWrapper {
    /*
    *
    * API wrapper class. Contains logic for repeating fails to post data, set GET & POST http methods and other general things
    *
    * */
    var method = "GET"

    protected var callback: Sender.ICallback? = null

    protected var binaryCallback: Sender.IBinaryCallback? = null

    constructor() {

    }
    constructor(callback: Sender.ICallback?) : this() {
        this.callback = callback
        this.binaryCallback = null
    }

    constructor(callback: Sender.IBinaryCallback?) : this() {
        this.binaryCallback = callback
        this.callback = null
    }

    protected fun getUrl(): String {
        return "https://gw-1.service.example/linktracker/";
    }

    fun execute(data: String?) {
        this.execute("", data);
    }

    /**
     * The default of 2 tries allows one retry after a failed connection.
     */
    fun execute(urlSuffix: String, data: String?) {
        this.execute(urlSuffix, data, 2);
    }

    /**
     * Retries start from the Sender callback on the main thread, each with a fresh Sender; a
     * tryCount of 1 or less gives a single attempt.
     */
    fun execute(urlSuffix: String, data: String?, tryCount: Int) {
        val url = this.getUrl() + urlSuffix;

        println(" === URL: $url, tryCount: $tryCount, method=$method");

        // A binary callback gets a binary Sender, retried the same way.
        val sender = if (binaryCallback != null) Sender(object : Sender.IBinaryCallback {
            override fun onFinish(result: ByteArray?, status: Int, e: Exception?) {
                // Only status 0, meaning no response code, is retried; any HTTP status, even 500,
                // is passed straight through.
                if (status == 0 && tryCount > 1) {
                    execute(urlSuffix, data, tryCount - 1)
                    return
                }
                binaryCallback!!.onFinish(result, status, e)
            }
        }) else Sender(object : Sender.ICallback {
            override fun onFinish(result: String?, status: Int, e: Exception?) {
                if (status == 0) {
                    println(" === URL: failed to connect: $url");

                    if (tryCount > 1) {
                        execute(urlSuffix, data, tryCount - 1);
                        return
                    }
                }
                // With no text callback the outcome is dropped; the no-argument constructor also
                // lands here, since it leaves binaryCallback null.
                if (callback != null) {
                    callback!!.onFinish(result, status, e);
                    println("$result $status $e")
                    println()
                }
            }
        });
        sender.method = method;
        // data becomes the request body; null sends no body.
        sender.execute(url, data);
    }
}
