/*
 * Holds one claimable reward's details as a Parcelable, built either from a ClaimInfoDto through
 * fromDto or from a Parcel through CREATOR. writeToParcel writes the six fields in constructor
 * order and createFromParcel reads them back in that same order, so the two must change together.
 * equals and hashCode both use all six fields.
 */
package com.elnetia.android.royalty.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.elnetia.android.royalty.data.model.ClaimInfoDto

class ClaimInfo(
    val id: String,
    val rewardId: String,
    val displayGiftAmount: String,
    val selectedCardRatios: List<String>,
    val otherCardRatios: List<String>,
    val availableTime: Long,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all six fields; the ratio lists compare element by element in order, so the same
     * ratios in a different order make two instances unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClaimInfo) return false

        if (id != other.id) return false
        if (rewardId != other.rewardId) return false
        if (displayGiftAmount != other.displayGiftAmount) return false
        if (selectedCardRatios != other.selectedCardRatios) return false
        if (otherCardRatios != other.otherCardRatios) return false
        return availableTime == other.availableTime
    }

    /**
     * Folds every field that equals checks into the result with the usual multiply-by-31 step, so
     * equal instances always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + rewardId.hashCode()
        result = 31 * result + displayGiftAmount.hashCode()
        result = 31 * result + selectedCardRatios.hashCode()
        result = 31 * result + otherCardRatios.hashCode()
        result = 31 * result + availableTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClaimInfo(id=$id, rewardId=$rewardId, displayGiftAmount=$displayGiftAmount, selectedCardRatios=$selectedCardRatios, otherCardRatios=$otherCardRatios, availableTime=$availableTime)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(rewardId)
        dest.writeString(displayGiftAmount)
        dest.writeStringList(selectedCardRatios)
        dest.writeStringList(otherCardRatios)
        dest.writeLong(availableTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClaimInfo> = object : Parcelable.Creator<ClaimInfo> {
            // Each read is forced non-null with !!, so a parcel holding null in any String or list
            // slot throws NullPointerException here.
            override fun createFromParcel(source: Parcel): ClaimInfo {
                return ClaimInfo(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                    source.readLong()
                )
            }

            override fun newArray(size: Int): Array<ClaimInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Passes the DTO's fields by position in constructor order.
         */
        fun fromDto(claimInfoDto: ClaimInfoDto): ClaimInfo {
            return claimInfoDto.run {
                ClaimInfo(
                    id,
                    rewardId,
                    displayGiftAmount,
                    selectedCardRatios,
                    otherCardRatios,
                    availableTime
                )
            }
        }
    }
}
