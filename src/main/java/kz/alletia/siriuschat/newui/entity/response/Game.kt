/*
 * Writes a season id, season name, quiz type, start timestamp and a nested State to an Android
 * Parcel and reads them back. State is written by its own writeToParcel and read by State.CREATOR,
 * so on both sides it must stay last.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

data class Game(
    val seasonId: Int,
    val seasonName: String,
    val quizType: String,
    val startTs: Long,
    val state: State
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Game> {
        override fun createFromParcel(parcel: Parcel): Game {
            // The reads are positional and follow writeToParcel's order field by field.
            return Game(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                State.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Game?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seasonId)
        parcel.writeString(seasonName)
        parcel.writeString(quizType)
        parcel.writeLong(startTs)
        state.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
