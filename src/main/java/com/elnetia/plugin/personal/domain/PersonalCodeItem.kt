/*
 * Carries one personal code entry across Android Parcel boundaries. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. The nested
 * PersonalCodeOrderInfo is written and read inline within the same parcel, not as a separate
 * parcelable entry, so its field count also shifts every field that follows it.
 */
package com.elnetia.plugin.personal.domain

import android.os.Parcel
import android.os.Parcelable

data class PersonalCodeItem constructor(
    val username: String,
    val userId: String,
    val shareCode: String,
    val personalCode: String,
    val personalCodeLink: String,
    val country: String,
    val status: Int, // 1 means active
    val odds: String,
    val tags: List<String>,
    val orderInfo: PersonalCodeOrderInfo,
    val selections: Int,
    val nextMatch: String,
    val expired: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PersonalCodeItem> {
        override fun createFromParcel(parcel: Parcel): PersonalCodeItem {
            // Reads follow the write order exactly. Because of !!, a null string or list read here
            // throws, so every string field and the tags list must be non-null when written.
            return PersonalCodeItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                PersonalCodeOrderInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PersonalCodeItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(username)
        dest.writeString(userId)
        dest.writeString(shareCode)
        dest.writeString(personalCode)
        dest.writeString(personalCodeLink)
        dest.writeString(country)
        dest.writeInt(status)
        dest.writeString(odds)
        dest.writeStringList(tags)
        // Writes the two order-info strings inline, matching the direct
        // PersonalCodeOrderInfo.CREATOR call on the read side.
        orderInfo.writeToParcel(dest, flags)
        dest.writeInt(selections)
        dest.writeString(nextMatch)
        dest.writeString(expired)
    }

    /**
     * Only a status of exactly 1 counts as active; any other value, such as 0 or 2, returns false.
     */
    fun isActive(): Boolean {
        return status == 1
    }
}
