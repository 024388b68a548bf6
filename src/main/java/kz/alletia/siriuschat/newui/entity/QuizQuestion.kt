/*
 * Holds one quiz question with four answer strings and an int marking the right answer, and makes
 * it Parcelable so it can be passed between Android components.
 */
package kz.alletia.siriuschat.newui.entity

import android.os.Parcel
import android.os.Parcelable

data class QuizQuestion(
    val questionNumber: Int,
    val questionName: String,
    val answer1: String,
    val answer2: String,
    val answer3: String,
    val answer4: String,
    val answerRight: Int
) : Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questionNumber)
        parcel.writeString(questionName)
        parcel.writeString(answer1)
        parcel.writeString(answer2)
        parcel.writeString(answer3)
        parcel.writeString(answer4)
        parcel.writeInt(answerRight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuizQuestion> {
        override fun createFromParcel(parcel: Parcel): QuizQuestion {
            // Each readString result is forced non-null with !!, so a null string in the parcel
            // throws NullPointerException.
            return QuizQuestion(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<QuizQuestion?> {
            return arrayOfNulls(size)
        }
    }

}
