/*
 * Carries nullable transfer details, such as network, addresses, hash, confirmations, amount and
 * fee, and packs them into an Android Parcel so they can be passed between components.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order, so the two must always change together.
 */
package com.elnetia.android.globalpay.data

import android.os.Parcel
import android.os.Parcelable

data class DetailCryptoData(
    val network: String?,
    val depositFrom: String?,
    val withdrawTo: String?,
    val transactionHash: String?,
    val linkToTransactionExplorer: String?,
    val receivedConfirmations: String?,
    val totalConfirmations: String?,
    val currency: String?,
    val amount: Double?,
    val fee: Double?,
    val finishTime: String?
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DetailCryptoData> = Creator()
    }

    class Creator : Parcelable.Creator<DetailCryptoData> {
        override fun createFromParcel(parcel: Parcel): DetailCryptoData {
            // Reads must follow the exact order used in writeToParcel, because any mismatch shifts
            // every field read after it.
            return DetailCryptoData(
                network = parcel.readString(),
                depositFrom = parcel.readString(),
                withdrawTo = parcel.readString(),
                transactionHash = parcel.readString(),
                linkToTransactionExplorer = parcel.readString(),
                receivedConfirmations = parcel.readString(),
                totalConfirmations = parcel.readString(),
                currency = parcel.readString(),
                amount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                fee = if (parcel.readInt() == 0) null else parcel.readDouble(),
                finishTime = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DetailCryptoData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(network)
        out.writeString(depositFrom)
        out.writeString(withdrawTo)
        out.writeString(transactionHash)
        out.writeString(linkToTransactionExplorer)
        out.writeString(receivedConfirmations)
        out.writeString(totalConfirmations)
        out.writeString(currency)
        // A nullable Double is written as a presence flag: 1 followed by the value, or 0 alone, so
        // null survives the round trip. For example, amount 2.5 writes 1 then 2.5, while a null
        // fee writes only 0.
        if (amount != null) {
            out.writeInt(1)
            out.writeDouble(amount)
        } else {
            out.writeInt(0)
        }
        if (fee != null) {
            out.writeInt(1)
            out.writeDouble(fee)
        } else {
            out.writeInt(0)
        }
        out.writeString(finishTime)
    }
}
