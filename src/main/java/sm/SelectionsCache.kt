package sm

import xl.DorroTia

/** The selections last handed to the bet slip (from a booking code or a ticket), kept until the slip takes them. */
class SelectionsCache {
    @Volatile
    private var selections: List<DorroTia> = emptyList()

    fun put(selections: List<DorroTia>) {
        this.selections = selections.toList()
    }

    fun get(): List<DorroTia> = selections
}
