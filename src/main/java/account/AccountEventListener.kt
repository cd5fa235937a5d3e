package account

/** Told by VelraVioManager when the main app's account changes. */
interface AccountEventListener {
    fun onAccountChanged(account: UserAccount?)

    fun onAccountEvent(event: AccountChangeEvent)
}
