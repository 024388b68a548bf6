/*
 * Holds a single url and converts it to and from a Parcel as one string.
 */
package kz.alletia.siriuschat.retrofit.response

import android.os.Parcel
import android.os.Parcelable

data class ParentGetVoiceMessageResponse(
    val url: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(url)
        }
    }

    companion object CREATOR : Parcelable.Creator<ParentGetVoiceMessageResponse> {
        override fun createFromParcel(parcel: Parcel): ParentGetVoiceMessageResponse {
            // The non-null assertion throws if the parcel yields a null string, because url cannot
            // be null.
            return ParentGetVoiceMessageResponse(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ParentGetVoiceMessageResponse?> {
            return arrayOfNulls(size)
        }
    }
}
