/*
 * Parcelable response with a mandatory result plus optional error, reason, imei, objectCode and
 * lastParent. Both methods walk the fields in that order, with a 0/1 flag before each nullable
 * non-string field, so they must be changed together.
 */
package kz.alletia.siriuschat.retrofit.request

import android.os.Parcel
import android.os.Parcelable

data class AddParentResponse(
        val result: Int,
        val error: Int?,
        val reason: String?,
        val imei: String?,
        val objectCode: Int?,
        val lastParent: LastParent?
) : Parcelable {

    // nullable fields are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(result)
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(error)
        }
        parcel.writeString(reason)
        parcel.writeString(imei)
        if (objectCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(objectCode)
        }
        // After its flag, lastParent writes its own fields inline into the same parcel, so
        // LastParent.CREATOR must consume exactly what LastParent.writeToParcel writes.
        if (lastParent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lastParent.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddParentResponse> {
        override fun createFromParcel(parcel: Parcel): AddParentResponse {
            // For example, result=1 with error=null is written as 1, 0. Reading takes 1 as result,
            // sees flag 0, and moves straight on to reason. The lastParent check uses != 0, so any
            // nonzero flag reads a LastParent.
            return AddParentResponse(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() != 0) LastParent.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<AddParentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
