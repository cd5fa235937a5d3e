/*
 * Maps each shared dialog text to a CMS resource, through the single dialogRes helper. Each
 * resource has a key on one page and a string resource as its fallback. The class is open, so a
 * game can override any text and keep the rest.
 */
package com.velravio.component.dialog

import com.velravio.aggregator.R
import com.velravio.seldaria.CMSDetailRecorder
import com.velravio.seldaria.CMSIdRecorder
import com.velravio.seldaria.CMSRes
import com.velravio.seldaria.CMSSet

/**
 * The shared dialogs' texts, on the CMS page of the common dialog messages; each shows its string
 * resource while the CMS has none.
 */
open class DefaultDialogCMS(
    recorder: CMSDetailRecorder = CMSIdRecorder(),
) : CMSSet(recorder), DialogCMS {
    /**
     * Taken from the class literal rather than the runtime class, so every instance and every
     * subclass has the same id.
     */
    override val cmsSetId: Int = DefaultDialogCMS::class.java.hashCode()

    private fun dialogRes(key: String, default: Int): CMSRes =
        createResource(page = PAGE_DIALOG, key = key, default = default)

    override val dialogLogin: CMSRes = dialogRes("login", R.string.sg_dialog_login)
    override val dialogCancel: CMSRes = dialogRes("cancel", R.string.sg_dialog_cancel)
    override val dialogConfirm: CMSRes = dialogRes("confirm", R.string.sg_dialog_confirm)
    override val dialogErrorLogin: CMSRes = dialogRes("error_login", R.string.sg_dialog_error_login)
    override val dialogOk: CMSRes = dialogRes("ok", R.string.sg_dialog_ok)
    override val dialogYesBtn: CMSRes = dialogRes("yes_btn", R.string.sg_dialog_yes)
    override val dialogConfirmBet: CMSRes = dialogRes("confirm_bet", R.string.sg_dialog_confirm_bet)
    override val dialogNoBtn: CMSRes = dialogRes("no_btn", R.string.sg_dialog_no)
    /**
     * Its fallback string is also the fallback of the exit dialog's exit button, which uses a
     * different key.
     */
    override val dialogExit: CMSRes = dialogRes("exit", R.string.sg_dialog_exit)
    override val dialogAddMoneyMessage: CMSRes = dialogRes("add_money_message", R.string.sg_dialog_add_money_message)
    override val dialogOTBMessage: CMSRes = dialogRes("otb_message", R.string.sg_dialog_otb_message)
    override val dialogAddMoneyBtn: CMSRes = dialogRes("add_money_btn", R.string.sg_dialog_add_money)

    /**
     * DefaultRecommendationCMS writes the same page name as a literal.
     */
    companion object {
        const val PAGE_DIALOG = "sg_common_dialog_message"
    }
}
