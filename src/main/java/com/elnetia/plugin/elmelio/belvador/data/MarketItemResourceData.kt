/*
 * Bundles color and drawable resource ids for styling a market item, each with a default.
 */
package com.elnetia.plugin.elmelio.belvador.data

import com.renvato.app.android.R

data class MarketItemResourceData(
    val itemTextColor: Int = R.color.text_type2_primary,
    val itemBgRes: Int = R.drawable.spr_quick_market_select_color,
    val itemTitleColorRes: Int = R.color.text_type2_primary,
)
