/*
 * Holds one cave's symbol configurations, each pairing a multiplier with a found flag.
 */
package com.velravio.goldmine.collections.domain.model

data class CaveConfiguration(val symbolConfigurationList: List<SymbolConfiguration>)
