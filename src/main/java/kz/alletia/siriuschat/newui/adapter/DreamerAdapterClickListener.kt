/*
 * Receives DreamerAdapter's dream actions; spendDream's position is the index in the nested dream
 * list, not the outer row.
 */
package kz.alletia.siriuschat.newui.adapter

import kz.alletia.siriuschat.newui.entity.Dream

public interface DreamerAdapterClickListener{
    fun spendDream(item: Dream, position: Int)
    fun showDreamsHistory()
}
