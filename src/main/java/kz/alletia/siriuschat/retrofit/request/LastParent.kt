/*
 * Makes LastParent Parcelable so it can travel in Intents and Bundles. Fields are written and read
 * back in the same order, title then ts.
 */
package kz.alletia.siriuschat.retrofit.request

import android.os.Parcel
import android.os.Parcelable

/**
 * The parent the device was last linked to: the code's title and the link time in ms.
 */
data class LastParent(
        val title: String?,
        val ts: Long
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeLong(ts)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR becomes the static CREATOR field that Android looks up to
     * rebuild the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LastParent> {
        override fun createFromParcel(parcel: Parcel): LastParent {
            return LastParent(parcel.readString(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<LastParent?> {
            return arrayOfNulls(size)
        }
    }
}
