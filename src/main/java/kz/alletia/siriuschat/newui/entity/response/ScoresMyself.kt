/*
 * Holds a total score and a rank and parcels them as two ints, totalScore first and then rank.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

data class ScoresMyself(
    val totalScore: Int,
    val rank: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalScore)
        parcel.writeInt(rank)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScoresMyself> {
            override fun createFromParcel(parcel: Parcel): ScoresMyself {
                // Kotlin evaluates arguments left to right, so the first int read becomes
                // totalScore and the second becomes rank.
                return ScoresMyself(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<ScoresMyself?> {
                return arrayOfNulls(size)
            }
        }
    }
}
