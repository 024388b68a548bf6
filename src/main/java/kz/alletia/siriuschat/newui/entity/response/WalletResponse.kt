/*
 * Wraps a Wallet with the shared response fields for parceling: the wallet's own fields go first,
 * then the error flag and code, the reason and the success flag.
 */
package kz.alletia.siriuschat.newui.entity.response

import android.os.Parcel
import android.os.Parcelable

data class WalletResponse(
    val wallet: Wallet,
    override val error: Int?,
    override val reason: String?,
    override val success: Boolean
) : BaseResponse(), Parcelable {

    companion object CREATOR : Parcelable.Creator<WalletResponse> {
        /**
         * The wallet is read inline from this same parcel rather than as a separate Parcelable, so
         * its fields must come first here, just as writeToParcel puts them.
         */
        override fun createFromParcel(parcel: Parcel): WalletResponse {
            return WalletResponse(
                Wallet.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WalletResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        wallet.writeToParcel(dest, 0)
        if (error != null) {
            dest.writeInt(1)
            dest.writeInt(error)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(reason)
        dest.writeInt(if (success) 1 else 0)
    }
}
