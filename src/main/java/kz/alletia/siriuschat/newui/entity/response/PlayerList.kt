package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

data class PlayerList(
    val playerList: List<Players>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(playerList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerList> {
        override fun createFromParcel(parcel: Parcel): PlayerList {
            return PlayerList(parcel.createTypedArrayList(Players.CREATOR) ?: arrayListOf())
        }

        override fun newArray(size: Int): Array<PlayerList?> {
            return arrayOfNulls(size)
        }
    }
}
