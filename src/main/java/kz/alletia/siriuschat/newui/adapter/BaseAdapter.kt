/*
 * Keeps a mutable list behind a RecyclerView adapter and pairs each edit with the matching notify
 * call, so the view redraws only what changed. Subclasses create and bind the view holders from
 * items, and getItemCount reads the same list.
 */
package kz.alletia.siriuschat.newui.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T >() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    var items: MutableList<T> = mutableListOf()


    fun updateItems(items: MutableList<T>) {
        // The caller's list is stored by reference, so the caller's later changes reach the
        // adapter without any notify.
        this.items = items
        notifyDataSetChanged()
    }

    // With an unchanged size only the differing positions are replaced and refreshed
    fun updateItemsSelectably(newItems: MutableList<T>) {
        if (newItems.size == items.size) {
            for (i in items.indices) {
                if (newItems[i] != items[i]) {
                    items[i] = newItems[i]
                    notifyItemChanged(i)
                }
            }
        } else {
            updateItems(newItems)
        }
    }

    override fun getItemCount(): Int {
        return items.size

    }

    fun updateByPosition(position: Int, item: T) {
        // A position at or past the end is ignored without error.
        if (position < items.size) {
            items[position] = item
            notifyItemChanged(position)
        }
    }

    fun addItem(item: T, position: Int) {
        // position must lie in 0..items.size, or add throws. A position equal to size appends.
        items.add(position, item)
        notifyItemInserted(position)
    }


    fun removeItem(position: Int) {
        if (position < items.size) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }





}
