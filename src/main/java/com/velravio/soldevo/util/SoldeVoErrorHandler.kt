/*
 * Supplies the shared ErrorHandler with this game's two tables: one maps error codes to message
 * string resources, and the other maps dialog action names to the codes that trigger them and a
 * button label resource. Each table is merged with the base class's own table, and the entries
 * here win when a key appears in both. The message table is built when the object is first
 * initialised. The action table is built on the first call to getErrorActionTypes. Both getters
 * return the same stored map on every call, so a caller that changes it changes what later callers
 * see.
 */
package com.velravio.soldevo.util

import com.velravio.aggregator.R
import com.velravio.commons.utils.ErrorHandler

object SoldeVoErrorHandler : ErrorHandler() {

    /**
     * Keys are the code constants and values are string resource IDs. Several codes share one
     * message: six codes (4001, 4002, 4003, 8012, 8015 and 8021) all map to sh_err_8025.
     */
    private val errorMessage: HashMap<Int, Int> =
        hashMapOf(
            SpinToWinHomeConstants.REDBLACK_4000_RANGE_INVALID_BETAMT to R.string.redblack_err_40000,
            SpinToWinHomeConstants.SGRUSH_4001_ROUND_INVALID to R.string.sh_err_8025,
            SpinToWinHomeConstants.SGRUSH_4002_ROUND_INVALID to R.string.sh_err_8025,
            SpinToWinHomeConstants.REDBLACK_8001_INSUFFICIENT_BET_BAL to R.string.redblack_err_80001,
            SpinToWinHomeConstants.REDBLACK_8002_RANGE_INVALID_BETAMT to R.string.redblack_err_80002,
            SpinToWinHomeConstants.REDBLACK_8007_ODDS_CHANGED to R.string.redblack_err_800015,
            SpinToWinHomeConstants.REDBLACK_8009_ZERO_BAL_WALLET to R.string.redblack_err_80009,
            SpinToWinHomeConstants.REDBLACK_8017_NOT_MULTIPLE_OF_0POINT5 to R.string.redblack_err_80017,
            SpinToWinHomeConstants.REDBLACK_8018_MAX_5CASHOUTAMT to R.string.redblack_err_80018,
            SpinToWinHomeConstants.REDBLACK_403_USER_SESSION_TERMINATED to R.string.common_err_403,
            SpinToWinHomeConstants.SH_50000_AFFORDABILITY_CHECK_FAILED to R.string.redblack_err_50000,
            SpinToWinHomeConstants.COMMON_0_UNKNOWN_ERROR to R.string.common_err_unknown,
            SpinToWinHomeConstants.COMMON_MINUS_1_PLACEBET_FAILED to R.string.redblack_err_placebet,
            SpinToWinHomeConstants.SH_9005_GAME_MAINTAINANCE to R.string.game_not_available,
            SpinToWinHomeConstants.SGRUSH_9009_BALANCE_DEPLETED to R.string.sg_rush_wallet_frozen,
            SpinToWinHomeConstants.SGRUSH_4007_INVALID_BETAMT to R.string.sg_rush_error_invalid_bet_amt,
            SpinToWinHomeConstants.SGRUSH_4003_ROUND_INVALID to R.string.sh_err_8025,
            SpinToWinHomeConstants.SGRUSH_8012_INTERNAL_ERROR_OCCURED to R.string.sh_err_8025,
            SpinToWinHomeConstants.SH_8015_DUPLICATE_REQUEST to R.string.sh_err_8025,
            SpinToWinHomeConstants.SH_8021_CACHED_ERROR_RESPONSE to R.string.sh_err_8025,
            SpinToWinHomeConstants.COMMON_8004_TIMEOUT_OCCURED to R.string.evenodd_err_8004,
            SpinToWinHomeConstants.COMMON_8024_BUFFER_LIMIT_EXCEEDED to R.string.error_8024,
            SpinToWinHomeConstants.SGRUSH_MINUS_11_NO_NETWORKS_CONNECTION to R.string.sh_no_internet,
        ).apply {
            // Shared entries are copied in first and the game entries laid back over them, so for
            // any code present in both maps the game-specific message is kept.
            val gameMessages = HashMap(this)
            // This must call super, because the override returns this very property, which has no
            // value yet while its own initializer runs.
            this.putAll(super.getErrorMessage())
            // The result holds game-only codes, base-only codes and game values for any shared
            // codes.
            this.putAll(gameMessages)
        }

