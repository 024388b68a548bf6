/*
 * Carries a task list reply and its error code, reason and success flag across an Android Parcel.
 * writeToParcel and the Parcel constructor use one fixed order: error marker and value, reason,
 * success as 1 or 0, list size, then each task.
 */
package kz.alletia.siriuschat.view.entity.response

import android.os.Parcel
import android.os.Parcelable

data class TaskListResponse(
    override val error:Int?,
    override val reason:String?,
    override val success:Boolean,
    val taskList:List<Task>
):BaseResponse(), Parcelable {
    /**
     * List(size) rebuilds the tasks one by one from the same parcel, in the order they were
     * written.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readInt()!=0,
        List(parcel.readInt()){Task.CREATOR.createFromParcel(parcel)}) {
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The let block writes the 1 marker before the outer call writes the code. So error 7
        // becomes 1 then 7, and null becomes a single 0.
        parcel.writeInt(error?.let{parcel.writeInt(1); it}?:0)
        parcel.writeString(reason)
        parcel.writeInt(if(success) 1 else 0)
        parcel.writeInt(taskList.size)
        taskList.forEach{
            it.writeToParcel(parcel,flags)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskListResponse> = object : Parcelable.Creator<TaskListResponse> {
            override fun createFromParcel(parcel: Parcel): TaskListResponse {
                return TaskListResponse(parcel = parcel)
            }

            override fun newArray(size: Int): Array<TaskListResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
