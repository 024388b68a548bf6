/*
 * Describes one quiz reward that covers the positions from posFrom to posTo, with a name and a
 * url. It is written to and read from a Parcel in field order, with no null flags because every
 * field is non-null.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

data class QuizRewards(
    val posFrom: Int,
    val posTo: Int,
    val name: String,
    val url: String
) : Parcelable {
    /**
     * Both strings are asserted with !!, so a Parcel holding a null string at those positions
     * throws instead of building a reward.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(posFrom)
        parcel.writeInt(posTo)
        parcel.writeString(name)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuizRewards> {
        override fun createFromParcel(parcel: Parcel): QuizRewards {
            return QuizRewards(parcel)
        }

        override fun newArray(size: Int): Array<QuizRewards?> {
            return arrayOfNulls(size)
        }
    }
}
