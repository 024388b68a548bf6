/*
 * Holds one quiz's details and turns them into an Android Parcel and back; the creator must read
 * fields in exactly the order writeToParcel writes them.
 */
package kz.alletia.siriuschat.newui.entity

import android.os.Parcel
import android.os.Parcelable

data class QuizItem(
  val name: String,
  val descr: String,
  val logo: String,
  val winnerScore: Int,
  val played: Int,
  val likeRating: Int,
  val likedByMe: Boolean,
  val fileName: String = ""
) : Parcelable {


  override fun describeContents() = 0
  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
    writeString(name)
    writeString(descr)
    writeString(logo)
    writeInt(winnerScore)
    writeInt(played)
    writeInt(likeRating)
    // The flag is sent as 1 or 0, and any nonzero value is read back as true.
    writeInt(if (likedByMe) 1 else 0)
    writeString(fileName)
  }

  class Creator : Parcelable.Creator<QuizItem> {
    override fun createFromParcel(source: Parcel) = with(source) {
      // If a string read back is null, !! throws instead of building an item.
      QuizItem(
        readString()!!,
        readString()!!,
        readString()!!,
        readInt(),
        readInt(),
        readInt(),
        readInt() != 0,
        readString()!!
      )
    }

    override fun newArray(size: Int): Array<QuizItem?> = arrayOfNulls(size)
  }

  companion object {
    /**
     * Android looks up this static field, named CREATOR, to rebuild items.
     */
    @JvmField val CREATOR: Parcelable.Creator<QuizItem> = Creator()
  }
}
