/*
 * Holds a task with a list of Completions, an optional launch timestamp and an optional url, and
 * parcels it field by field. writeToParcel stores the completions list as a count followed by each
 * element inline. The nullable launchTs is stored behind a presence flag, and createFromParcel
 * reverses both encodings in matching order.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

data class Task(
    val category: String,
    val completions: List<Completions>,
    val id: Int,
    val launchTs: Long?,
    val limit: Int,
    val name: String,
    val origin: String,
    val reward: Int,
    val url: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Task> {
        override fun createFromParcel(parcel: Parcel): Task {
            return Task(
                parcel.readString()!!,
                arrayListOf<Completions>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(Completions.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Task?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeInt(completions.size)
        completions.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(id)
        // For example, launchTs=1000 writes 1 and then 1000L, while null writes only 0.
        launchTs?.also {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeInt(limit)
        parcel.writeString(name)
        parcel.writeString(origin)
        parcel.writeInt(reward)
        // url may be null. The reader passes readString() straight through, so the constructor's
        // default of null only applies to callers that omit url.
        parcel.writeString(url)
    }
}
