/*
 * Load-more has three states: None, Loading and Enable, each a data object.
 */
package com.velravio.beldanix.conponent.bethsitory

sealed interface RCLoadMoreState {
    data object None : RCLoadMoreState
    data object Loading : RCLoadMoreState
    data object Enable : RCLoadMoreState
}
