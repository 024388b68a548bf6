/*
 * Holds a name with error, reason and success fields and converts it to and from a Parcel in that
 * order. It uses the same presence-flag layout for the error code as the chat message response,
 * and createFromParcel reads the fields back in the order they were written.
 */
package kz.alletia.siriuschat.retrofit.response

import kz.alletia.siriuschat.view.entity.response.BaseResponse

import android.os.Parcel
import android.os.Parcelable

data class PlayerNameResponse(
    val name: String, override val error: Int?, override val reason: String?, override val success: Boolean
) : BaseResponse(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(name)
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

    companion object CREATOR : Parcelable.Creator<PlayerNameResponse> {
        override fun createFromParcel(parcel: Parcel): PlayerNameResponse {
            // Arguments are read left to right: name, then the flag, then the error code only when
            // the flag is nonzero, then reason, then success. A null name in the parcel makes the
            // assertion throw.
            return PlayerNameResponse(parcel.readString()!!, if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PlayerNameResponse?> {
            return arrayOfNulls(size)
        }
    }
}
