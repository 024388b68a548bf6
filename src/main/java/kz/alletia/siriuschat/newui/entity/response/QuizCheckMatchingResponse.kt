/*
 * Holds the result of a quiz matchmaking check, built by Gson from JSON and passable between
 * Android components as a Parcelable. The secondary constructor rebuilds an instance by reading a
 * Parcel in exactly the order writeToParcel writes it, so any field added or moved must change
 * both places together. Each nullable number and gameInfo is stored as an int flag (1 or 0)
 * followed by the value only when it is present.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuizCheckMatchingResponse(
    @SerializedName("quizCheckMatching")
    val matchingQueue: Int?,
    val matchingMsec: Long?,
    val matchingTs: Long?,
    val status: String,
    val gameInfo: GameInfo?,
    override val success: Boolean,
    override val error: Int?,
    override val reason: String?
) : BaseResponse(), Parcelable {
    /**
     * Every flag read decides whether the next value is read at all, so the read order must match
     * the write order flag for flag. status is non-null, so its string is asserted with !!.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.run {
            // takeIf turns a 0 flag into null, which skips reading GameInfo. Any nonzero flag
            // reads a nested GameInfo from the same Parcel position.
            GameInfo.createFromParcel(parcel)
        },
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    ) {
    }

    /**
     * For example, matchingQueue = null writes a single 0, while matchingQueue = 5 writes 1 and
     * then 5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (matchingQueue != null) {
            parcel.writeInt(1)
            parcel.writeInt(matchingQueue)
        } else {
            parcel.writeInt(0)
        }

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

        parcel.writeString(status)
        if (gameInfo != null) {
            parcel.writeInt(1)
            // The nested object's bytes sit between status and success, so GameInfo must read back
            // exactly what it writes.
            gameInfo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Booleans travel as 1 or 0 and are read back as "nonzero means true".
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

    /**
     * Android looks up a Parcelable's creator through a static field named CREATOR, which this
     * named companion object supplies.
     */
    companion object CREATOR : Parcelable.Creator<QuizCheckMatchingResponse> {
        override fun createFromParcel(parcel: Parcel): QuizCheckMatchingResponse {
            return QuizCheckMatchingResponse(parcel)
        }

        override fun newArray(size: Int): Array<QuizCheckMatchingResponse?> {
            return arrayOfNulls(size)
        }
    }


}
