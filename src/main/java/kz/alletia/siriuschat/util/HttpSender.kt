/*
 * Runs one blocking HttpURLConnection request on an AsyncTask. The constructor picks the mode: an
 * ICallback reads the reply as text, including error bodies, and an IBinaryCallback reads raw
 * bytes. doInBackground stores reply, binaryReply, status and error in fields, and onPostExecute
 * passes them to the callback on the main thread. method and timeout must be set before execute().
 */
package kz.alletia.siriuschat.util

import android.os.AsyncTask
import android.util.Log

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

/**
 * Takes params[0] as the URL and params[1] as the optional request body. The result reaches
 * whichever callback was set, on the main thread.
 */
class HttpSender() : AsyncTask<String, String, Any?>() {

    /**
     * Any HttpURLConnection method name. A body is written only when params[1] is given.
     */
    var method = "POST"
    /**
     * In milliseconds; used for both the connect timeout and the read timeout.
     */
    var timeout = 60_000
    var reply: String? = null
    var error: Exception? = null
    var binaryReply: ByteArray? = null
    /**
     * Set as soon as a response code is read, so it survives a later failure while reading the
     * body.
     */
    var status = 0
    var callback: ICallback? = null
    var binaryCallback: IBinaryCallback? = null

    constructor(callback: ICallback) : this() {
        this.callback = callback
        binaryCallback = null
    }

    constructor(callback: IBinaryCallback) : this() {
        this.binaryCallback = callback
        this.callback = null
    }

    /**
     * Both callbacks are tried, but each secondary constructor clears the other one, so only one
     * fires. status stays 0 if no response code was read.
     */
    override fun onPostExecute(s: Any?) {
        super.onPostExecute(s)
        callback?.onFinish(reply, status, error)
        binaryCallback?.onFinish(binaryReply, status, error)
    }

    override fun doInBackground(vararg params: String?): Any? {
        val urlstring = params[0]
        // A call that passes only the URL sends no body.
        val senddata = params.getOrNull(1)

        Log.d("Tigrow", " ===> $urlstring")
        try {
            val con = URL(urlstring).openConnection() as HttpURLConnection
            con.connectTimeout = timeout
            con.readTimeout = timeout
            con.requestMethod = method
            con.setRequestProperty("Content-Type", "application/json;charset=UTF-8")
            // The Accept header follows the callback kind: JSON text for ICallback, binary
            // otherwise.
            if (callback != null) con.setRequestProperty(
                "Accept",
                "application/json"
            ) else con.setRequestProperty("Accept", "application/binary")
            // Output is opened only for a body; opening it would turn a GET into a POST.
            con.doOutput = senddata != null
            con.doInput = true

            // A body is written only when one is given. Closing the writer also closes the
            // connection's output stream.
            if (senddata != null) {
                val os = BufferedOutputStream(con.outputStream)
                Log.d("Tigrow", senddata)
                val writer = BufferedWriter(OutputStreamWriter(os, "UTF-8"))
                writer.write(senddata)
                writer.flush()
                writer.close()
                os.close()
            }
            con.connect()
            // responseCode throws when no response arrives. The catch then leaves status at 0,
            // which HttpSenderWrapper treats as a failed connection.
            status = con.responseCode

            // HttpURLConnection throws from inputStream on error statuses, so the error body is
            // appended instead. Either way reply holds whichever body came back.
            if (callback != null) {
                // Example: a 404 with body {"e":1}. inputStream throws, errorStream supplies the
                // body, and the callback gets reply {"e":1}, status 404 and error null.
                val sb = StringBuffer()
                try {
                    con.inputStream.bufferedReader().use {
                        sb.append(it.readText())
                    }
                } catch (e: Exception) {
                    // no regular body; the error stream is read next
                }
                try {
                    con.errorStream?.bufferedReader()?.use {
                        sb.append(it.readText())
                    }
                } catch (e: Exception) {
                    // no error body
                }
                reply = sb.toString()
            } else {
                // contentLength is -1 when the server sends none. It is only logged, and reading
                // runs to the end of the stream.
                val length = con.contentLength
                Log.d("Tigrow", " >>>> read $length")
                val baos = ByteArrayOutputStream()
                // In binary mode, an error status makes inputStream throw. binaryReply then stays
                // null, status keeps the code and error holds the exception.
                con.inputStream.use { input ->
                    val buf = ByteArray(1024)
                    while (true) {
                        val r = input.read(buf)
                        // read returns -1 at end of stream, which ends the loop.
                        if (r < 1) break
                        baos.write(buf, 0, r)
                    }
                }
                binaryReply = baos.toByteArray()
            }
        } catch (ex: Exception) {
            error = ex
            ex.printStackTrace()
        }
        // onPostExecute ignores this value and reads the fields instead.
        return if (callback != null) reply else binaryReply
    }

    /**
     * status is the HTTP code, or 0 when none was read. e is the exception that ended the request,
     * or null otherwise.
     */
    interface ICallback {
        fun onFinish(result: String?, status: Int, e: Exception?)
    }

    interface IBinaryCallback {
        fun onFinish(result: ByteArray?, status: Int, e: Exception?)
    }

    interface ISendCallback {
        fun onFinish(success: Boolean)
    }

}
