package crypto

/** Whether an address is valid for the wallet's currency, and on which network ([network] null when it is not). */
data class NetworkOption(val isValid: Boolean, val network: String? = null)
