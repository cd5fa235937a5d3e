package viewmodel

/** Makes what a screen's state sends out (its service) from the state. */
class ViewStateFactory<S, V>(private val block: S.() -> V) {
    fun create(state: S): V = state.block()
}
