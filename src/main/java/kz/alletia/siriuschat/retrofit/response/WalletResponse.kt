/*
 * Wraps a Wallet with error, reason and success fields for passing through a Parcel. The Wallet is
 * written first, in place, by its own writeToParcel. The error presence flag, reason and success
 * follow, and Creator reads them back in exactly that order.
 */
package kz.alletia.siriuschat.retrofit.response

import kz.alletia.siriuschat.view.entity.response.BaseResponse

import android.os.Parcel
import android.os.Parcelable

data class WalletResponse(
    val wallet: Wallet,
    override val error: Int?,
    override val reason: String?,
    override val success: Boolean
) : BaseResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // No length or marker comes before the wallet, so reading must begin with
            // Wallet.CREATOR taking exactly its string and three ints before the error flag.
            wallet.writeToParcel(this, flags)
            // Nullable error is written as a presence flag followed by the value
            val errorCode = error
            if (errorCode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(errorCode)
            }
            writeString(reason)
            writeInt(if (success) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<WalletResponse> {
        override fun createFromParcel(parcel: Parcel): WalletResponse {
            // Positional arguments are evaluated left to right, so they consume the parcel in the
            // same order it was written: wallet, error flag and optional error, reason, then
            // success as non-zero.
            return WalletResponse(
                Wallet.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }
        override fun newArray(size: Int): Array<WalletResponse?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * This is the static CREATOR that the Parcelable framework requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WalletResponse> = Creator()
    }

}
