/*
 * Both fields are set once at construction, so ts is the creation time and imei is whatever Prefs
 * held then, possibly null.
 */
package kz.alletia.siriuschat.retrofit.request

import kz.alletia.siriuschat.util.Prefs

/**
 * The store packet envelope: the device imei and the time the packet was made, in ms. Subclasses
 * add their payload keys next to these.
 */
open class PacketRequest {
    val imei: String? = Prefs.instance()!!.imei
    val ts: Long = System.currentTimeMillis()
}
