/*
 * Holds bet amount limits as strings, with a default value.
 */
package com.velravio.pelritix.ui

data class WDAmountState (val max:String = "0.0",
                          val min:String = "0.0",
                          val value:WDAmountValueState = WDAmountValueState.BetAmount())
