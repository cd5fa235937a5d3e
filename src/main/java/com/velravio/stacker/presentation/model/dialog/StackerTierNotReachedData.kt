/*
 * Sealed set of payloads that TierNotReached carries in its data field.
 */
package com.velravio.stacker.presentation.model.dialog

sealed class StackerTierNotReachedData
