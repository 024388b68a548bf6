/*
 * Wraps a daydream with the error, reason and success fields from BaseResponse and makes the whole
 * response parcelable. The daydream's fields go first, written inline by
 * PostDaydream.writeToParcel and read back by PostDaydream.createFromParcel, so that record must
 * stay at the front.
 */
package kz.alletia.siriuschat.view.entity.response

import android.os.Parcel
import android.os.Parcelable

data class PostDreamResponse( val daydream: PostDaydream, override val error: Int?, override val reason: String?, override val success: Boolean ): BaseResponse(), Parcelable {
    /**
     * error uses the flag-then-value layout. reason is read without !!, so a null written reason
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
        PostDaydream.createFromParcel(parcel),
        parcel.readInt().run { if (this != 0) parcel.readInt() else null },
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        daydream.writeToParcel(parcel, flags)
        parcel.writeInt(error.run { if (this != null) 1 else 0 })
        error?.let { parcel.writeInt(it) }
        parcel.writeString(reason)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostDreamResponse> {
        override fun createFromParcel(parcel: Parcel): PostDreamResponse {
            return PostDreamResponse(parcel)
        }

        override fun newArray(size: Int): Array<PostDreamResponse?> {
            return arrayOfNulls(size)
        }
    }
}
