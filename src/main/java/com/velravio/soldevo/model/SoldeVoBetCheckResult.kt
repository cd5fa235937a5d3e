/*
 * Outcomes of a bet check: success, too many bets, or too much coverage.
 */
package com.velravio.soldevo.model

sealed interface SoldeVoBetCheckResult {
    data object Success : SoldeVoBetCheckResult
    data object FailedExceedBetCount : SoldeVoBetCheckResult
    data object FailedExceedCoverage : SoldeVoBetCheckResult
}
