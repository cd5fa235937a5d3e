/*
 * Enum of two pages, each with a label and an integer code. A page is written to a Parcel by its
 * constant name and can be looked up by code.
 */
package com.elnetia.galnolio.ui.adapter

import android.os.Parcel
import android.os.Parcelable

enum class GalnoLioPages(private val label: String, val code: Int) : Parcelable {
    NOTIFICATIONS("notifications", 0),
    FEATURES("features", 1);

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalnoLioPages> =
            object : Parcelable.Creator<GalnoLioPages> {
                override fun createFromParcel(parcel: Parcel): GalnoLioPages =
                    valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<GalnoLioPages?> = arrayOfNulls(size)
            }

        fun fromCode(code: Int): GalnoLioPages? {
            // Returns null when no entry has the code, for example 2.
            return entries.find { it.code == code }
        }
    }
}
