/*
 * Parcelable error body with three optional fields. writeToParcel and createFromParcel must handle
 * the fields in the same order: httpStatus, then message, then errorCode. A Parcel is read back by
 * position, so reordering either side shifts every later read.
 */
package kz.alletia.siriuschat.retrofit.request

import android.os.Parcel
import android.os.Parcelable

data class AddParentFailedResponse(
        val httpStatus: Int? = null,
        val message: String? = null,
        val errorCode: Int? = null
) : Parcelable {

    // nullable ints are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (httpStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(httpStatus)
        }
        parcel.writeString(message)
        if (errorCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(errorCode)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddParentFailedResponse> {
        override fun createFromParcel(parcel: Parcel): AddParentFailedResponse {
            // Kotlin evaluates these arguments left to right, matching the write order. A flag of
            // 0 yields null without reading a value, so when httpStatus is null the very next read
            // is already the message.
            return AddParentFailedResponse(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AddParentFailedResponse?> {
            return arrayOfNulls(size)
        }
    }
}
