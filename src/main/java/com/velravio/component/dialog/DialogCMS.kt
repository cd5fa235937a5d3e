/*
 * Defines a contract of twelve read-only CMSRes properties that implementers supply, one per
 * dialog entry.
 */
package com.velravio.component.dialog

import com.velravio.seldaria.CMSRes

/**
 * None of these vals has a default, so every implementing class must define all twelve.
 */
interface DialogCMS {
    val dialogLogin: CMSRes
    val dialogCancel: CMSRes
    val dialogConfirm: CMSRes
    val dialogErrorLogin: CMSRes
    val dialogOk: CMSRes
    val dialogYesBtn: CMSRes
    val dialogConfirmBet: CMSRes
    val dialogNoBtn: CMSRes
    val dialogExit: CMSRes
    val dialogAddMoneyMessage: CMSRes
    val dialogOTBMessage: CMSRes
    val dialogAddMoneyBtn: CMSRes
}
