/*
 * A PacketRequest carrying only state_data, unlike CoordPacketRequest, which also holds tele_data
 * and event_data.
 */
package kz.alletia.siriuschat.retrofit.request

data class StatePacketRequest(
        val state_data: States
) : PacketRequest()
