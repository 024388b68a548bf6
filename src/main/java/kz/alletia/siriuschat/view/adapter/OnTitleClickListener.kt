/*
 * Callbacks for the video, history and add-dream taps.
 */
package kz.alletia.siriuschat.view.adapter

interface OnTitleClickListener {
    fun onVideoClicked()
    fun onHistoryClicked()
    fun onAddDreamClicked()
}
