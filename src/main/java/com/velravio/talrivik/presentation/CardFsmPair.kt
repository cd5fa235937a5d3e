/*
 * Pairs an SbFSM with card data, the SbFSM as first element.
 */
package com.velravio.talrivik.presentation

import com.velravio.talrivik.domain.SbFSM

private suspend inline fun cardFsmPair(fsm: SbFSM, data: SBCardData) = fsm to data
