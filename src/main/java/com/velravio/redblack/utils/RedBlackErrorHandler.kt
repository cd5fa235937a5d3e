/*
 * Maps server error codes to message strings, and dialog action names to the codes they handle,
 * merging red-black's entries with the tables ErrorHandler provides; each merged table is built
 * once, on first use.
 */
package com.velravio.redblack.utils

import com.velravio.aggregator.R
import com.velravio.commons.utils.ErrorHandler

/** Red-black's error codes (a stake the server refuses, a turn out of order) with the shared ones. */
object RedBlackErrorHandler : ErrorHandler() {
    private val messages: HashMap<Int, Int> by lazy {
        // Red-black codes go in first and the shared ones after, so for a code in both, the shared
        // message wins.
        hashMapOf(
            40000 to R.string.redblack_err_40000,
            80001 to R.string.redblack_err_80001,
            80002 to R.string.redblack_err_80002,
            80003 to R.string.redblack_err_80003,
            80009 to R.string.redblack_err_80009,
            50000 to R.string.redblack_err_50000,
        ).apply { putAll(super.getErrorMessage()) }
    }

    private val actions: HashMap<String, ActionDetails> by lazy {
        // Starts from a copy of the shared action table, so each put below replaces a shared
        // action of the same name.
        HashMap(super.getErrorActionTypes()).apply {
            put("Exit", ActionDetails(listOf(50000), R.string.label_dialog_exit))
            put("Restart", ActionDetails(listOf(80003), R.string.label_dialog_restart))
            put("OK", ActionDetails(listOf(40000), R.string.label_dialog_ok))
            put("Add Money", ActionDetails(listOf(80009), R.string.label_dialog_add_money))
            // Codes 80001 and 80002 share one action.
            put("Exit_Dialog", ActionDetails(listOf(80001, 80002), R.string.label_dialog_exit_dialog))
        }
    }

    /**
     * The super calls inside the lazy blocks reach ErrorHandler's tables, not these overrides, so
     * building them does not recurse.
     */
    override fun getErrorMessage(): HashMap<Int, Int> = messages

    override fun getErrorActionTypes(): HashMap<String, ActionDetails> = actions
}
