/*
 * Carries the result of aborting quiz matching: a status string, an aborted flag, nullable
 * matchingMsec and matchingTs values, optional game info, and the success, error and reason fields
 * overridden from BaseResponse. The SerializedName annotation maps the JSON key quizCheckMatching
 * to status for Gson. writeToParcel and the Parcel constructor must keep the same field order.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuizAbortMatchingResponse(
        @SerializedName("quizCheckMatching") val status: String,
        val aborted: Boolean,
        val matchingMsec: Long?,
        val matchingTs: Long?,
        val gameinfo: GameInfo?,
        override val success: Boolean,
        override val error: Int?,
        override val reason: String?
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) GameInfo.CREATOR.createFromParcel(parcel) else null,
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // status is non-null, which the constructor's non-null assertion on readString relies on.
        parcel.writeString(status)
        parcel.writeInt(if (aborted) 1 else 0)
        if (matchingMsec != null) {
            parcel.writeInt(1)
            parcel.writeLong(matchingMsec)
        } else {
            parcel.writeInt(0)
        }
        if (matchingTs != null) {
            parcel.writeInt(1)
            parcel.writeLong(matchingTs)
        } else {
            parcel.writeInt(0)
        }
        // A 1 flag precedes gameinfo's own parceled fields, while a 0 stands alone; the reader
        // checks this flag before handing the parcel to GameInfo.CREATOR.
        if (gameinfo != null) {
            parcel.writeInt(1)
            gameinfo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // success comes before error and reason here, unlike in PostDreamResponse, so the
        // constructor must follow this method's order rather than that class's.
        parcel.writeInt(if (success) 1 else 0)
        if (error != null) {
            parcel.writeInt(1)
            parcel.writeInt(error)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuizAbortMatchingResponse> {
            override fun createFromParcel(parcel: Parcel): QuizAbortMatchingResponse {
                return QuizAbortMatchingResponse(parcel)
            }

            override fun newArray(size: Int): Array<QuizAbortMatchingResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
