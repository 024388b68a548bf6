/*
 * Holds a snapshot of a quiz round: a status with its timestamp and timing values, question
 * counters, the current question text, the answer list and a rightAnswer value. Nested Myself and
 * Opponent objects are included too. Parcelling is symmetric, since writeToParcel appends the
 * fields and then both nested objects inline, and createFromParcel consumes them in that same
 * sequence. Reordering either side without the other would misread every field that follows.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

data class State(
    val status: String,
    val statusTs: Long,
    val maxStatusMsec: Int,
    val statusRemainingMsec: Int,
    val questionCount: Int,
    val questionNumber: Int,
    val overtimeQuestionNumber: Int,
    val overtime: Boolean,
    val questionText: String,
    val answers: List<String>,
    val rightAnswer: Int,
    val myself: Myself,
    val opponent: Opponent
): Parcelable {
    companion object CREATOR : Parcelable.Creator<State> {
        override fun createFromParcel(parcel: Parcel): State {
            // The order here must mirror writeToParcel exactly. The !! calls on status,
            // questionText and the answers list mean a null in any of them fails during reading.
            return State(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                Myself.CREATOR.createFromParcel(parcel),
                Opponent.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<State?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeLong(statusTs)
        parcel.writeInt(maxStatusMsec)
        parcel.writeInt(statusRemainingMsec)
        parcel.writeInt(questionCount)
        parcel.writeInt(questionNumber)
        parcel.writeInt(overtimeQuestionNumber)
        // The Boolean is stored as an int, 1 or 0, because the reader rebuilds it with readInt()
        // != 0.
        parcel.writeInt(if (overtime) 1 else 0)
        parcel.writeString(questionText)
        parcel.writeStringList(answers)
        parcel.writeInt(rightAnswer)
        // Myself and Opponent are written inline with no class header, so the reader must call
        // their CREATORs directly at the same position.
        myself.writeToParcel(parcel, 0)
        opponent.writeToParcel(parcel, 0)
    }
}
