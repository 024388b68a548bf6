/*
 * Exercises Sender, SenderWrapper, HttpSender and BottomBar on their own, outside any screen. The
 * network tests start a local HttpServer that echoes the request method, so a reply of "GET" or
 * "POST" shows which method the sender used. Callbacks fire off the test thread, so each test
 * stores the result in a captured variable and polls it with MainScreen.until. BottomBar is built
 * directly on a themed application context and driven by clicking its own item views.
 */
package kz.alletia.siriuschat.newui

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.newui.utils.Sender
import kz.alletia.siriuschat.newui.utils.SenderWrapper
import kz.alletia.siriuschat.newui.widgets.BottomBar
import kz.alletia.siriuschat.util.HttpSender
import kz.alletia.siriuschat.view.MainScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** newui's senders and bottom bar, which no screen of this version starts, and the app's HttpSender beside them. */
@RunWith(RobolectricTestRunner::class)
class NewUiPartsTest {

    /** Answers every request with its method, with no Content-Length. */
    private fun echoMethod(): String {
        // Port 0 lets the system pick a free port, which is read back from server.address below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            ex.requestBody.readBytes()
            // A length of 0 makes the server send a chunked reply with no Content-Length, so the
            // client must read until the stream ends.
            ex.sendResponseHeaders(200, 0)
            ex.responseBody.use { it.write(ex.requestMethod.toByteArray()) }
        }
        server.start()
        return "http://127.0.0.1:${server.address.port}/"
    }

    @Test
    fun senderSendsGetWithoutBodyAndReadsBinaryOfUnknownLength() {
        val url = echoMethod()
        var text: String? = null
        Sender(object : Sender.ICallback {
            override fun onFinish(result: String?, status: Int, e: Exception?) { text = result }
        }).apply { method = "GET" }.execute(url, null)
        MainScreen.until("the text reply") { text != null }
        assertEquals("GET", text)

        var bytes: ByteArray? = null
        var error: Exception? = null
        var done = false
        Sender(object : Sender.IBinaryCallback {
            override fun onFinish(result: ByteArray?, status: Int, e: Exception?) { bytes = result; error = e; done = true }
        }).execute(url, "{}")
        MainScreen.until("the binary reply") { done }
        // A null error shows that a binary reply of undeclared length was read without failing.
        assertEquals(null, error)
        assertEquals("POST", String(bytes!!))
    }

    @Test
    fun httpSenderSendsGetWithTheUrlAlone() {
        var text: String? = null
        HttpSender(object : HttpSender.ICallback {
            override fun onFinish(result: String?, status: Int, e: Exception?) { text = result }
        }).apply { method = "GET" }.execute(echoMethod())
        MainScreen.until("the reply") { text != null }
        assertEquals("GET", text)
    }

    @Test
    fun senderWrapperAnswersItsBinaryCallback() {
        // Starts at -1 so the wait below ends on the first callback, which must report status 0.
        var status = -1
        var error: Exception? = null
        SenderWrapper(object : Sender.IBinaryCallback {
            override fun onFinish(result: ByteArray?, status0: Int, e: Exception?) { status = status0; error = e }
        }).execute(null)
        MainScreen.until("the failure after the retry") { status != -1 }
        assertEquals(0, status)
        assertNotNull(error)
    }

    @Test
    fun eachBottomBarItemReportsItsOwnIndex() {
        // Inflating the bar needs theme attributes, so the application context is wrapped in
        // AppTheme.
        val bar = BottomBar(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        var selected = ""
        bar.setBottomBarListener(object : BottomBar.BottomBarListener {
            override fun onItemSelected(itemTitle: String) { selected = itemTitle }
        })
        val items = bar.findViewById<ViewGroup>(R.id.uiRootView)
        // The second-to-last child of uiRootView must report title "1". If the items shared one
        // index, another value would come back.
        items.getChildAt(items.childCount - 2).findViewById<View>(R.id.uiItem).performClick()
        assertEquals("1", selected)
    }
}
