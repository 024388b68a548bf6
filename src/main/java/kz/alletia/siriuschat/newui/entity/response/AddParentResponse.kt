/*
 * Holds a server reply made of a code string plus the shared error, reason and success fields, and
 * makes it Parcelable. CREATOR rebuilds it through the Parcel constructor, which must read fields
 * in exactly the order writeToParcel writes them.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

data class AddParentResponse(
    val code: String,
    override val error: Int?,
    override val reason: String?,
    override val success: Boolean
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt()!=0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // A nullable Int is written as a presence flag followed by the value, so error 7 gives 1
        // then 7, while null gives only 0.
        if (error != null) {
            parcel.writeInt(1)
            parcel.writeInt(error)
        }
        else{
            parcel.writeInt(0)
        }
        parcel.writeString(reason)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddParentResponse> {
        override fun createFromParcel(parcel: Parcel): AddParentResponse {
            return AddParentResponse(parcel)
        }

        override fun newArray(size: Int): Array<AddParentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
