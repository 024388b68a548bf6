/*
 * Carries a server task list response across Android Parcels: writeToParcel puts the error
 * presence flag and code, reason, success flag, list size and each task in order, and
 * createFromParcel reads them back in that same order.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

data class TaskListResponse(
    override val error: Int?,
    override val reason: String?,
    override val success: Boolean,
    val taskList: List<Task>
) : BaseResponse(), Parcelable {

    companion object CREATOR : Parcelable.Creator<TaskListResponse> {
        /**
         * A leading 1 means an error code follows and a 0 means none, so a null error reads back
         * as null rather than as 0.
         */
        override fun createFromParcel(parcel: Parcel): TaskListResponse {
            return TaskListResponse(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.let { source ->
                    val size = source.readInt()
                    // The size is written before the elements, so an empty list writes only 0.
                    ArrayList<Task>(size).apply {
                        repeat(size) {
                            add(Task.createFromParcel(source))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<TaskListResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (error != null) {
            dest.writeInt(1)
            dest.writeInt(error)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(reason)
        dest.writeInt(if (success) 1 else 0)
        dest.writeInt(taskList.size)
        taskList.forEach {
            it.writeToParcel(dest, 0)
        }

    }

}
