/*
 * Holds six nullable trade fields and packs them into an Android Parcel. writeToParcel and
 * createFromParcel must handle the fields in the same order, or values land in the wrong
 * properties.
 */
package com.elnetia.android.globalpay.data

import android.os.Parcel
import android.os.Parcelable

data class BankTradeCryptoData(val depositFrom: String?, val withrdrawTo: String?, val currency: String?, val amount: Double?,val fee: Double?, val linkToTransactionExplorer: String?):Parcelable{
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(depositFrom)
        writeString(withrdrawTo)
        writeString(currency)
        // A nullable double is written as a flag, 0 for null or 1 followed by the value, so null
        // survives the round trip: amount 2.5 writes 1 then 2.5, while null writes only 0.
        if (amount == null) writeInt(0) else {
            writeInt(1); writeDouble(amount)
        }
        if (fee == null) writeInt(0) else {
            writeInt(1); writeDouble(fee)
        }
        writeString(linkToTransactionExplorer)
    }
    companion object {
        @JvmField
        val CREATOR = object :  Parcelable.Creator<BankTradeCryptoData> {
            // Reads in the same order as writeToParcel, and a 0 flag means null with no double
            // read after it.
            override fun createFromParcel(parcel: Parcel) = BankTradeCryptoData(
                depositFrom = parcel.readString(),
                withrdrawTo = parcel.readString(),
                currency = parcel.readString(),
                amount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                fee = if (parcel.readInt() == 0) null else parcel.readDouble(),
                linkToTransactionExplorer = parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<BankTradeCryptoData>(size)
        }
    }
}
