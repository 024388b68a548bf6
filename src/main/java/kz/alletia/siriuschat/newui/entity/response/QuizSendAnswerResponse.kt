/*
 * Carries the result of sending a quiz answer, which is the success, error and reason fields
 * overridden from BaseResponse, and copies them through a Parcel in that order.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

data class QuizSendAnswerResponse(
    override var success: Boolean,
    override var error: Int?,
    override val reason: String?
) : BaseResponse(), Parcelable {

    companion object CREATOR : Parcelable.Creator<QuizSendAnswerResponse> {
        override fun createFromParcel(parcel: Parcel): QuizSendAnswerResponse {
            return QuizSendAnswerResponse(
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<QuizSendAnswerResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
        // The flag tells the reader whether a second int follows. An error of 3 writes 1 then 3,
        // while null writes only 0, which keeps reason at the position createFromParcel expects.
        parcel.writeInt(if (error != null) 1 else 0)
        error?.let {
            parcel.writeInt(it)
        }
        parcel.writeString(reason)
    }
}
