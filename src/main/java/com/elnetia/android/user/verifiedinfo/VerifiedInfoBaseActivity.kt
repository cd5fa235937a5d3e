/*
 * Gives the verified-info screens a view-model factory. Each create call builds a Retrofit client
 * on the configured base URL with Gson conversion, makes the repository's Api from it, and wraps
 * the repository in a VerifiedInfoViewModel tied to the application context.
 */
package com.elnetia.android.user.verifiedinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.elnetia.android.activity.BaseActivity2
import com.elnetia.standin.StandIn
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import zh.VerifiedInfoRepository

/** The verified-information screen's base: its view model comes with the repository on the back end's base URL. */
abstract class VerifiedInfoBaseActivity : BaseActivity2() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                val api = Retrofit.Builder().baseUrl(StandIn.baseUrl())
                    .addConverterFactory(GsonConverterFactory.create()).build()
                    .create(VerifiedInfoRepository.Api::class.java)
                // The requested modelClass is ignored and a VerifiedInfoViewModel always comes
                // back, so only that type may be asked of this factory.
                return VerifiedInfoViewModel(applicationContext, VerifiedInfoRepository(api)) as T
            }
        }
}
