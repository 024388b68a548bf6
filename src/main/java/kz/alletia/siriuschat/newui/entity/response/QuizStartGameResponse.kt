/*
 * Gson fills status from the JSON key "quizStartGame", and the object also carries matching-queue
 * and timing values plus the success, error and reason fields it overrides from BaseResponse. It
 * can travel between Android components as a Parcel. writeToParcel writes the fields in one fixed
 * order, and createFromParcel must read them back in that same order.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuizStartGameResponse(
    @SerializedName("quizStartGame")
    val status: String,
    val matchingQueue: Int,
    val matchingMsec: Long,
    val matchingTs: Long,
    override val success: Boolean,
    override val error: Int?,
    override val reason: String?,
) : BaseResponse(), Parcelable {
    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which is where
     * Android's Parcelable machinery looks for the factory.
     */
    companion object CREATOR : Parcelable.Creator<QuizStartGameResponse> {
        override fun createFromParcel(parcel: Parcel): QuizStartGameResponse {
            // Arguments are read in the order writeToParcel writes them, and Kotlin evaluates them
            // left to right. The !! on status means a null status fails here. The nullable error
            // is preceded by a presence flag.
            return QuizStartGameResponse(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<QuizStartGameResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeInt(matchingQueue)
        parcel.writeLong(matchingMsec)
        parcel.writeLong(matchingTs)
        parcel.writeInt(if (success) 1 else 0)
        // A present error writes a flag and then the value, so error=5 becomes 1, 5, while null
        // writes only 0.
        error?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(reason)
    }
}
