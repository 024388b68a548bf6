package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * This player in a match. answer is the 1-based pick for the current question, 0 for none;
 * gameScore is the coins earned once the game has ended.
 */
data class Myself(
    val playerId: Int,
    val name: String,
    val score: Int,
    val answer: Int,
    val winner: Boolean,
    val gameScore: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(playerId)
        parcel.writeString(name)
        parcel.writeInt(score)
        parcel.writeInt(answer)
        parcel.writeInt(if (winner) 1 else 0)
        parcel.writeInt(gameScore)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Myself> {
        override fun createFromParcel(parcel: Parcel): Myself {
            return Myself(
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Myself?> {
            return arrayOfNulls(size)
        }
    }
}
