/*
 * A typed message carrying a user's CCF check result, kept from shrinking.
 */
package com.elnetia.android.zensafen.data.model

import androidx.annotation.Keep

@Keep
data class CCFMessage(val type: String, val data: CCFInfo) {
    @Keep
    data class CCFInfo(val userId: String, val isUserCCFCheckPass: Boolean)
}
