/*
 * Splits dreamer items into to-complete, in-progress and to-redeem lists, alongside the child,
 * parent and quiz wallet amounts.
 */
package kz.alletia.siriuschat.newui.entity

import java.util.LinkedList

data class DreamerEntity(
    val dreamsToComplete: LinkedList<DreamerItem>,
    val dreamsInProgress: LinkedList<DreamerItem>,
    val dreamsToRedeem: LinkedList<DreamerItem>,
    val walletChild: Int,
    val walletParent: Int,
    val walletQuiz: Int
)
