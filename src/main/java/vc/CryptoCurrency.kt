package vc

/** The crypto currencies the wallet takes; UNDEFINED for any other code. */
enum class CryptoCurrency(val code: String) {
    BTC("BTC"),
    ETH("ETH"),
    USDT("USDT"),
    USDC("USDC"),
    TRX("TRX"),
    LTC("LTC"),
    UNDEFINED("");

    companion object {
        @JvmStatic
        fun fromCode(code: String?): CryptoCurrency =
            values().firstOrNull { it != UNDEFINED && it.code.equals(code, ignoreCase = true) } ?: UNDEFINED
    }
}
