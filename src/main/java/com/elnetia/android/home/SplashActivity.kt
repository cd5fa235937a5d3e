/*
 * Drives start-up as a chain of states: checkGeo starts it, and the observer answers each
 * SplashState posted to stateLiveData with the next view-model call. LoginState ends the chain by
 * opening the main screen and finishing. The ad view model loads alongside and only paints the
 * splash image. Both view models are built from the application's AppComponent. The permission
 * launcher's result, whether granted or not, resumes the chain at the sign-in check.
 */
package com.elnetia.android.home

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.elnetia.android.HiltApp
import com.elnetia.android.R
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.home.domain.SplashActivityAdsViewModel
import com.elnetia.android.home.domain.SplashActivityViewModel
import component.AppComponent
import di.AppRouter
import mc.VisitorAnalyticsUseCase
import md.SplashState

/**
 * The launcher: shows the stored splash ad while it checks the caller's country (an unserved country
 * stops here), then the notification permission, then the sign-in state, and opens the main screen
 * (with the sign-in screen on top when no account is signed in).
 */
class SplashActivity : AppCompatActivity() {

    /**
     * Casts the application to HiltApp and its generated component to AppComponent; either cast
     * throws if the running application is of another class.
     */
    private val component: AppComponent
        get() = (application as HiltApp).generatedComponent() as AppComponent

    private val viewModel: SplashActivityViewModel by viewModels {
        viewModelFactory {
            initializer {
                SplashActivityViewModel(
                    application,
                    VisitorAnalyticsUseCase(component.geoCountryApi()),
                    component.preferenceDataStore(),
                )
            }
        }
    }

    private val adsViewModel: SplashActivityAdsViewModel by viewModels {
        viewModelFactory { initializer { SplashActivityAdsViewModel(application, component.adsApiService()) } }
    }

    /**
     * Registered as a field so that it exists before the activity starts, which
     * registerForActivityResult requires. The callback ignores the grant result, so a refusal
     * still moves on to the sign-in check.
     */
    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { viewModel.checkLoginState() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_start)
        val message = findViewById<TextView>(R.id.splash_message)!!
        val adImage = findViewById<ImageView>(R.id.splash_ad)!!

        // Only a non-null ad whose image URL is supported is drawn; otherwise the splash image
        // stays as the layout left it.
        adsViewModel.getAds().observe(this) { ad ->
            if (ad != null && ad.isImageUrlSupported) {
                AppRouter.getImageService().loadImageInto(ad.imgUrl, adImage)
            }
        }
        adsViewModel.loadAd()
        adsViewModel.requestAds()

        // The observers are set before checkGeo at the end, so the first state is not missed. The
        // rationale dialog cannot be cancelled, so every permission path reaches checkLoginState:
        // ok, cancel, a launched request, or any other state string.
        viewModel.stateLiveData.observe(this) { state ->
            when (state) {
                is SplashState.Checking -> message.setText(R.string.splash_checking)
                is SplashState.GeoState ->
                    if (state.supported) {
                        viewModel.checkNotificationPermission(this)
                    } else {
                        message.setText(R.string.splash_country_not_served)
                        message.visibility = View.VISIBLE
                    }
                is SplashState.PermissionState -> when (state.state) {
                    "show_permission_dialog" -> AlertDialog.Builder(this)
                        .setMessage(R.string.splash_notification_rationale)
                        .setPositiveButton(android.R.string.ok) { _, _ -> requestNotificationPermission() }
                        .setNegativeButton(android.R.string.cancel) { _, _ -> viewModel.checkLoginState() }
                        .setCancelable(false)
                        .show()
                    "require_permission" -> requestNotificationPermission()
                    else -> viewModel.checkLoginState()
                }
                is SplashState.LoginState -> openMain(state.needLogin)
            }
        }
        viewModel.checkGeo()
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions go straight to the sign-in check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            viewModel.checkLoginState()
        }
    }

    private fun openMain(needLogin: Boolean) {
        val main = Intent(this, MainActivity::class.java)
        if (needLogin) {
            // startActivities stacks the sign-in screen over the main screen, so leaving sign-in
            // lands on the main screen. The finish below then drops the splash from the back
            // stack.
            startActivities(arrayOf(main, Intent().setClassName(this, AccountHelper.LOGIN_ACTIVITY)))
        } else {
            startActivity(main)
        }
        finish()
    }
}
