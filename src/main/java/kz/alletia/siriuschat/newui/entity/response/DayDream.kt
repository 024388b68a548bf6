/*
 * Holds a record with an id, a name, a price, two scores, a state string, and confirm, decline,
 * fulfill and redeem flags with their timestamps, and makes it Parcelable. Each Boolean is written
 * as an Int. Each nullable timestamp is written as a presence Int, followed by the Long only when
 * the timestamp is present. The constructor reads the fourteen values in exactly the order
 * writeToParcel writes them, so adding or moving a field means changing both methods.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

data class DayDream(
    val confirmTs: Long,
    val confirmed: Boolean,
    val dailyScore: Int,
    val declineTs: Long?,
    val declined: Boolean,
    val fulfillTs: Long?,
    val fulfilled: Boolean,
    val id: Int,
    val name: String,
    val parentScore: Int,
    val price: Int,
    val redeemTs: Long?,
    val redeemed: Boolean,
    val state: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt(),
        if (parcel.readInt()!=0) parcel.readLong() else null,
        parcel.readInt() != 0,
        if (parcel.readInt()!=0) parcel.readLong() else null,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt()!=0) parcel.readLong() else null,
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(confirmTs)
        parcel.writeInt(if (confirmed) 1 else 0)
        parcel.writeInt(dailyScore)
        // For example, declineTs 1000 writes 1 then 1000, while null writes only 0, and the reader
        // then skips the readLong.
        if (declineTs!=null){
            parcel.writeInt(1)
            parcel.writeLong(declineTs)
        }
        else{
            parcel.writeInt(0)
        }
        parcel.writeInt(if (declined) 1 else 0)
        if (fulfillTs!=null){
            parcel.writeInt(1)
            parcel.writeLong(fulfillTs)
        }
        else{
            parcel.writeInt(0)
        }
        parcel.writeInt(if (fulfilled) 1 else 0)
        parcel.writeInt(id)
        // The reader applies !! to name and state, which matches their non-null types.
        parcel.writeString(name)
        parcel.writeInt(parentScore)
        parcel.writeInt(price)
        if (redeemTs!=null){
            parcel.writeInt(1)
            parcel.writeLong(redeemTs)
        }
        else{
            parcel.writeInt(0)
        }
        parcel.writeInt(if (redeemed) 1 else 0)
        parcel.writeString(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DayDream> {
        override fun createFromParcel(parcel: Parcel): DayDream {
            return DayDream(parcel)
        }

        override fun newArray(size: Int): Array<DayDream?> {
            return arrayOfNulls(size)
        }
    }
}
