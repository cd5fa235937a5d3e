package com.elnetia.plugin.elmelio.data

/** The user's default stake and three quick-add stakes (on the server in units of 1/10000; null when unset). */
class MyFavoriteStake {
    var defaultStake: Double? = null
    var quickAddStake1: Double? = null
    var quickAddStake2: Double? = null
    var quickAddStake3: Double? = null
}
