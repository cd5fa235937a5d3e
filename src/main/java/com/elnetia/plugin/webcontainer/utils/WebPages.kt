/*
 * Lists the in-app web pages by relative path, each with an optional string resource for its
 * default title. An entry that gives no resource falls back to the help title. VIP_TIER_GUIDE
 * passes null explicitly and so has no default title. defaultTitle resolves the resource against
 * the Resources it is given, and url turns the path into an absolute address.
 */
package com.elnetia.plugin.webcontainer.utils

import android.content.res.Resources
import com.renvato.app.android.R
import te.WebUrlBuilder

/**
 * The default argument applies to any entry that leaves out the second value; for example,
 * HOW_TO_PLAY_DEPOSIT gets the help title.
 */
enum class WebPages(val path: String, private val defaultTitleResId: Int? = R.string.wap_home__help) {

    ABOUT_PRIVACY_POLICY("/m/help/about/privacy-policy", R.string.common_helps__privacy),
    ABOUT_RESPONSIBLE_GAMING("/m/help/about/responsible-gaming", R.string.common_helps__responsible_gaming),
    ABOUT_TERMS_AND_CONDITIONS("/m/help/about/terms-and-conditions", R.string.common_helps__t_and_c),

    HOW_TO_PLAY("/m/help/how-to-play", R.string.common_helps__how_to_play),
    HOW_TO_PLAY_LOYALTY_PROGRAM_WEEKLY_REWARD("/m/help/how-to-play/loyalty-program/weekly-reward",
            R.string.page_loyalty_rewards__loyalty_rewards),
    HOW_TO_PLAY_LOYALTY_PROGRAM_TIER_LEVEL("/m/help/how-to-play/loyalty-program/vip-tier-level"),
    HOW_TO_PLAY_DEPOSIT("/m/help/how-to-play/others/deposit"),
    HOW_TO_PLAY_WITHDRAW("/m/help/how-to-play/others/withdraw"),
    HOW_TO_PLAY_HOW_TO_CASHOUT("/m/help/how-to-play/others/how-to-cashout"),
    HOW_TO_PLAY_HOW_TO_DEPOSIT("/m/help/how-to-play/others/how-to-deposit"),
    HOW_TO_PLAY_HOW_TO_WITHDRAW("/m/help/how-to-play/others/how-to-withdraw"),
    HOW_TO_PLAY_TRANSACTIONS_HISTORY("/m/help/how-to-play/others/transactions-history"),
    HOW_TO_PLAY_LIVE_SCORE_ALERT("/m/help/how-to-play/others/live-score-alert", R.string.common_helps__live_score_alerts),

    PROMOTIONS("/m/promotions", R.string.common_functions__promotions),
    PROMOTIONS_FLASH_FREEZE("/m/promotions/content/flash_freeze"),

    /**
     * The fragment after # stays inside path and is passed to the URL builder as part of it.
     */
    ACCOUNT_HOW_TO_USE_GIFTS("/m/my_accounts/gifts#/how_to_use_gifts"),

    VIP_TIER_GUIDE("/m/webview/vip_tier/tier_guide", null),
    REGISTRATION_KYC("/m/wv/kyc_collect"),
    MULTI_FACTOR_AUTHENTICATION("/m/me/multi-auth");

    /**
     * Returns null only when the entry's resource id is null, as it is for VIP_TIER_GUIDE.
     */
    fun defaultTitle(res: Resources) = defaultTitleResId?.let { res.getString(it) }

    /**
     * The absolute URL is built from path by WebUrlBuilder, so entries only store the path part.
     */
    fun url(): String = WebUrlBuilder.getUrl(path)
}
