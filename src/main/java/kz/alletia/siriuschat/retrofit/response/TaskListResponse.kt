/*
 * Carries a task-list result together with error, reason and success fields, and flattens it into
 * an Android Parcel and back. writeToParcel writes the fields in a fixed order, and the nested
 * Creator reads them back in that same order, so the two must always be changed together. The
 * tasks are written as a count followed by each task's own parcel form, and they are read back
 * through Task.CREATOR.
 */
package kz.alletia.siriuschat.retrofit.response

import kz.alletia.siriuschat.view.entity.response.BaseResponse
import kz.alletia.siriuschat.view.entity.response.Task

import android.os.Parcel
import android.os.Parcelable

data class TaskListResponse(
    override val error: Int?,
    override val reason: String?,
    override val success: Boolean,
    val taskList: List<Task>
) : BaseResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Nullable error is written as a presence flag followed by the value
            val errorCode = error
            if (errorCode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(errorCode)
            }
            writeString(reason)
            writeInt(if (success) 1 else 0)
            // The size goes before the elements so that createFromParcel knows how many Task
            // records to read, and List(n) calls the reader exactly n times.
            writeInt(taskList.size)
            taskList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<TaskListResponse> {
        override fun createFromParcel(parcel: Parcel): TaskListResponse {
            // Named arguments are evaluated in source order, which matches the write order. A null
            // error was written as a single 0, so it reads back as null without consuming a second
            // int.
            return TaskListResponse(
                error = if (parcel.readInt() == 0) null else parcel.readInt(),
                reason = parcel.readString(),
                success = parcel.readInt() != 0,
                taskList = List(parcel.readInt()) { Task.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<TaskListResponse?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskListResponse> = Creator()
    }

}
