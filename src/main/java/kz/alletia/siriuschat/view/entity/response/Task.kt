/*
 * Describes a task, including its completions, and makes it parcelable. The completions are stored
 * as a count followed by each entry written by its own writeToParcel, and they are read back by
 * rebuilding exactly that many entries. The remaining fields follow in declaration order, and the
 * constructor must mirror writeToParcel.
 */
package kz.alletia.siriuschat.view.entity.response

import android.os.Parcel
import android.os.Parcelable

data class Task(
    var category: String,
    val completions: List<Completions>,
    val id: Int,
    val launchTs: Long?,
    val limit: Int,
    val name: String,
    val origin: String,
    val reward: Int,
    val url: String? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.let {
            // The size written by writeToParcel sets how many Completions are read. For a count of
            // 2, two records are consumed before id is read, and a wrong count misaligns every
            // field after it.
            val size = it.readInt()
            MutableList(size) {
                Completions.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readInt(),
        parcel.readInt().run { if (this != 0) parcel.readLong() else null },
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    /**
     * category is written first and the completions block follows, so the constructor reads the
     * string before the count.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeInt(completions.size)
        completions.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(id)
        // launchTs uses a 1 or 0 flag, and the long follows only when the flag is 1.
        parcel.writeInt(launchTs.run { if (this != null) 1 else 0 })
        launchTs?.let { parcel.writeLong(it) }
        parcel.writeInt(limit)
        parcel.writeString(name)
        parcel.writeString(origin)
        parcel.writeInt(reward)
        // url may be null, and the constructor reads it without !!, so null survives the round
        // trip.
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Task> {
        override fun createFromParcel(parcel: Parcel): Task {
            return Task(parcel)
        }

        override fun newArray(size: Int): Array<Task?> {
            return arrayOfNulls(size)
        }
    }
}
