/*
 * Response holding only the shared error, reason and success fields, made Parcelable so it can
 * travel in an Android Parcel. createFromParcel reads the values back in the same order
 * writeToParcel writes them, so the two methods must change together.
 */
package kz.alletia.siriuschat.view.entity.response

import android.os.Parcel
import android.os.Parcelable

data class ChatMessageResponse(
        override val error: Int?, override val reason: String?, override val success: Boolean) :
        BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable error is written as a presence flag followed by the value
        val error = this.error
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

    companion object CREATOR : Parcelable.Creator<ChatMessageResponse> {
        override fun createFromParcel(parcel: Parcel): ChatMessageResponse {
            // For example, the ints 1 then 404 give error 404, while a single 0 gives a null error
            // and the next value read is the reason.
            return ChatMessageResponse(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ChatMessageResponse?> {
            return arrayOfNulls(size)
        }
    }
}
