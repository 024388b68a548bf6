/*
 * Copies a flat record of ten fields to and from an Android Parcel. FinishedTaskListResponse
 * writes and reads these records inline, so both sides must keep the same layout.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

data class FinishedHistory(
    val category: String,
    val confirmed: Boolean,
    val finishTs: Long,
    val id: Int,
    val limit: Int,
    val name: String,
    val origin: String,
    val reward: Int,
    val taskId: Int,
    val praiseComment: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        // A Boolean goes out as an int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (confirmed) 1 else 0)
        parcel.writeLong(finishTs)
        parcel.writeInt(id)
        parcel.writeInt(limit)
        parcel.writeString(name)
        parcel.writeString(origin)
        parcel.writeInt(reward)
        parcel.writeInt(taskId)
        parcel.writeString(praiseComment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FinishedHistory> {
        override fun createFromParcel(parcel: Parcel): FinishedHistory {
            // The arguments are positional, so each read must match the write order: category,
            // confirmed, finishTs, id, limit, name, origin, reward, taskId, praiseComment.
            return FinishedHistory(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FinishedHistory?> {
            return arrayOfNulls(size)
        }
    }
}
