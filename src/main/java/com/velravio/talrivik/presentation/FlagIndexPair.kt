/*
 * Pairs a boolean flag with an index, flag as first element.
 */
package com.velravio.talrivik.presentation

private suspend inline fun flagIndexPair(flag: Boolean, index: Int) = flag to index
