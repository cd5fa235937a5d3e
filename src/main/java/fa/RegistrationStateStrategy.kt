package fa

import com.elnetia.android.widget.RegistrationStateView.ActionValue
import com.elnetia.android.widget.RegistrationStateView.StateValue

/** The registration stages a country shows, and what the widget offers under them. */
interface RegistrationStateStrategy {
    fun stateValue(): StateValue

    fun initialAction(): ActionValue

    fun actionValue(showVerification: Boolean): ActionValue
}
