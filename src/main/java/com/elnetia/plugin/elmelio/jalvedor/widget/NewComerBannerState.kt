package com.elnetia.plugin.elmelio.jalvedor.widget

/** The bet slip's newcomer banner: once loaded, whether the player is a newcomer and the banner is switched on. */
sealed class NewComerBannerState {
    data class Loaded(val isNewComer: Boolean, val isBannerEnabled: Boolean) : NewComerBannerState()
}
