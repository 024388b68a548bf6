/*
 * Holds chat state for a screen, exposing a LiveData of VoiceMailRec lists that observers can
 * watch.
 */
package kz.alletia.siriuschat.view.viewModel

import androidx.lifecycle.MutableLiveData

import kz.alletia.siriuschat.push.PacketSender
import kz.alletia.siriuschat.view.adapter.VoiceMailRec

class ChatViewModel() : androidx.lifecycle.ViewModel() {
    private var packetSender: PacketSender? = null
    private val messages: List<VoiceMailRec> = ArrayList<VoiceMailRec>()
    var chatMessages = MutableLiveData<List<VoiceMailRec>>()
}
