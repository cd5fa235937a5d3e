/*
 * Provides a singleton StackerCmsSet instance that is usable without construction.
 */
package com.velravio.stacker.presentation.cms

internal object StackerCmsKey : StackerCmsSet()
