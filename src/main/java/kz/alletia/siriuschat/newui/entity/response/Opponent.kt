package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * The other player in a match; answer is the 1-based pick, 0 for none.
 */
data class Opponent(
    val name: String,
    val score: Int,
    val answer: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(score)
        parcel.writeInt(answer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Opponent> {
        override fun createFromParcel(parcel: Parcel): Opponent {
            return Opponent(parcel.readString() ?: "", parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Opponent?> {
            return arrayOfNulls(size)
        }
    }
}
