package com.velravio.quamera.views.chips.adapter

/** What the stake chips tell their screen: a chip was picked. */
interface FHuntDraveNorCallbacks {
    fun onChipSelected(amount: Double)
}
