/*
 * Holds one dream video row, binding its layout once and exposing only the video view, its frame
 * and the stop hint.
 */
package kz.alletia.siriuschat.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import kz.alletia.siriuschat.databinding.AdapterFragmentDreamerVideoBinding

class DreamVideoHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = AdapterFragmentDreamerVideoBinding.bind(view)
    val videoView = binding.videoView
    val videoDreamFrame = binding.videoDreamFrame
    val stopVideoHint = binding.stopVideoHint
}
