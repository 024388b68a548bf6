/*
 * Inflates a bar with one clear-history button and forwards each tap to an optional listener.
 */
package kz.alletia.siriuschat.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import kz.alletia.siriuschat.databinding.WidgetClearHistoryBarBinding

class ClearHistoryBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    var binding : WidgetClearHistoryBarBinding
    /**
     * Null by default, in which case taps on the button do nothing.
     */
    var listener : CHBarListener? = null

    init {
        binding = WidgetClearHistoryBarBinding.inflate(LayoutInflater.from(context), this, true)

        binding.btnClearHistory.setOnClickListener {
            listener?.onClear()
        }
    }

    interface CHBarListener {
        fun onClear()
    }
}
