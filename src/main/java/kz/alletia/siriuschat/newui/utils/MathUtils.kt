/*
 * Computes a spendable amount: with parentScore 5, dailyScore 10 and percent 0.25 it returns 5 +
 * ceil(2.5) = 8.
 */
package kz.alletia.siriuschat.newui.utils

import kotlin.math.ceil

class MathUtils {
    companion object {
        fun getAvailableToSpend(dailyScore: Int, parentScore: Int, percent: Float): Int {
            return if(parentScore >= dailyScore)
                parentScore + dailyScore
            else
                parentScore + ceil(dailyScore.toDouble() * percent).toInt()
        }
    }

}
