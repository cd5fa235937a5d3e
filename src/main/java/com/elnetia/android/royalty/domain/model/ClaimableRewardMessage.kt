/*
 * Carries an id, a name and three Long values as a data class that can travel through Android
 * Parcels; @Keep stops code shrinking from removing or renaming it.
 */
package com.elnetia.android.royalty.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ClaimableRewardMessage(
    val id: String,
    val name: String,
    val from: Long,
    val to: Long,
    val potentialReward: Long
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel stores no field names, so createFromParcel must read these back in exactly this
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeLong(from)
        dest.writeLong(to)
        dest.writeLong(potentialReward)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClaimableRewardMessage> =
            object : Parcelable.Creator<ClaimableRewardMessage> {
                // The !! makes a null id or name in the parcel throw.
                override fun createFromParcel(source: Parcel): ClaimableRewardMessage {
                    return ClaimableRewardMessage(
                        source.readString()!!,
                        source.readString()!!,
                        source.readLong(),
                        source.readLong(),
                        source.readLong()
                    )
                }

                override fun newArray(size: Int): Array<ClaimableRewardMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
