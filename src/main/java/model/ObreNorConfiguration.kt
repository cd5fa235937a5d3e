package model

import com.google.gson.annotations.SerializedName

/**
 * The one-cut setting from the back office: its mode and the lower and upper limits of the one-cut slider.
 */
data class ObreNorConfiguration(
    @SerializedName("modeType") @JvmField var modeType: Int = 0,
    @SerializedName("lowerLimit") @JvmField var lowerLimit: Int = 0,
    @SerializedName("upperLimit") @JvmField var upperLimit: Int = 0,
)
