/*
 * Parcels a response holding a single success value, stored as a String rather than a Boolean, and
 * Creator reads that one string back.
 */
package kz.alletia.siriuschat.view.entity.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class EmptyResponse(
    val success: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(success)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EmptyResponse> {
        override fun createFromParcel(parcel: Parcel): EmptyResponse {
            // The !! throws if the parcel holds a null string at this position.
            return EmptyResponse(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EmptyResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmptyResponse> = Creator()
    }
}
