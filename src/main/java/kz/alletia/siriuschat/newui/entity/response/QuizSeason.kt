/*
 * Carries one quiz season and copies it field by field through an Android Parcel. A Parcel holds
 * bare values with no names, so writeToParcel and CREATOR.createFromParcel must walk the fields in
 * the same order. Each list of nested objects is written as its size followed by its elements.
 * Nested objects write themselves into the same parcel.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable
import kz.alletia.siriuschat.newui.entity.QuizItem

data class QuizSeason(
    val id: Int,
    val name: String,
    val endTs: Long,
    val startTs: Long,
    val regions: List<String>,
    val types: List<QuizItem>,
    val settings: QuizSettings,
    val myself: ScoresMyself,
    val rewards: List<QuizRewards>,
    val success: Boolean
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<QuizSeason> {
        override fun createFromParcel(parcel: Parcel): QuizSeason {
            // Arguments are read in writeToParcel's order. For types, readInt gives a count, and
            // MutableList calls the item creator that many times, so a stored count of 2 reads the
            // next two QuizItem records. The !! on name and regions throws if the parcel holds
            // null there.
            return QuizSeason(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.createStringArrayList()!!,
                MutableList(parcel.readInt()) { QuizItem.CREATOR.createFromParcel(parcel) },
                QuizSettings.createFromParcel(parcel),
                ScoresMyself.CREATOR.createFromParcel(parcel),
                MutableList(parcel.readInt()) { QuizRewards.createFromParcel(parcel) },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<QuizSeason?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeLong(endTs)
        parcel.writeLong(startTs)
        parcel.writeStringList(regions)
        parcel.writeInt(types.size)
        types.forEach { it.writeToParcel(parcel, 0) }
        settings.writeToParcel(parcel, 0)
        myself.writeToParcel(parcel, 0)
        parcel.writeInt(rewards.size)
        rewards.forEach { it.writeToParcel(parcel, 0) }
        // Stores the boolean as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (success) 1 else 0)
    }
}
