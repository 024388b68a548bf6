/*
 * Holds a list of DayDream items together with the success, error and reason status fields it
 * shares with BaseResponse, and Gson reads the list from the JSON key "daydreamList". To parcel,
 * writeToParcel writes the list size, each item's fields, then the status fields. The Parcel
 * constructor reads them back in that same order.
 */
package kz.alletia.siriuschat.view.entity.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DayDreamListResponse(
    @SerializedName(value = "daydreamList")
    val daydreamList: List<DayDream>,
    override var success: Boolean,
    override var error: Int?,
    override val reason: String?
) : BaseResponse(), Parcelable {
    /**
     * List(n) runs the lambda n times in index order, so the items come back in the order they
     * were written.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { DayDream.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size followed by the items, without per-item null markers
        parcel.writeInt(daydreamList.size)
        for (dream in daydreamList) {
            dream.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (success) 1 else 0)
        // The local copy lets the mutable error property be smart-cast to Int. Reading it back
        // uses the same 0/1 marker scheme as DayDream's timestamps.
        val error = error
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(error)
        }
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DayDreamListResponse> {
        override fun createFromParcel(parcel: Parcel): DayDreamListResponse {
            return DayDreamListResponse(parcel)
        }

        override fun newArray(size: Int): Array<DayDreamListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
