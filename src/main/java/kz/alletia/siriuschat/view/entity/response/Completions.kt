/*
 * Parcelable record of one task completion: whether it is confirmed, its finish timestamp and the
 * finished task's id, written and read in that order.
 */
package kz.alletia.siriuschat.view.entity.response

import android.os.Parcel
import android.os.Parcelable

data class Completions(
        val confirmed: Boolean,
        val finishTs: Long,
        val finishedTaskId: Int) :
        Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as 1 or 0 and read back with readInt() != 0.
        parcel.writeInt(if (confirmed) 1 else 0)
        parcel.writeLong(finishTs)
        parcel.writeInt(finishedTaskId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Completions> {
        override fun createFromParcel(parcel: Parcel): Completions {
            return Completions(
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readInt())
        }

        /**
         * Returns an array of the requested size filled with nulls, for Parcel array
         * unmarshalling.
         */
        override fun newArray(size: Int): Array<Completions?> {
            return arrayOfNulls(size)
        }
    }
}
