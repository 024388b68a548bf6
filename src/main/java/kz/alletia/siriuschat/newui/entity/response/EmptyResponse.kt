/*
 * Wraps one success string and copies it to and from an Android Parcel.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

data class EmptyResponse(
    val success: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(success)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmptyResponse> {
        override fun createFromParcel(parcel: Parcel): EmptyResponse {
            // The non-null assertion holds because writeToParcel only writes the non-null success
            // field; a null string at this position would throw.
            return EmptyResponse(success = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EmptyResponse?> {
            return arrayOfNulls(size)
        }
    }
}
