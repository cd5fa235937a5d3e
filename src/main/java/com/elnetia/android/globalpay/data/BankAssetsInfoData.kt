/*
 * Holds an optional list of AssetsTypeData, where null and an empty list are different states.
 */
package com.elnetia.android.globalpay.data

data class BankAssetsInfoData(val assetTypeList: List<AssetsTypeData>?)
