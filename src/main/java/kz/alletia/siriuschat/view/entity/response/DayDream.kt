/*
 * Holds one daydream record from a response: score, price, id, name, state, and a flag plus an
 * optional timestamp for each of confirm, decline, fulfill and redeem. It can be passed between
 * Android components as a Parcelable. The secondary constructor rebuilds the object by reading
 * values in exactly the order writeToParcel writes them, and CREATOR hands parcels to that
 * constructor.
 */
package kz.alletia.siriuschat.view.entity.response

import android.os.Parcel
import android.os.Parcelable

data class DayDream(
    val confirmTs: Long,
    val confirmed: Boolean,
    var score: Int,
    val declineTs: Long?,
    val declined: Boolean,
    val fulfillTs: Long?,
    val fulfilled: Boolean,
    val id: Int,
    val name: String,
    val price: Int,
    val redeemTs: Long?,
    val redeemed: Boolean,
    val state: String
) : Parcelable {

    /**
     * Reads must match the write order in writeToParcel field for field, or every later value
     * shifts. A null name or state string throws here because of the non-null assertions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(confirmTs)
        parcel.writeInt(if (confirmed) 1 else 0)
        parcel.writeInt(score)
        // Each nullable timestamp is written as a 1/0 presence marker followed by the long only
        // when present. For example, declineTs = null writes just 0, while declineTs = 5 writes 1
        // then 5.
        parcel.writeInt(if (declineTs != null) 1 else 0)
        if (declineTs != null) parcel.writeLong(declineTs)
        parcel.writeInt(if (declined) 1 else 0)
        parcel.writeInt(if (fulfillTs != null) 1 else 0)
        if (fulfillTs != null) parcel.writeLong(fulfillTs)
        parcel.writeInt(if (fulfilled) 1 else 0)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(price)
        parcel.writeInt(if (redeemTs != null) 1 else 0)
        if (redeemTs != null) parcel.writeLong(redeemTs)
        parcel.writeInt(if (redeemed) 1 else 0)
        parcel.writeString(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR to unparcel the class.
     */
    companion object CREATOR : Parcelable.Creator<DayDream> {
        override fun createFromParcel(parcel: Parcel): DayDream {
            return DayDream(parcel)
        }

        override fun newArray(size: Int): Array<DayDream?> {
            return arrayOfNulls(size)
        }
    }
}
