/*
 * Holds one daydream record from a response and lets Android carry it as a Parcel. writeToParcel
 * writes the fields in declaration order, and the Parcel constructor reads them back in that same
 * order, so the two must change together. Each nullable number is preceded by an int flag, 1 when
 * a value follows and 0 when it is null. Booleans are stored as int 1 or 0. CREATOR is the entry
 * point the platform uses to rebuild instances and arrays.
 */
package kz.alletia.siriuschat.view.entity.response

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
): Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes, and a mismatch shifts every later read. For
     * example, a null confirmTs is stored as a single 0, so the next readInt yields confirmed. The
     * !! on name and state throws if either was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().run { if (this != 0) parcel.readLong() else null },
        parcel.readInt() != 0,
        parcel.readInt().run { if (this != 0) parcel.readLong() else null },
        parcel.readInt().run { if (this != 0) parcel.readLong() else null },
        parcel.readInt() != 0,
        parcel.readInt().run { if (this != 0) parcel.readLong() else null },
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt().run { if (this != 0) parcel.readLong() else null },
        parcel.readInt().run { if (this != 0) parcel.readInt() else null },
        parcel.readInt().run { if (this != 0) parcel.readLong() else null },
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    /**
     * price is the one nullable value written with writeInt instead of writeLong, so its read must
     * also use readInt.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(confirmTs.run { if (this != null) 1 else 0 })
        confirmTs?.let { parcel.writeLong(it) }
        parcel.writeInt(if (confirmed) 1 else 0)
        parcel.writeInt(dailyScore.run { if (this != null) 1 else 0 })
        dailyScore?.let { parcel.writeLong(it) }
        parcel.writeInt(declineTs.run { if (this != null) 1 else 0 })
        declineTs?.let { parcel.writeLong(it) }
        parcel.writeInt(if (declined) 1 else 0)
        parcel.writeInt(fulfillTs.run { if (this != null) 1 else 0 })
        fulfillTs?.let { parcel.writeLong(it) }
        parcel.writeInt(if (fulfilled) 1 else 0)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(parentScore.run { if (this != null) 1 else 0 })
        parentScore?.let { parcel.writeLong(it) }
        parcel.writeInt(price.run { if (this != null) 1 else 0 })
        price?.let { parcel.writeInt(it) }
        parcel.writeInt(redeemTs.run { if (this != null) 1 else 0 })
        redeemTs?.let { parcel.writeLong(it) }
        parcel.writeInt(if (redeemed) 1 else 0)
        parcel.writeString(state)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostDaydream> {
        override fun createFromParcel(parcel: Parcel): PostDaydream {
            return PostDaydream(parcel)
        }

        /**
         * The array starts filled with nulls and the caller populates it.
         */
        override fun newArray(size: Int): Array<PostDaydream?> {
            return arrayOfNulls(size)
        }
    }
}
