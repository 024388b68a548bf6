/*
 * Holds one daydream record (its confirm, decline, fulfil and redeem flags, optional timestamps,
 * scores and price, plus name and state) and makes it Parcelable. writeToParcel writes the fields
 * in declaration order, and the Parcel constructor, reached through CREATOR, reads them back in
 * exactly that order, so the two must always change together. Each nullable number is written as
 * an int flag, 1 or 0, with the value following only when the flag is 1.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

data class PostDaydream(
        val confirmTs: Long?,
        val confirmed: Boolean,
        val dailyScore: Long?,
        val declineTs: Long?,
        val declined: Boolean,
        val fulfillTs: Long?,
        val fulfilled: Boolean,
        val id: Int,
        val name: String,
        val parentScore: Long?,
        val price: Int?,
        val redeemTs: Long?,
        val redeemed: Boolean,
        val state: String
) : Parcelable {
    // Nullable values are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString()!!,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readInt() != 0,
            parcel.readString()!!
    )

    /**
     * For example, confirmTs null with confirmed true writes 0 then 1, while confirmTs 1500 writes
     * 1, then the long 1500, then the confirmed int; the reader checks each flag before deciding
     * whether a long follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (confirmTs != null) {
            parcel.writeInt(1)
            parcel.writeLong(confirmTs)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (confirmed) 1 else 0)
        if (dailyScore != null) {
            parcel.writeInt(1)
            parcel.writeLong(dailyScore)
        } else {
            parcel.writeInt(0)
        }
        if (declineTs != null) {
            parcel.writeInt(1)
            parcel.writeLong(declineTs)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (declined) 1 else 0)
        if (fulfillTs != null) {
            parcel.writeInt(1)
            parcel.writeLong(fulfillTs)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (fulfilled) 1 else 0)
        // id and name get no flag because they are non-null, which the reader's non-null assertion
        // on readString depends on.
        parcel.writeInt(id)
        parcel.writeString(name)
        if (parentScore != null) {
            parcel.writeInt(1)
            parcel.writeLong(parentScore)
        } else {
            parcel.writeInt(0)
        }
        // price is the one nullable Int, so its value uses writeInt to match the reader's readInt.
        if (price != null) {
            parcel.writeInt(1)
            parcel.writeInt(price)
        } else {
            parcel.writeInt(0)
        }
        if (redeemTs != null) {
            parcel.writeInt(1)
            parcel.writeLong(redeemTs)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (redeemed) 1 else 0)
        parcel.writeString(state)
    }

    /**
     * Zero means the written data holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name to
         * rebuild instances.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostDaydream> {
            override fun createFromParcel(parcel: Parcel): PostDaydream {
                return PostDaydream(parcel)
            }

            override fun newArray(size: Int): Array<PostDaydream?> {
                return arrayOfNulls(size)
            }
        }
    }
}
