package com.elnetia.android.tiersystem

import com.google.gson.annotations.SerializedName

/** The loyalty tiers, lowest first; [value] is the level the back end sends. */
enum class TierLevel(val value: Int) {
    @SerializedName("0") ZERO(0),
    @SerializedName("1") ONE(1),
    @SerializedName("2") TWO(2),
    @SerializedName("3") THREE(3),
    @SerializedName("4") FOUR(4),
    @SerializedName("5") FIVE(5);

    companion object {
        @JvmStatic
        fun of(value: Int): TierLevel = values().firstOrNull { it.value == value } ?: ZERO
    }
}
