package com.elnetia.android.tiersystem

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.elnetia.android.tiersystem.ui.TierLevelUpgradeViewModel
import zg.TierSystemUseCase

/** The tier screens' base: makes their view models on the app's one tier system. */
abstract class TierSystemBaseActivity : AppCompatActivity() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory {
            initializer { TierLevelUpgradeViewModel(TierSystemUseCase.getInstance()) }
        }
}

/** The level-upgraded page's name for the same base. */
typealias BaseTierActivity = TierSystemBaseActivity
