/*
 * Models every kind of row in a dreams list as a closed set of variants, so a `when` over
 * DreamerItem must handle titles, history, a dream group and three dream states.
 */
package kz.alletia.siriuschat.newui.entity

sealed class DreamerItem {
    data class MainTitle(val title: String) : DreamerItem()
    data class MidTitle(val title: String) : DreamerItem()
    data class TitleWithButton(val title: String, val buttonText: String) : DreamerItem()

    /**
     * It carries no data, so one shared instance serves every use.
     */
    object DreamsHistory : DreamerItem()
    data class DreamsToComplete(val itemsToDisplay: Int, val items: List<Dream>): DreamerItem()

    data class WaitingDreams (val id: Int, val title: String, val optionalState: String?) : DreamerItem()
    data class DreamInProgress(val id: Int, val title: String, val scoreCollected: Int, val scoreToGoal: Int) : DreamerItem()
    data class CompletedDream(val id: Int, val title: String, val scoreToGoal: Int) : DreamerItem()
}
