/*
 * Records one finished-task entry as a Parcelable value: its id, its finish timestamp and whether
 * it is confirmed. The Boolean is stored as an Int, 1 for true, and the reader treats any nonzero
 * Int as true. Fields are read back in the order they are written.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

data class Completions(
    val confirmed: Boolean,
    val finishTs: Long,
    val finishedTaskId: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (confirmed) 1 else 0)
        parcel.writeLong(finishTs)
        parcel.writeInt(finishedTaskId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Completions> {
        override fun createFromParcel(parcel: Parcel): Completions {
            return Completions(parcel)
        }

        override fun newArray(size: Int): Array<Completions?> {
            return arrayOfNulls(size)
        }
    }
}
