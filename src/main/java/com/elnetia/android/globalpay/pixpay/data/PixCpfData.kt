/*
 * Holds CPF KYC state: masked CPF, pending approval and the required tier.
 */
package com.elnetia.android.globalpay.pixpay.data

data class PixCpfData(
    val meetsKyc: Boolean?,
    val maskedCpf: String?,
    val minRequiredKycTierLevel: Int,
    val kycPendingApproval: Boolean?,
)
