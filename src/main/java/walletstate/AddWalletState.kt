package walletstate

import crypto.NetworkOption
import viewmodel.ViewStateFactory

/** The add-wallet form: the name and address typed, the network the address is valid on, and a request running. */
data class AddWalletState(
    val name: String,
    val address: String,
    val networkOption: NetworkOption?,
    val isLoading: Boolean,
)

/** What the form lets the user do: add once a name is given and the address is valid, and not while adding. */
data class AddWalletIntent(val addEnabled: Boolean, val showLoading: Boolean)

/** Makes the form's [AddWalletIntent] from its state. */
@Suppress("FunctionName")
fun AddWalletReducer(): ViewStateFactory<AddWalletState, AddWalletIntent> = ViewStateFactory {
    AddWalletIntent(addEnabled = !isLoading && name.isNotBlank() && networkOption?.isValid == true, showLoading = isLoading)
}
