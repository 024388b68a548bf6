/*
 * Carries a player name together with the BaseResponse error, reason and success fields, and
 * writes them into a Parcel. It uses the same layout as FinishedTaskListResponse, but with a
 * single string in place of the list.
 */
package kz.alletia.siriuschat.view.entity.response

import android.os.Parcel
import android.os.Parcelable

data class PlayerNameResponse (
    val name: String,
    override val error: Int?,
    override val reason: String?,
    override val success: Boolean
) : BaseResponse(), Parcelable {
    /**
     * The name is read with !!, so a parcel whose first string is null throws an exception here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        // presence flag precedes the error value
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(error)
        }
        parcel.writeString(reason)
        // success is written last, and any non-zero value is read back as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerNameResponse> {
        override fun createFromParcel(parcel: Parcel): PlayerNameResponse {
            return PlayerNameResponse(parcel)
        }

        override fun newArray(size: Int): Array<PlayerNameResponse?> {
            return arrayOfNulls(size)
        }
    }
}
