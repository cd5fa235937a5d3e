/*
 * Asks the view model to fetch promotional gifts and returns nothing.
 */
package com.velravio.quamera.views

internal fun QuameRaBase.loadPromotionalGifts() {
    fhViewModel.getPromotionalGifts()
}
