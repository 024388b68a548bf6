/*
 * Wraps a PostDaydream with the error code, reason text and success flag it overrides from
 * BaseResponse, and parcels them as one stream. The daydream is written first and inline, with no
 * presence flag because it is non-null, and the constructor reads it back through
 * PostDaydream.CREATOR before the remaining fields.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

data class PostDreamResponse(
        val daydream: PostDaydream,
        override val error: Int?,
        override val reason: String?,
        override val success: Boolean
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
            PostDaydream.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        daydream.writeToParcel(parcel, 0)
        if (error != null) {
            parcel.writeInt(1)
            parcel.writeInt(error)
        } else {
            parcel.writeInt(0)
        }
        // writeString accepts a null reason, and readString on the reading side returns that null.
        parcel.writeString(reason)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostDreamResponse> {
            override fun createFromParcel(parcel: Parcel): PostDreamResponse {
                return PostDreamResponse(parcel)
            }

            override fun newArray(size: Int): Array<PostDreamResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
