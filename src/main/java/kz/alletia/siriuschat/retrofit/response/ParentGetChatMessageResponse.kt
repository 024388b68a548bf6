/*
 * Holds a message list together with error, reason and success fields, and converts it to and from
 * a Parcel. The list is written as a count followed by each message through Message's own
 * writeToParcel, and then the status fields follow; createFromParcel reads this same sequence
 * back.
 */
package kz.alletia.siriuschat.retrofit.response

import kz.alletia.siriuschat.view.entity.response.BaseResponse

import android.os.Parcel
import android.os.Parcelable

data class ParentGetChatMessageResponse(
    val messages: ArrayList<Message>, override val error: Int?, override val reason: String?, override val success: Boolean
) : BaseResponse(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // The count tells the reader how many Message records to read before the status
            // fields; an empty list writes only 0.
            writeInt(messages.size)
            for (message in messages) {
                message.writeToParcel(parcel, flags)
            }
            // A presence flag precedes the nullable error code
            val errorCode = error
            if (errorCode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(errorCode)
            }
            writeString(reason)
            writeInt(if (success) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ParentGetChatMessageResponse> {
        override fun createFromParcel(parcel: Parcel): ParentGetChatMessageResponse {
            val size = parcel.readInt()
            val list = ArrayList<Message>(size)
            for (i in 0 until size) {
                list.add(Message.createFromParcel(parcel))
            }
            // Kotlin evaluates these arguments left to right, so the flag is read first and the
            // error code is read only when the flag is nonzero; for example, 1 followed by 42
            // gives error 42, and 0 gives null.
            return ParentGetChatMessageResponse(list, if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ParentGetChatMessageResponse?> {
            return arrayOfNulls(size)
        }
    }
}
