package kz.alletia.siriuschat.push

import kz.alletia.siriuschat.TrackerUtils
import kz.alletia.siriuschat.util.HttpSender
import org.json.JSONException
import org.json.JSONObject

/**
 * Sends store packets for one device: makePacket puts the command's keys into the envelope
 * {imei, ts}, and sendPacket POSTs it to the store and hands the parsed reply to the callback on
 * the main thread.
 */
class PacketSender(private val imei: String) {

    interface IPacketSenderCallback {
        fun onFinish(success: Boolean, packet: JSONObject?)
    }

    @Throws(JSONException::class)
    fun makePacket(cmd: JSONObject): JSONObject {
        val packet = JSONObject()
        packet.put("imei", imei)
        packet.put("ts", System.currentTimeMillis())
        for (key in cmd.keys()) packet.put(key, cmd.get(key))
        return packet
    }

    /**
     * success is true only for HTTP 200 with a JSON body; packet is that body, else null.
     */
    fun sendPacket(packet: JSONObject, callback: IPacketSenderCallback?) {
        HttpSender(object : HttpSender.ICallback {
            override fun onFinish(result: String?, status: Int, e: Exception?) {
                var reply: JSONObject? = null
                if (status == 200 && result != null) try {
                    reply = JSONObject(result)
                } catch (ex: JSONException) {
                    UniListenerService.logging("PacketSender: bad reply $result")
                }
                callback?.onFinish(reply != null, reply)
            }
        }).execute(TrackerUtils.getUrl(), packet.toString())
    }
}
