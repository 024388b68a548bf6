/*
 * Holds a player name and three scores, and parcels them as one string followed by three ints that
 * are read back in the same order.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

data class Wallet(
    val playerName: String,
    val dailyScore: Int,
    val parentScore: Int,
    val quizScore: Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Wallet> {
        /**
         * The non-null assertion throws if the parcel holds a null string where the name should
         * be.
         */
        override fun createFromParcel(parcel: Parcel): Wallet {
            return Wallet(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Wallet?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(playerName)
        dest.writeInt(dailyScore)
        dest.writeInt(parentScore)
        dest.writeInt(quizScore)
    }
}
