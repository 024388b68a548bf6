/*
 * Holds four quiz settings and copies them through a Parcel as one long followed by three ints.
 * createFromParcel reads them back in the same order. Reordering either side would misread every
 * later field, including the fields of a QuizSeason that wraps this object.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

data class QuizSettings(
    val maxAnswerTime: Long,
    val questionCount: Int,
    val looserMaxScore: Int,
    val winnerScore: Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<QuizSettings> {
        override fun createFromParcel(parcel: Parcel): QuizSettings {
            return QuizSettings(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<QuizSettings?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(maxAnswerTime)
        parcel.writeInt(questionCount)
        parcel.writeInt(looserMaxScore)
        parcel.writeInt(winnerScore)
    }
}
