/*
 * Holds an order id and a won rate and parcels them as two strings, in that order. It is embedded
 * inline inside PersonalCodeItem's parcel, so adding or reordering fields here also moves every
 * field read after it there.
 */
package com.elnetia.plugin.personal.domain

import android.os.Parcel
import android.os.Parcelable

data class PersonalCodeOrderInfo constructor(
    val orderId: String,
    val wonRate: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PersonalCodeOrderInfo> {
        override fun createFromParcel(parcel: Parcel): PersonalCodeOrderInfo {
            return PersonalCodeOrderInfo(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PersonalCodeOrderInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeString(wonRate)
    }
}
