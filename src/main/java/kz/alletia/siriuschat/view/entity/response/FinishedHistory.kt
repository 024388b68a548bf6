/*
 * Holds one finished task entry so Android can pass it between components as a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * gives the framework access to that constructor.
 */
package kz.alletia.siriuschat.view.entity.response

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

    /**
     * Reads fields in exactly the order writeToParcel writes them. The !! reads expect the three
     * required strings to be non-null, while praiseComment may come back null.
     */
    constructor(parcel: Parcel) : this(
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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        // A Boolean is stored as an int, 1 for true and 0 for false, and read back with a non-zero
        // test.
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
            return FinishedHistory(parcel)
        }

        override fun newArray(size: Int): Array<FinishedHistory?> {
            return arrayOfNulls(size)
        }
    }
}
