/*
 * Holds a list of FinishedHistory records plus the BaseResponse error, reason and success fields,
 * and copies them through an Android Parcel. Here success is written last, after error and reason,
 * which is unlike DayDreamListResponse, so the two layouts are not interchangeable.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

data class FinishedTaskListResponse(
    val finishedList: List<FinishedHistory>,
    override val error: Int?,
    override val reason: String?,
    override val success: Boolean
) : BaseResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(finishedList.size)
        // Each item writes its own fields inline after the count, and the reader rebuilds them in
        // the same sequence with FinishedHistory.CREATOR.
        finishedList.forEach { it.writeToParcel(parcel, 0) }
        error?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(reason)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FinishedTaskListResponse> {
        override fun createFromParcel(parcel: Parcel): FinishedTaskListResponse {
            val size = parcel.readInt()
            val finishedList = ArrayList<FinishedHistory>(size)
            repeat(size) {
                finishedList.add(FinishedHistory.CREATOR.createFromParcel(parcel))
            }
            // The value is read only when the flag is nonzero, so a null error takes up one int
            // and a set error takes up two.
            val error = if (parcel.readInt() != 0) parcel.readInt() else null
            val reason = parcel.readString()
            val success = parcel.readInt() != 0
            return FinishedTaskListResponse(
                finishedList = finishedList,
                error = error,
                reason = reason,
                success = success
            )
        }

        override fun newArray(size: Int): Array<FinishedTaskListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
