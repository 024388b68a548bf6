/*
 * Binds each achievement item to a bare ImageView that shows the badge UiProvider picks for its
 * category.
 */
package kz.alletia.siriuschat.view.adapter

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import kz.alletia.siriuschat.util.UiProvider
import kz.alletia.siriuschat.view.entity.AchieverItem

/**
 * The reward badges of the achievements, one image each.
 */
class AchieverRewardsAdapter : BaseAdapter<AchieverItem>() {

    /**
     * A plain ImageView created in code serves as the whole row, with no layout file.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ImageView(parent.context)) {}

    /**
     * A new UiProvider is created for every bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ImageView).setImageDrawable(
            UiProvider(holder.itemView.context).getDrawableAchiever(items[position].category)
        )
    }
}
