/*
 * A compound view that inflates a layout into itself and shows a score string, with an icon and a
 * text colour picked by the score type.
 */
package kz.alletia.siriuschat.newui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import kz.alletia.siriuschat.newui.R

class ScoreTextView : FrameLayout {

    /**
     * Picks which icon and text colour setScore applies.
     */
    enum class ScoreType { DailyScore, ParentScore }

    /**
     * Both shorter constructors delegate to the three-argument one, so the layout is inflated
     * whichever constructor is used.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) {
        // Attaching to this view is what lets setScore find uiTextScore and uiImage as its
        // children.
        LayoutInflater.from(context).inflate(R.layout.widget_score_textview, this, true)
    }

    /**
     * Sets the text first, then the icon and colour for the given type; the views are looked up on
     * every call.
     */
    fun setScore(score: String, scoreType: ScoreType) {
        val scoreTV = findViewById<TextView>(R.id.uiTextScore)
        scoreTV.text = score
        if (scoreType == ScoreType.DailyScore) {
            findViewById<ImageView>(R.id.uiImage).setImageResource(R.drawable.ic_money)
            findViewById<TextView>(R.id.uiTextScore).setTextColor(ContextCompat.getColor(context, R.color.orange_text))
        } else if (scoreType == ScoreType.ParentScore) {
            findViewById<ImageView>(R.id.uiImage).setImageResource(R.drawable.ic_cash)
            findViewById<TextView>(R.id.uiTextScore).setTextColor(ContextCompat.getColor(context, R.color.green_text))
        }
    }

}
