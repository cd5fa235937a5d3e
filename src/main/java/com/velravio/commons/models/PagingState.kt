package com.velravio.commons.models

import com.velravio.commons.models.enums.PagingFetchType

/** Where the next page of a bet history starts: its offset and size, and whether it is read from the live or the archived list. */
data class PagingState(val offset: Int, val limit: Int, val fetchType: PagingFetchType)
