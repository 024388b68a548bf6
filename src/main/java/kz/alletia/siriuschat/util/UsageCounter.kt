/*
 * Adds up open-to-close intervals from caller-supplied timestamps into totalTime; a close with no
 * matching open is ignored.
 */
package kz.alletia.siriuschat.util

class UsageCounter {

    var openedTs: Long? = null
    var totalTime = 0L

    fun setOpened(ts: Long) {
        openedTs = ts
    }

    fun setClosed(ts: Long) {
        openedTs?.let {
            totalTime += (ts - it)
            openedTs = null
        }
    }
}
