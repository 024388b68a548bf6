package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * One leaderboard row; me is true on the row of this player.
 */
data class Players(
    val rank: Int,
    val playerName: String,
    val score: Int,
    val me: Boolean?,
    val playerId: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rank)
        parcel.writeString(playerName)
        parcel.writeInt(score)
        parcel.writeInt(if (me == true) 1 else 0)
        parcel.writeString(playerId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Players> {
        override fun createFromParcel(parcel: Parcel): Players {
            return Players(
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Players?> {
            return arrayOfNulls(size)
        }
    }
}
