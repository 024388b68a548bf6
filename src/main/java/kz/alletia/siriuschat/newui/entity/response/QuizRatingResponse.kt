/*
 * Carries a quiz leaderboard and its season, plus the success, error and reason fields, as a
 * Parcelable. Both nested objects are written inline without presence flags, leaderboard first, so
 * the constructor must read them in that same order. success and error are declared var, so they
 * can change after parsing.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

data class QuizRatingResponse(
    val leaderboard: PlayerList,
    val season: QuizSeason,
    override var success: Boolean,
    override var error: Int?,
    override val reason: String?
) : BaseResponse(), Parcelable {
    /**
     * The read order mirrors writeToParcel: leaderboard, season, success, error flag and value,
     * then reason.
     */
    constructor(parcel: Parcel) : this(
        PlayerList.createFromParcel(parcel),
        QuizSeason.createFromParcel(parcel),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        leaderboard.writeToParcel(parcel, 0)
        season.writeToParcel(parcel, 0)
        parcel.writeInt(if (success) 1 else 0)
        // error is a var property, so Kotlin cannot smart-cast it to non-null. Copying it into a
        // local lets writeInt take it after the null check.
        val error = error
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

    companion object CREATOR : Parcelable.Creator<QuizRatingResponse> {
        override fun createFromParcel(parcel: Parcel): QuizRatingResponse {
            return QuizRatingResponse(parcel)
        }

        override fun newArray(size: Int): Array<QuizRatingResponse?> {
            return arrayOfNulls(size)
        }
    }


}
