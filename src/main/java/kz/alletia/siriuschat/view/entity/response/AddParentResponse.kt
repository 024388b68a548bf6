/*
 * Response that pairs a code with the shared error, reason and success fields and copies them into
 * an Android Parcel. CREATOR rebuilds it by reading the values in the same order writeToParcel
 * writes them: code, then the error flag and value, then reason, then success. Any change to one
 * side must be mirrored on the other.
 */
package kz.alletia.siriuschat.view.entity.response

import android.os.Parcel
import android.os.Parcelable

data class AddParentResponse(val code: String,
                             override val error: Int?,
                             override val reason: String?,
                             override val success: Boolean) :
        BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // A nullable error is written as a presence flag followed by the value
        val error = this.error
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(error)
        }
        parcel.writeString(reason)
        // Booleans are stored as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddParentResponse> {
        /**
         * The first int is the error flag, and a second int is read only when the flag is nonzero,
         * so a null error takes one int and a set error takes two.
         */
        override fun createFromParcel(parcel: Parcel): AddParentResponse {
            return AddParentResponse(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AddParentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
