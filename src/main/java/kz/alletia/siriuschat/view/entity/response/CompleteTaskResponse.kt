/*
 * Response wrapping a Task together with the shared error, reason and success fields, serialized
 * to a Parcel. The task's fields are written first through Task.writeToParcel and read first
 * through Task.CREATOR, so the response fields sit after whatever the task wrote.
 */
package kz.alletia.siriuschat.view.entity.response

import android.os.Parcel
import android.os.Parcelable

data class CompleteTaskResponse(
        val task: Task,
        override val error: Int?,
        override val reason: String?,
        override val success: Boolean) :
        BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written inline with no null marker, so the reader must call Task.CREATOR at exactly this
        // position.
        task.writeToParcel(parcel, flags)
        // A nullable error is written as a presence flag followed by the value
        val error = this.error
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(error)
        }
        parcel.writeString(reason)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompleteTaskResponse> {
        override fun createFromParcel(parcel: Parcel): CompleteTaskResponse {
            return CompleteTaskResponse(
                    Task.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CompleteTaskResponse?> {
            return arrayOfNulls(size)
        }
    }
}
