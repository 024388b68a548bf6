/*
 * Reuses HttpSenderWrapper's retry and callback handling, swapping only the base URL for
 * TrackerUtils.getLinkUrl().
 */
package kz.alletia.siriuschat.util

import kz.alletia.siriuschat.TrackerUtils

/**
 * Sends to the link tracker, which registers the device with a parent's code.
 */
class HttpSenderLinkWrapper(callback: HttpSender.ICallback?) : HttpSenderWrapper(callback) {
    override fun getUrl(): String = TrackerUtils.getLinkUrl()
}
