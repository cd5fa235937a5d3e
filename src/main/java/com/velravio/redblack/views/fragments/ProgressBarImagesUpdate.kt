/*
 * Requests game availability, then, only while context and binding exist, passes string-resource
 * keys to setDynamicImagesAsBitmap on the background and card-group views.
 */
package com.velravio.redblack.views.fragments

import com.velravio.aggregator.R

internal suspend fun RedBlackFragment.updateProgressBarImages(){
    viewModel?.gameAvailableStatus()
    context?: return
    val binding = binding?:return
    binding.ivBackground.setDynamicImagesAsBitmap(getString(R.string.key_table_android_png))
    binding.ivCardsGroup.setDynamicImagesAsBitmap(getString(R.string.key_cards_group_png))
}
