/*
 * Parcels a wallet together with the shared error, reason and success fields. The wallet's own
 * fields come first, followed by the same error marker scheme used by the other responses.
 */
package kz.alletia.siriuschat.view.entity.response

import android.os.Parcel
import android.os.Parcelable

data class WalletResponse(
    val wallet: Wallet,
    override val error:Int?,
    override val reason:String?,
    override val success:Boolean
): BaseResponse(), Parcelable {
    /**
     * Wallet(parcel) runs first because writeToParcel puts the wallet's string and three ints at
     * the front. A changed order would misread every later field.
     */
    constructor(parcel: Parcel) : this(
        Wallet(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readInt()!=0
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        wallet.writeToParcel(parcel,flags)
        // Writes 1 and then the code when error is set, or just 0 when it is null; the constructor
        // undoes this with its readInt() == 0 check.
        parcel.writeInt(error?.let{parcel.writeInt(1); it}?:0)
        parcel.writeString(reason)
        parcel.writeInt(if(success) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletResponse> = object : Parcelable.Creator<WalletResponse> {
            override fun createFromParcel(parcel: Parcel): WalletResponse {
                return WalletResponse(parcel = parcel)
            }

            override fun newArray(size: Int): Array<WalletResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
