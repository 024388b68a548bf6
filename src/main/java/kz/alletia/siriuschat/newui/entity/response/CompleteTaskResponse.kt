/*
 * Holds a Task from a server reply together with the shared error, reason and success fields, and
 * makes the whole reply Parcelable. The task goes first, written by its own writeToParcel and read
 * back by Task.CREATOR. The fields after it line up only if both Task methods use the same bytes.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

data class CompleteTaskResponse(
    val task: Task,
    override val error: Int?,
    override val reason: String?,
    override val success: Boolean
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        Task.CREATOR.createFromParcel(parcel),
        if (parcel.readInt()!=0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        task.writeToParcel(parcel, 0)
        // Error uses the same flag-then-value scheme as the reader: a 1 followed by the value, or
        // a lone 0 for null.
        if (error != null) {
            parcel.writeInt(1)
            parcel.writeInt(error)
        }
        else{
            parcel.writeInt(0)
        }
        parcel.writeString(reason)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompleteTaskResponse> {
        override fun createFromParcel(parcel: Parcel): CompleteTaskResponse {
            return CompleteTaskResponse(parcel)
        }

        override fun newArray(size: Int): Array<CompleteTaskResponse?> {
            return arrayOfNulls(size)
        }
    }
}
