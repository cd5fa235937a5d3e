package com.velravio.talrivik.data.dto

/** The extra balls of a settled bet. */
data class SBExtraBallRequest(val betId: Int)
