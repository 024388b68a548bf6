/*
 * Pairs a read-only list of DayDream entries with an integer wallet value.
 */
package kz.alletia.siriuschat.view.entity

import kz.alletia.siriuschat.view.entity.response.DayDream

data class DreamerEntity(
    val dreams: List<DayDream>,
    val wallet: Int
)
