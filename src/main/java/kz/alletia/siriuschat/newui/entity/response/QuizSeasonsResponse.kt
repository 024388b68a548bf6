/*
 * Carries a list of quiz seasons plus the success, error and reason fields overridden from
 * BaseResponse, and copies them through a Parcel. Seasons come first as a count followed by each
 * QuizSeason's own layout. Reading the later fields therefore depends on QuizSeason's reader
 * consuming exactly what its writer produced.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuizSeasonsResponse(
    @SerializedName("seasonList")
    val seasonList: List<QuizSeason>,
    override var success: Boolean,
    override var error: Int?,
    override val reason: String?
) : BaseResponse(), Parcelable {

    companion object CREATOR : Parcelable.Creator<QuizSeasonsResponse> {
        override fun createFromParcel(parcel: Parcel) = QuizSeasonsResponse(
            MutableList(parcel.readInt()) { QuizSeason.createFromParcel(parcel) },
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<QuizSeasonsResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seasonList.size)
        seasonList.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(if (success) 1 else 0)
        // Writes the nullable error as a presence flag followed by its value: 7 becomes 1 then 7,
        // and null becomes a single 0. This matches the reader, which checks the flag before its
        // second readInt.
        error?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(reason)
    }
}
