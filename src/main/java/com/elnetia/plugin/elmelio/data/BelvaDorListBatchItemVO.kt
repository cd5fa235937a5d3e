/*
 * A Gson-mapped item with short JSON keys. Its nullable backing fields are exposed through
 * non-null getters that substitute empty strings, false or the list as stored. isValid requires a
 * non-blank market id, display name and title.
 */
package com.elnetia.plugin.elmelio.data

import com.google.gson.annotations.SerializedName

data class BelvaDorListBatchItemVO(
    @SerializedName("i")
    val mMarketId: String? = null,

    @SerializedName("n")
    val mDisplayName: String? = null,

    @SerializedName("t")
    val mTitle: String? = null,

    @SerializedName("h")
    val mHasSpecifier: Boolean? = false,

    @SerializedName("s")
    val mSpecifierName: String? = null,

    @SerializedName("me")
    val mMarketExtendVOS: ArrayList<MarketExtendVOS> = arrayListOf()
) {
    val marketId: String
        get() = mMarketId.orEmpty()

    val displayName: String
        get() = mDisplayName.orEmpty()

    val title: String
        get() = mTitle.orEmpty()

    /**
     * Splits a comma list, so "a,b" gives [a, b]; an empty title gives [""], not an empty list.
     */
    val titles: List<String>
        get() = if (mTitle != null) mTitle.split(",") else listOf()

    val hasSpecifier: Boolean
        get() = mHasSpecifier ?: false

    val specifierName: String
        get() = mSpecifierName.orEmpty()

    val marketExtendVOS: List<MarketExtendVOS>
        get() = mMarketExtendVOS

    fun isValid(): Boolean {
        return mMarketId.isNullOrBlank().not() &&
                mDisplayName.isNullOrBlank().not() &&
                mTitle.isNullOrBlank().not()
    }
}
