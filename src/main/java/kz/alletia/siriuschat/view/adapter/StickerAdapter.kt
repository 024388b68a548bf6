/*
 * Supplies a grid with square image views, one for each Drawable in previews, and reuses a
 * recycled view when the widget passes one back.
 */
package kz.alletia.siriuschat.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView

class StickerAdapter(
    private val mContext: Context,
    var previews: List<Drawable>?
) : BaseAdapter() {

    override fun getCount(): Int {
        // previews must be non-null when the grid asks for the count, or this throws.
        return previews!!.size
    }

    override fun getItem(position: Int): Drawable? {
        // Returns null when previews is null instead of throwing.
        return previews?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var imageView: ImageView? = null
        if (convertView == null) {
            imageView = ImageView(mContext)
            // Each new cell is 256 by 256 pixels; a recycled cell keeps the size it was created
            // with.
            imageView.layoutParams = AbsListView.LayoutParams(256, 256)

        } else {
            imageView = convertView as ImageView
        }
        imageView.setImageDrawable(previews?.get(position))
        return imageView
    }
}
