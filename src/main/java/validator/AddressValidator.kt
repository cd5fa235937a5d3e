package validator

import crypto.NetworkOption
import vc.CryptoCurrency

/** Tells the network of a withdrawal address of [currency]: a TRON (TRC20) or an Ethereum (ERC20) address. */
class AddressValidator(private val currency: CryptoCurrency) {

    fun validate(address: String): NetworkOption {
        val value = address.trim()
        val network = when {
            TRON.matches(value) && currency in TRON_CURRENCIES -> "TRC20"
            ETHEREUM.matches(value) && currency in ETHEREUM_CURRENCIES -> "ERC20"
            else -> null
        }
        return NetworkOption(network != null, network)
    }

    private companion object {
        val TRON = Regex("^T[1-9A-HJ-NP-Za-km-z]{33}$")
        val ETHEREUM = Regex("^0x[0-9a-fA-F]{40}$")
        val TRON_CURRENCIES = setOf(CryptoCurrency.USDT, CryptoCurrency.TRX)
        val ETHEREUM_CURRENCIES = setOf(CryptoCurrency.USDT, CryptoCurrency.USDC, CryptoCurrency.ETH)
    }
}
