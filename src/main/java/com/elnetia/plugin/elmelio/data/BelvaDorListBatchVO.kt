/*
 * A Gson-mapped batch pairing a sport id with its items. isValid needs a non-blank id and at least
 * one item, without checking the items themselves.
 */
package com.elnetia.plugin.elmelio.data

import com.google.gson.annotations.SerializedName

data class BelvaDorListBatchVO(
    @SerializedName("s")
    val mSportId: String? = null,

    @SerializedName("m")
    val mBelvaDorList: List<BelvaDorListBatchItemVO>? = null
) {
    val sportId: String
        get() = mSportId.orEmpty()

    val belvaDorList: List<BelvaDorListBatchItemVO>
        get() = mBelvaDorList.orEmpty()

    fun isValid(): Boolean {
        return mSportId.isNullOrBlank().not() &&
                mBelvaDorList.isNullOrEmpty().not()
    }
}
