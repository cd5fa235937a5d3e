package com.elnetia.android.home

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import cc.ConfigFlags
import cl.DeleteOrdersUseCase
import cl.FilterWinningUseCase
import cl.SwipeToDeleteTipsUseCase
import com.elnetia.android.activity.BaseActivity
import com.elnetia.android.auth.AccountHelper
import com.elnetia.plugin.elmelio.dravenor.ui.DraveNorSharedViewModel
import di.AppRouter
import history.BetHistoryViewModel

/**
 * The bet-history screen's base, in place of Hilt's generated one (no Hilt processor runs here): injects the image
 * loader, the account and its currency before the screen is created, and makes the screen's view models (the
 * header's, and the one its history pages share).
 */
abstract class Hilt_DraveNorActivity : BaseActivity() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory {
            initializer { BetHistoryViewModel() }
            initializer {
                DraveNorSharedViewModel(
                    DeleteOrdersUseCase(),
                    FilterWinningUseCase(applicationContext),
                    SwipeToDeleteTipsUseCase(applicationContext),
                )
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        (this as DraveNorActivity).let {
            it.imageService = AppRouter.getImageService()
            it.accountHelper = AccountHelper.getInstance()
            it.trimmedCurrency = ConfigFlags.currencyCode().trim()
        }
        super.onCreate(savedInstanceState)
    }
}
