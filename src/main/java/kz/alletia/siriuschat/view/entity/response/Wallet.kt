/*
 * Holds a player's name and three scores, and parcels them as one string and then three ints in
 * field order.
 */
package kz.alletia.siriuschat.view.entity.response

import android.os.Parcel
import android.os.Parcelable

data class Wallet(
    val playerName:String,
    val dailyScore:Int,
    val parentScore:Int,
    val quizScore:Int
): Parcelable{
    /**
     * Reads in the same order as writeToParcel. The non-null assertion throws if a null string
     * sits where the name is expected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(playerName)
        parcel.writeInt(dailyScore)
        parcel.writeInt(parentScore)
        parcel.writeInt(quizScore)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Wallet> = object : Parcelable.Creator<Wallet> {
            override fun createFromParcel(parcel: Parcel): Wallet {
                return Wallet(parcel = parcel)
            }

            override fun newArray(size: Int): Array<Wallet?> {
                return arrayOfNulls(size)
            }
        }
    }
}
