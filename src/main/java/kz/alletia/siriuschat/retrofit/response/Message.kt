/*
 * Holds one message record and converts it to and from an Android Parcel. writeToParcel writes the
 * seven fields in declaration order, and createFromParcel reads them back in the same order, so
 * any added or reordered field must change both sides together.
 */
package kz.alletia.siriuschat.retrofit.response

import android.os.Parcel
import android.os.Parcelable

data class Message (
    val id: Long, val text: String?, val seen: Boolean, val delivered: Boolean, val ts: Long, val duration_ms: Int, val to_parent: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(id)
            writeString(text)
            // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any
            // nonzero value as true.
            writeInt(if (seen) 1 else 0)
            writeInt(if (delivered) 1 else 0)
            writeLong(ts)
            writeInt(duration_ms)
            writeInt(if (to_parent) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel) = Message(parcel.readLong(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readLong(), parcel.readInt(), parcel.readInt() != 0)

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }
}
