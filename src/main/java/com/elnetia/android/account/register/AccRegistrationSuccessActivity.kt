/*
 * Builds its view model through a hand-written factory so that the model gets an
 * ActivityRepository, and asks it for campaigns each time onCreate runs. The campaign line shows
 * the title of whatever activityItem holds, and hides while it holds null.
 */
package com.elnetia.android.account.register

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renvato.app.android.R
import promotion.ActivityRepository

/** Tells the new user that the account is open, with the running campaign they may join; continue closes it. */
class AccRegistrationSuccessActivity : AppCompatActivity() {

    private val viewModel: RegisterSuccessViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = RegisterSuccessViewModel(ActivityRepository()) as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_registration_success)
        requireViewById<Button>(R.id.registration_success_continue).setOnClickListener {
            // RESULT_OK tells the opener that the user went on from here. Leaving by back keeps
            // the default RESULT_CANCELED.
            setResult(RESULT_OK)
            finish()
        }
        val campaign = requireViewById<TextView>(R.id.registration_success_campaign)
        viewModel.activityItem.observe(this) {
            campaign.text = it?.title
            campaign.visibility = if (it == null) View.GONE else View.VISIBLE
        }
        viewModel.fetchCampaigns()
    }
}
