package com.elnetia.android.globalpay.data

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * BoletoGatewayData
 * @param cpf The cpf of bill person.
 * @param deadline End time of payment in timestamp.
 * @param pdfLink URL for downloading the voucher PDF
 * @param barcode Barcode number of bill
 */
data class BoletoGatewayData(
    val cpf: String?,
    val deadline: Long,
    val pdfLink: String?,
    val barcode: String?
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; changing one side alone corrupts
     * the others.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cpf)
        // The deadline is a non-null Long, so no presence flag is needed, unlike the nullable
        // strings.
        parcel.writeLong(deadline)
        parcel.writeString(pdfLink)
        parcel.writeString(barcode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BoletoGatewayData> {
        override fun createFromParcel(parcel: Parcel): BoletoGatewayData {
            return BoletoGatewayData(parcel)
        }

        override fun newArray(size: Int): Array<BoletoGatewayData?> {
            return arrayOfNulls(size)
        }
    }
}
