/*
 * Names a round by its id, for fetching its limits or ending it.
 */
package com.velravio.redblack.remote.models

data class RoundRequest(val roundId: String?)
