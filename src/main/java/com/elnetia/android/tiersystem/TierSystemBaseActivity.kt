package com.elnetia.android.tiersystem

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.tiersystem.ui.TierLevelUpgradeViewModel
import com.elnetia.android.tiersystem.ui.TierSystemGuideViewModel
import loyalty.LoyaltyViewModel
import zg.TierSystemUseCase

/** The tier screens' base: makes their view models on the app's one tier system, and injects the guide's country. */
abstract class TierSystemBaseActivity : AppCompatActivity() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory {
            initializer { TierLevelUpgradeViewModel(TierSystemUseCase.getInstance()) }
            initializer { TierSystemGuideViewModel(TierSystemUseCase.getInstance()) }
            initializer { LoyaltyViewModel() }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        (this as? TierSystemGuideActivity)?.countryCode = AccountHelper.getInstance().countryCode.orEmpty()
        super.onCreate(savedInstanceState)
    }
}

/** The level-upgraded page's name for the same base. */
typealias BaseTierActivity = TierSystemBaseActivity
