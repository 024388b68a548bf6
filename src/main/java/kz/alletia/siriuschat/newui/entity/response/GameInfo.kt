package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * The started match: url is the game server base (ends with '/'), uuid names the game and
 * myself.playerId is this player's id in it.
 */
data class GameInfo(
    val url: String,
    val uuid: String,
    val myself: Myself
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(uuid)
        myself.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameInfo> {
        override fun createFromParcel(parcel: Parcel): GameInfo {
            return GameInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                Myself.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GameInfo?> {
            return arrayOfNulls(size)
        }
    }
}
