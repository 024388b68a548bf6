/*
 * Wraps a list of finished-history entries with the error, reason and success fields of
 * BaseResponse, and writes all of them into a Parcel. Each entry uses FinishedHistory's own
 * writeToParcel and CREATOR, so this layout depends on that class keeping its field order.
 */
package kz.alletia.siriuschat.view.entity.response

import android.os.Parcel
import android.os.Parcelable

data class FinishedTaskListResponse (
    val finishedList: List<FinishedHistory>,
    override val error: Int?,
    override val reason: String?,
    override val success: Boolean
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<FinishedHistory>().apply {
            // The count written first sets how many entries are read. An empty list writes 0 and
            // reads back no entries.
            repeat(parcel.readInt()) {
                add(FinishedHistory.createFromParcel(parcel))
            }
        },
        // presence flag precedes the error value
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(finishedList.size)
        finishedList.forEach { it.writeToParcel(parcel, flags) }
        // A null error writes only 0, while an error of 5 writes 1 and then 5. This way the reader
        // knows whether a second int follows.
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

    companion object CREATOR : Parcelable.Creator<FinishedTaskListResponse> {
        override fun createFromParcel(parcel: Parcel): FinishedTaskListResponse {
            return FinishedTaskListResponse(parcel)
        }

        override fun newArray(size: Int): Array<FinishedTaskListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
