package kz.alletia.siriuschat.push

import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger

/**
 * Hands out the ids of the app's notifications and remembers each one, so a screen can cancel
 * them all.
 */
class NotificationIDGenerator private constructor() {

    private val counter = AtomicInteger(1000)

    val ids: MutableSet<Int> = CopyOnWriteArraySet()

    fun next(): Int {
        val id = counter.incrementAndGet()
        ids.add(id)
        return id
    }

    companion object {
        private var instance: NotificationIDGenerator? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): NotificationIDGenerator? {
            if (instance == null) instance = NotificationIDGenerator()
            return instance
        }
    }
}
