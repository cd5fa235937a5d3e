/*
 * Checks RegistrationStateViewModel: how its state appears on RegistrationStateView, how the stage
 * names depend on the region code, and how action and state change across calls. The first test
 * builds the view model through the factory and calls showInitial. It then copies stageNames and
 * states onto the widget and reads the three stage labels through the generated binding. The other
 * tests build the view model directly with a region code and inspect the stage-name resource ids.
 */
package com.elnetia.android.account.viewmodel

import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.elnetia.android.account.international.AccountViewModelFactory
import com.elnetia.android.databinding.RegistrationStateViewBinding
import com.elnetia.android.widget.RegistrationStateView
import com.elnetia.android.widget.RegistrationStateView.ActionValue
import com.renvato.app.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RegistrationStateViewModelTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theStagesShowOnTheWidgetWithTheVerificationOffered() {
        val vm = ViewModelProvider(ViewModelStore(), AccountViewModelFactory(context))[RegistrationStateViewModel::class.java]
        vm.showInitial()

        val view = RegistrationStateView(context)
        FrameLayout(context).addView(view)
        val state = vm.state.value!!
        view.setStageNames(state.stageNames)
        view.setStates(state.states)
        // The widget's first child is the root that RegistrationStateViewBinding binds to.
        val b = RegistrationStateViewBinding.bind(view.getChildAt(0))
        assertEquals(listOf("Sign up", "Verify", "Deposit"), listOf(b.stage1Name, b.stage2Name, b.stage3Name).map { it.text.toString() })
        val brand = context.getColor(R.color.brand_secondary)
        val secondary = context.getColor(R.color.text_type1_secondary)
        // Expected colours: the first two stages use brand_secondary and the third uses
        // text_type1_secondary.
        assertEquals(listOf(brand, brand, secondary), listOf(b.stage1Name, b.stage2Name, b.stage3Name).map { it.currentTextColor })
        assertEquals(ActionValue(true), vm.action.value)
    }

    @Test
    fun onlyTheLowerCaseGhanaCodeGetsGhanasIdStage() {
        // "gh" gets the verify_id stage name, while "GH" gets the plain verify one, so the region
        // match is case-sensitive.
        val ghana = RegistrationStateViewModel("gh").apply { showInitial() }
        assertEquals(R.string.registration_state__verify_id, ghana.state.value!!.stageNames.getStage2Name())
        val other = RegistrationStateViewModel("GH").apply { showInitial() }
        assertEquals(R.string.registration_state__verify, other.state.value!!.stageNames.getStage2Name())
    }

    @Test
    fun theFallbackHidesTheVerificationAndAVerificationChangeLeavesTheStagesAsTheyWere() {
        val vm = RegistrationStateViewModel("ng")
        // showVerification sets only action. state stays null because showInitial was never called
        // on this instance.
        vm.showVerification(true)
        assertEquals(ActionValue(true), vm.action.value)
        assertNull(vm.state.value)

        // The fallback turns action to false and fills state, starting with the sign_up stage.
        vm.showFallback()
        assertEquals(ActionValue(false), vm.action.value)
        assertEquals(R.string.registration_state__sign_up, vm.state.value!!.stageNames.getStage1Name())
    }
}
