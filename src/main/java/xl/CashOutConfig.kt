package xl

/**
 * The cash-out settings of the signed-in account; screens that wait for them register a callback,
 * which runs once they are in place.
 */
class CashOutConfig private constructor() {

    /** Runs when the settings are in place. */
    interface Callback {
        fun setFinishOnCallback()
    }

    private val listeners = mutableListOf<Callback>()

    private var loaded = false

    /** The cash-out confirmation's title and message, as the settings give them; none until they are in place. */
    private var dialogTitle: String? = null
    private var dialogMessage: String? = null

    fun getDialogTitle(): String? = dialogTitle

    fun getDialogMessage(): String? = dialogMessage

    fun addListener(callback: Callback) {
        if (callback !in listeners) listeners.add(callback)
        if (loaded) callback.setFinishOnCallback()
    }

    fun removeListener(callback: Callback) {
        listeners.remove(callback)
    }

    /** The settings are in place: every registered callback runs. */
    fun notifyLoaded() {
        loaded = true
        listeners.toList().forEach { it.setFinishOnCallback() }
    }

    companion object {
        private val instance = CashOutConfig()

        @JvmStatic
        fun getInstance(): CashOutConfig = instance
    }
}
