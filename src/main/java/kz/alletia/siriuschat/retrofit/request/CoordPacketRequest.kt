/*
 * A PacketRequest carrying state_data and tele_data; event_data is nullable and may be null.
 */
package kz.alletia.siriuschat.retrofit.request

data class CoordPacketRequest(
        val state_data: States,
        val tele_data: TeleData,
        val event_data: Events?
) : PacketRequest()
