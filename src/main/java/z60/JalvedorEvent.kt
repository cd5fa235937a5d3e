package z60

import com.elnetia.android.data.ElroRo

/**
 * The bet slip's one-off events: a self-exclusion to show (one that ends the session, or one that only leaves the
 * simulated mode), or bet-now's choice of the multiple ([BetNow.value] true) or the singles.
 */
sealed class JalvedorEvent {
    class Exclusion(val alerts: List<ElroRo>) : JalvedorEvent()

    class ExclusionFinish(val alerts: List<ElroRo>) : JalvedorEvent()

    class BetNow(val value: Boolean) : JalvedorEvent()
}
