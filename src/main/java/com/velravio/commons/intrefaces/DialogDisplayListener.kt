package com.velravio.commons.intrefaces

/** A game's host that shows the player's betting-limit dialog (the limit the bet reached). */
interface DialogDisplayListener {
    fun showBettorLimitDialog(limit: Int?)
}
