/*
 * Holds a daydream's status flags, timestamps, scores, price and name, and lets it pass between
 * Android components as a Parcelable. writeToParcel flattens the fourteen properties in
 * declaration order. Creator rebuilds an instance by reading them back in that same order, and
 * CREATOR is its entry point. Nothing is shared but the parcel's read position, so the reads must
 * mirror the writes exactly.
 */
package kz.alletia.siriuschat.view.entity.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeleteDaydream(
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

    // Each nullable value is preceded by an int flag: 0 for null, 1 when the value follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied to a local so the null check smart-casts it to Long; each nullable field repeats
        // this pattern.
        val confirmTs = this.confirmTs
        if (confirmTs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(confirmTs)
        }
        // Booleans go in as ints, 1 or 0, and the reader takes any nonzero int as true.
        parcel.writeInt(if (confirmed) 1 else 0)
        val dailyScore = this.dailyScore
        if (dailyScore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(dailyScore)
        }
        val declineTs = this.declineTs
        if (declineTs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(declineTs)
        }
        parcel.writeInt(if (declined) 1 else 0)
        val fulfillTs = this.fulfillTs
        if (fulfillTs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(fulfillTs)
        }
        parcel.writeInt(if (fulfilled) 1 else 0)
        // Moving any single write shifts every later field for the reader.
        parcel.writeInt(id)
        parcel.writeString(name)
        val parentScore = this.parentScore
        if (parentScore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(parentScore)
        }
        val price = this.price
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // price is an Int, so it uses writeInt and the reader must use readInt; a readLong
            // here would misalign everything after it.
            parcel.writeInt(price)
        }
        val redeemTs = this.redeemTs
        if (redeemTs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(redeemTs)
        }
        parcel.writeInt(if (redeemed) 1 else 0)
        parcel.writeString(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DeleteDaydream> {
        override fun createFromParcel(parcel: Parcel): DeleteDaydream {
            // For example, confirmTs = null and confirmed = true are written as ints 0 then 1. The
            // first readInt yields 0, so confirmTs is null, and the next yields 1, so confirmed is
            // true. The !! on name and state throws if a null string sits at either spot.
            return DeleteDaydream(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DeleteDaydream?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteDaydream> = Creator()
    }
}
