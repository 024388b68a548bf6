/*
 * Holds a list of DayDream items plus the BaseResponse success, error and reason fields, and
 * writes them to an Android Parcel and rebuilds them from one. CREATOR must read values in exactly
 * the order writeToParcel writes them, because a Parcel stores no field names.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DayDreamListResponse(
    @SerializedName("daydreamList")
    val daydreamList: List<DayDream>,
    override var success: Boolean,
    override var error: Int?,
    override val reason: String?
) : BaseResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first, so the reader knows how many DayDream records come before the
        // scalar fields.
        parcel.writeInt(daydreamList.size)
        daydreamList.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(if (success) 1 else 0)
        // A nullable error is stored as a presence flag and then the value: error = 5 writes 1
        // then 5, and null writes only 0.
        error?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DayDreamListResponse> {
        override fun createFromParcel(parcel: Parcel): DayDreamListResponse {
            val size = parcel.readInt()
            val daydreamList = ArrayList<DayDream>(size)
            repeat(size) {
                daydreamList.add(DayDream.CREATOR.createFromParcel(parcel))
            }
            val success = parcel.readInt() != 0
            val error = if (parcel.readInt() != 0) parcel.readInt() else null
            val reason = parcel.readString()
            return DayDreamListResponse(daydreamList, success, error, reason)
        }

        override fun newArray(size: Int): Array<DayDreamListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
