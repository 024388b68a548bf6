/*
 * Holds a player name and three integer scores, and writes them to a Parcel as one string followed
 * by three ints, which Creator reads back in that same order.
 */
package kz.alletia.siriuschat.retrofit.response

import android.os.Parcel
import android.os.Parcelable

data class Wallet(
    val playerName: String,

    val dailyScore: Int,

    val parentScore: Int,

    val quizScore: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(playerName)
            writeInt(dailyScore)
            writeInt(parentScore)
            writeInt(quizScore)
        }
    }

    class Creator : Parcelable.Creator<Wallet> {
        override fun createFromParcel(parcel: Parcel): Wallet {
            // The ints are read by position as daily, parent and quiz. The !! throws if the parcel
            // holds a null string where the name belongs.
            return Wallet(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }
        override fun newArray(size: Int): Array<Wallet?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Wallet> = Creator()
    }

}
