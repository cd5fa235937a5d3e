package com.velravio.quamera.views.fbg

import com.velravio.commons.models.GiftItem

/** What the free-bet gift sheet tells its screen: it is shown, it is closed, a gift is to be used. */
interface FHuntFbgCallbacks {
    fun onDialogVisible()
    fun onDialogClosed()
    fun onGiftUseClicked(gift: GiftItem)
}
