/*
 * Wraps the game state returned by a quiz request together with the common success, error and
 * reason fields, and writes them to an Android Parcel and reads them back. game comes first and
 * has no presence flag because it is non-null. error is preceded by a 1 or 0 flag.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

data class QuizGameStateResponse(
    val game: Game,
    override val success: Boolean,
    override val error: Int?,
    override val reason: String?
) : BaseResponse(), Parcelable {
    /**
     * The fields are read in the same order writeToParcel writes them: game, success, error flag
     * and value, then reason.
     */
    constructor(parcel: Parcel) : this(
        Game.createFromParcel(parcel),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        game.writeToParcel(parcel, 0)
        // success is stored as 1 or 0, and on reading any nonzero value means true.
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

    companion object CREATOR : Parcelable.Creator<QuizGameStateResponse> {
        override fun createFromParcel(parcel: Parcel): QuizGameStateResponse {
            return QuizGameStateResponse(parcel)
        }

        override fun newArray(size: Int): Array<QuizGameStateResponse?> {
            return arrayOfNulls(size)
        }
    }
}
