/*
 * Performs one HTTP request off the main thread with AsyncTask and hands the outcome to a callback
 * on the main thread. doInBackground opens the connection, writes the optional body and records
 * the status code. It then reads the body either as text, when a text callback is set, or as raw
 * bytes. It stores what it gets in reply, binaryReply, status and error, which onPostExecute
 * passes on. The method field is read inside doInBackground, so it must be set before execute, and
 * each instance runs only once, as AsyncTask allows.
 */
package kz.alletia.siriuschat.newui.utils

import android.os.AsyncTask
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

class Sender : AsyncTask<String, String, Any> {
    /**
     * Stays 0 when the request fails before a response code is read; SenderWrapper treats 0 as a
     * failed connection and retries.
     */
    var status: Int = 0
    /**
     * Set by the outer catch for any failure, or by a failed read of a body whose status is below
     * 400.
     */
    var error: Exception? = null
    var method = "POST"

    /**
     * Which callback is set decides both the Accept header and whether the body is read as text or
     * as bytes; each constructor sets one and clears the other.
     */
    var callback: ICallback? = null

    var binaryCallback: IBinaryCallback? = null

    /**
     * With neither callback set, the request takes the binary path and no one is notified of the
     * result.
     */
    constructor() {

    }

    constructor(callback: ICallback) : this() {
        this.callback = callback
        this.binaryCallback = null
    }

    constructor(callback: IBinaryCallback) : this() {
        this.binaryCallback = callback
        this.callback = null
    }

    interface ICallback {
        fun onFinish(result: String?, status: Int, e: Exception?)
    }

    interface IBinaryCallback {
        fun onFinish(result: ByteArray?, status: Int, e: Exception?)
    }

    var reply: String? = null

    var binaryReply: ByteArray? = null

    /**
     * Runs on the main thread after doInBackground; the returned value is not used, and the stored
     * fields are delivered instead to each callback that is set.
     */
    override fun onPostExecute(result: Any?) {
        super.onPostExecute(result)
        callback?.onFinish(reply, status, error)
        binaryCallback?.onFinish(binaryReply, status, error)
    }

    /**
     * params[0] is the URL and the optional params[1] is the JSON body; any further params are
     * ignored.
     */
    override fun doInBackground(vararg params: String?): Any? {
        val apiUrl = params[0]
        val data = params.getOrNull(1)
        println(" ===> $apiUrl");

        try {
            val url = URL(apiUrl);
            val conn = url.openConnection() as HttpURLConnection
            // Both timeouts are in milliseconds, so each is 60 seconds.
            conn.connectTimeout = 60000
            conn.readTimeout = 60000
            conn.requestMethod = method
            conn.setRequestProperty("Content-Type","application/json;charset=UTF-8");
            if (callback != null)
                conn.setRequestProperty("Accept", "application/json");
            else
                conn.setRequestProperty("Accept", "application/binary");
            // Output is opened only for a body; opening it would turn a GET into a POST.
            conn.doOutput = data != null;
            conn.doInput = true;

            if (data != null) {
                val os = BufferedOutputStream(conn.outputStream);
                println(data);
                val writer = BufferedWriter(OutputStreamWriter(os, "UTF-8"));

                writer.write(data);
                writer.flush();
                writer.close();
                os.close();

            }
            // Reading responseCode sends the request if needed and waits for the status line.
            conn.connect();
            status = conn.responseCode

            if (callback == null) {

                val len = conn.contentLength
                println(" >>>> read $len")

                // The buffer grows as the body comes in, so an unknown Content-Length (-1) reads too.
                val buffer = ByteArrayOutputStream()

                conn.inputStream.use { input ->
                    val raw = ByteArray(1024)
                    var count = 0
                    do {
                        // read returns -1 at end of stream, which ends the loop.
                        count = input.read(raw)
                        if (count > 0)
                            buffer.write(raw, 0, count);
                    } while (count > 0)
                }
                binaryReply = buffer.toByteArray()

            } else {
                // Text is decoded with the default charset, because InputStreamReader is given
                // none.
                val response = StringBuffer();
                // the response body and the error body are both collected; a failing stream is skipped
                try {
                    conn.inputStream.use { stream ->
                        BufferedReader(InputStreamReader(stream)).use { reader ->
                            val raw = CharArray(1024)
                            var count = 0
                            do {
                                count = reader.read(raw)
                                if (count > 0)
                                    response.append(String(raw, 0, count));
                            } while (count > 0)
                        }
                    }
                } catch (e: Exception) {
                    // An error status has no body here, only in errorStream; a failed read of a
                    // successful body is an error.
                    if (status < 400) error = e
                }
                try {
                    conn.errorStream.use { stream ->
                        BufferedReader(InputStreamReader(stream)).use { reader ->
                            val raw = CharArray(1024)
                            var count = 0
                            do {
                                count = reader.read(raw)
                                if (count > 0)
                                    response.append(String(raw, 0, count));
                            } while (count > 0)
                        }
                    }
                } catch (e: Exception) {
                }

                // reply holds the success body followed by any error body, so an error response
                // still reaches the callback as text.
                reply = response.toString()
            }
        } catch (e: Exception) {
            // For a bad URL, a timeout or a refused connection, status keeps the value it had when
            // the failure happened, which is 0 if no response code was read.
            error = e;
            e.printStackTrace()
        }
        return if (callback != null) reply else binaryReply
    }
}
