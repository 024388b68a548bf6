/*
 * A dream's title, the score collected so far and the score needed.
 */
package kz.alletia.siriuschat.newui.entity

data class Dream(val id: Int, val title: String, val scoreCollected: Int, val scoreToGoal: Int)
