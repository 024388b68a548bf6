/*
 * Callbacks through which the dream list passes a chosen dream and its list position back.
 */
package kz.alletia.siriuschat.view.adapter

import kz.alletia.siriuschat.view.entity.response.DayDream

interface DreamerAdapterClickListener {
    fun delDream(item: DayDream, position: Int)
    fun spendDream(item: DayDream, position: Int)
    fun spendDreamDialog(item: DayDream, position: Int)
}
