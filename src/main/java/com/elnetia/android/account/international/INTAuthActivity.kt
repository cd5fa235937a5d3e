/*
 * Hosts the international authentication screens in a NavHostFragment and chooses where navigation
 * starts from two boolean intent extras. onCreate reads the extras and passes the host's
 * NavController to openAuthGraph, which either sets the graph at once or, for sign-up, collects
 * country load states from the view model and lets dispatchState set the graph for each one. Back
 * presses are posted to LocalEvents before default handling, and the keyboard is hidden on pause.
 */
package com.elnetia.android.account.international

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.renvato.app.android.R
import com.dorrimex.android.common.extensions.hideKeyboard
import countries.CountryLoadState
import com.elnetia.android.databinding.ActivityIntAuthBinding
import di.ToastUtils
import events.LocalEvent
import events.LocalEvents
import javax.inject.Inject
import kotlinx.coroutines.launch

class INTAuthActivity : BaseActivity() {

    @Inject
    lateinit var localEvents: LocalEvents

    private lateinit var binding: ActivityIntAuthBinding

    private val viewModel: INTAuthViewModel by viewModels()

    private fun openAuthGraph(
        navController: NavController,
        isSignUp: Boolean,
        isForgetPassword: Boolean,
    ) {
        // Forget-password is checked first, so when both extras are true the reset flow wins.
        when {
            isForgetPassword -> {
                val navGraph = navController.navInflater
                    .inflate(R.xml.int_auth_navigation)
                    .apply {
                        setStartDestination(R.id.reset_pwd_confirm_fragment)
                    }
                navController.setGraph(navGraph, null)
            }
            isSignUp -> {
                // For sign-up no graph is set here; it waits until the view model's flow emits a
                // state.
                loadCountries(navController)
            }

            else -> {
                val navGraph = navController.navInflater
                    .inflate(R.xml.int_auth_navigation)
                navController.setGraph(navGraph, null)
            }
        }
    }

    private fun loadCountries(navController: NavController) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.states.collect { state ->
                    dispatchState(navController, state)
                }
            }
        }
    }

    /**
     * Each emission inflates a fresh graph and calls setGraph again, so a repeated collection
     * after the activity comes back to CREATED rebuilds navigation from its start.
     */
    private fun dispatchState(navController: NavController, state: CountryLoadState) {
        val navGraph = navController.navInflater
            .inflate(R.xml.int_auth_navigation)
        when (state) {
            CountryLoadState.FROM_EMAIL -> {
                navGraph.setStartDestination(R.id.registration_graph)
            }
            CountryLoadState.FROM_COUNTRY -> {
                navGraph.setStartDestination(R.id.registration_graph)
            }
            CountryLoadState.FAILED -> {
                ToastUtils.show("Failed to load countries")
                finish()
            }
        }
        navController.setGraph(navGraph, null)
        // The navigate call follows setGraph because the action is resolved against the graph just
        // set; FROM_COUNTRY stays on the start destination.
        if (state == CountryLoadState.FROM_EMAIL) {
            navController.navigate(R.id.to_int_sign_up_email_fragment_no_anim)
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Posted before super so listeners learn of the key before default handling pops or
        // finishes.
        localEvents.post(LocalEvent(LocalEvent.Type.BACK_KEY))
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keepActivity()

        binding = ActivityIntAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val isSignUp = intent.getBooleanExtra("KEY_IS_SIGN_UP", false)
        val isForgetPassword = intent.getBooleanExtra("KEY_IS_FORGET_PASSWORD", false)

        val navHost = supportFragmentManager
            .findFragmentById(R.id.container) as? NavHostFragment
        // If the container is not a NavHostFragment the safe cast gives null and no graph is set.
        navHost?.navController?.run {
            openAuthGraph(this, isSignUp, isForgetPassword)
        }
    }

    override fun onPause() {
        binding.root.hideKeyboard()
        super.onPause()
    }
}
