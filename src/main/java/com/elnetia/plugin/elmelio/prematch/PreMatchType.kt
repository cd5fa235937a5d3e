/*
 * Two pre-match kinds, parcelled by constant name and rebuilt through valueOf.
 */
package com.elnetia.plugin.elmelio.prematch

import android.os.Parcel
import android.os.Parcelable

enum class PreMatchType(private val label: String) : Parcelable {
    MATCHES("upcoming"), OUTRIGHT("outright");

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class ParcelCreator : Parcelable.Creator<PreMatchType> {
        /**
         * Mirrors writeToParcel's name; a null or unknown string throws rather than yielding a
         * default.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<PreMatchType>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreMatchType> = ParcelCreator()
    }
}
