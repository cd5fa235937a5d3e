/*
 * Carries a Pix QR code string and its image, made Parcelable by hand so they can pass through
 * Intents and Bundles.
 */
package com.elnetia.android.globalpay.pixpay.data

import android.os.Parcel
import android.os.Parcelable

data class PixQrInfo(
    val qrCode: String?,
    val qrImage: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PixQrInfo> {
            override fun createFromParcel(parcel: Parcel): PixQrInfo {
                // Reads the fields in the same order writeToParcel writes them; changing one order
                // without the other swaps the values.
                return PixQrInfo(
                    qrCode = parcel.readString(),
                    qrImage = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<PixQrInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(qrCode)
        dest.writeString(qrImage)
    }
}
