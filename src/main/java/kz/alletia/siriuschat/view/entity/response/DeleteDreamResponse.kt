/*
 * Wraps a DeleteDaydream together with the error, reason and success members it overrides from
 * BaseResponse, and parcels all four. The daydream's fields go first, then error, reason and
 * success, and Creator reads them back in that order.
 */
package kz.alletia.siriuschat.view.entity.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeleteDreamResponse (
    val daydream: DeleteDaydream,
    override val error: Int?,
    override val reason: String?,
    override val success: Boolean) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the daydream's fields inline with no type header, so the reader must call
        // DeleteDaydream.CREATOR directly at this position.
        daydream.writeToParcel(parcel, flags)
        // A leading int flag marks whether the error code follows.
        val error = this.error
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(error)
        }
        // writeString accepts a null reason, and readString gives it back as null.
        parcel.writeString(reason)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DeleteDreamResponse> {
        override fun createFromParcel(parcel: Parcel): DeleteDreamResponse {
            return DeleteDreamResponse(
                DeleteDaydream.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DeleteDreamResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteDreamResponse> = Creator()
    }
}
