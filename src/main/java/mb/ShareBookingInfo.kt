package mb

/** The bet whose booking code is shared. */
data class ShareBookingInfo(val betId: String)
