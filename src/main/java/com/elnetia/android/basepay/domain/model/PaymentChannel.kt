/*
 * Carries one payment channel's ids, names, icon resource, number strings and three capability
 * flags through Android Parcels. writeToParcel flattens the fields in a fixed order and CREATOR
 * reads them back in that same order, so both must change together.
 */
package com.elnetia.android.basepay.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentChannel(
        val payChId: Int,
        val channelShowName: String,
        val channelSendName: String,
        val channelIconResId: Int,
        val significantNumbers: List<String>,
        val isSupportMobileMoneyDeposit: Boolean,
        val isSupportMobileMoneyWithdraw: Boolean,
        val isSupportPaybill: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(payChId)
        out.writeString(channelShowName)
        out.writeString(channelSendName)
        out.writeInt(channelIconResId)
        out.writeStringList(significantNumbers)
        // Booleans go out as int 1 or 0; the reader takes any nonzero value as true.
        out.writeInt(if (isSupportMobileMoneyDeposit) 1 else 0)
        out.writeInt(if (isSupportMobileMoneyWithdraw) 1 else 0)
        out.writeInt(if (isSupportPaybill) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PaymentChannel> = object : Parcelable.Creator<PaymentChannel> {
            override fun createFromParcel(parcel: Parcel): PaymentChannel {
                // Reads must match the write order exactly; each !! throws if the parcel holds
                // null in that slot.
                return PaymentChannel(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.createStringArrayList()!!,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                )
            }
            // Size 3 yields three null slots for the caller to fill.
            override fun newArray(size: Int): Array<PaymentChannel?> = arrayOfNulls(size)
        }
    }
}
