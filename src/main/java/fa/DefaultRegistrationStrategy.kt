/*
 * Builds the registration widget's value from three string resources, marking stage one and its
 * progress completed and stage two started. The action flag passes straight into ActionValue, with
 * true at first. Subclasses change only the middle stage name.
 */
package fa

import com.elnetia.android.widget.RegistrationStateView.ActionValue
import com.elnetia.android.widget.RegistrationStateView.RegistrationStates
import com.elnetia.android.widget.RegistrationStateView.StageNames
import com.elnetia.android.widget.RegistrationStateView.StageState
import com.elnetia.android.widget.RegistrationStateView.StateValue
import com.renvato.app.android.R

/** Sign up (done), verify (under way), deposit; the verification step is offered at first. */
open class DefaultRegistrationStrategy : RegistrationStateStrategy {

    /**
     * Read on each stateValue() call, so an override in a subclass is what the widget shows.
     */
    protected open val verifyStageName: Int = R.string.registration_state__verify

    override fun stateValue(): StateValue = StateValue(
        StageNames(R.string.registration_state__sign_up, verifyStageName, R.string.registration_state__deposit),
        RegistrationStates(
            stage1State = StageState.COMPLETED,
            progress1State = StageState.COMPLETED,
            stage2State = StageState.STARTED,
        ),
    )

    /**
     * Goes through actionValue(), so overriding that method also changes the first action.
     */
    override fun initialAction(): ActionValue = actionValue(true)

    override fun actionValue(showVerification: Boolean): ActionValue = ActionValue(showVerification)
}