    /**
     * Each key names an action. Its ActionDetails pairs the codes that lead to that action with
     * the string resource for the dialog button. "Exit" and "Exit_Dialog" are separate keys with
     * their own labels and code lists.
     */
    private val gameErrorActionTypes: HashMap<String, ErrorHandler.ActionDetails> =
        hashMapOf(
            "Exit" to ErrorHandler.ActionDetails(
                listOf(
                    SpinToWinHomeConstants.SGRUSH_4001_ROUND_INVALID,
                    SpinToWinHomeConstants.SGRUSH_4002_ROUND_INVALID,
                    SpinToWinHomeConstants.SH_50000_AFFORDABILITY_CHECK_FAILED,
                    SpinToWinHomeConstants.SGRUSH_9009_BALANCE_DEPLETED,
                    SpinToWinHomeConstants.SGRUSH_4003_ROUND_INVALID,
                    SpinToWinHomeConstants.SGRUSH_8012_INTERNAL_ERROR_OCCURED,
                    SpinToWinHomeConstants.SH_8015_DUPLICATE_REQUEST,
                    SpinToWinHomeConstants.SH_8021_CACHED_ERROR_RESPONSE,
                ),
                R.string.label_dialog_exit
            ),
            "Restart" to ErrorHandler.ActionDetails(
                listOf(
                    SpinToWinHomeConstants.COMMON_8004_TIMEOUT_OCCURED,
                    SpinToWinHomeConstants.COMMON_8024_BUFFER_LIMIT_EXCEEDED,
                ),
                R.string.label_dialog_restart
            ),
            "Login" to ErrorHandler.ActionDetails(
                listOf(SpinToWinHomeConstants.REDBLACK_403_USER_SESSION_TERMINATED),
                R.string.label_dialog_login
            ),
            "OK" to ErrorHandler.ActionDetails(
                listOf(
                    SpinToWinHomeConstants.REDBLACK_8018_MAX_5CASHOUTAMT,
                    SpinToWinHomeConstants.SH_4009_CASHOUT_LIMIT_EXCEEDED,
                    SpinToWinHomeConstants.SH_4008_CASHOUT_VALUE_LOCKED,
                    SpinToWinHomeConstants.SGRUSH_4007_INVALID_BETAMT,
                    SpinToWinHomeConstants.REDBLACK_8017_NOT_MULTIPLE_OF_0POINT5,
                    SpinToWinHomeConstants.REDBLACK_4000_RANGE_INVALID_BETAMT,
                ),
                R.string.label_dialog_ok
            ),
            "Add Money" to ErrorHandler.ActionDetails(
                listOf(SpinToWinHomeConstants.REDBLACK_8009_ZERO_BAL_WALLET),
                R.string.label_dialog_add_money
            ),
            "TryAgain" to ErrorHandler.ActionDetails(
                listOf(
                    SpinToWinHomeConstants.COMMON_MINUS_1_PLACEBET_FAILED,
                    SpinToWinHomeConstants.COMMON_0_UNKNOWN_ERROR,
                    SpinToWinHomeConstants.REDBLACK_8007_ODDS_CHANGED,
                    SpinToWinHomeConstants.SGRUSH_MINUS_11_NO_NETWORKS_CONNECTION,
                ),
                R.string.label_dialog_tryagain
            ),
            "Exit_Dialog" to ErrorHandler.ActionDetails(
                listOf(
                    SpinToWinHomeConstants.SH_9005_GAME_MAINTAINANCE,
                    SpinToWinHomeConstants.REDBLACK_8001_INSUFFICIENT_BET_BAL,
                    SpinToWinHomeConstants.REDBLACK_8002_RANGE_INVALID_BETAMT,
                ),
                R.string.label_dialog_exit_dialog
            ),
        )

    /**
     * The map is built once, on first access, and the same instance is reused after that. Building
     * it lazily means the base class's table is read only when it is first needed, not during
     * object initialisation.
     */
    private val mergedErrorActionTypes: HashMap<String, ErrorHandler.ActionDetails> by lazy {
        val hashMap: HashMap<String, ErrorHandler.ActionDetails> = HashMap()
        // The base entries go in first, so any game key with the same name replaces the whole base
        // entry. If the base also had "OK", for example, its code list would be dropped rather
        // than merged with this one.
        hashMap.putAll(super.getErrorActionTypes())
        hashMap.putAll(gameErrorActionTypes)
        hashMap
    }

    override fun getErrorMessage(): HashMap<Int, Int> {
        // This returns the map built at initialisation and never rebuilds it.
        return errorMessage
    }

    override fun getErrorActionTypes(): HashMap<String, ErrorHandler.ActionDetails> {
        // The first call triggers the lazy merge, and later calls return the same map.
        return mergedErrorActionTypes
    }

}
