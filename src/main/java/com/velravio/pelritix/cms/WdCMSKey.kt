package com.velravio.pelritix.cms

/**
 * Single shared instance of the wheel-and-deal CMS key set.
 */
internal object WdCMSKey : WdCMSSet()
