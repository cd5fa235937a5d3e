package com.elnetia.android.royalty.stakerewardlist.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.royalty.data.LoyaltyApiService
import di.AppRouter
import hg.BririVexRepo
import viewmodel.RewardListViewModel

/**
 * The stake-reward list's base, in place of Hilt's generated one (no Hilt processor runs here): injects the
 * screen's analytics reporter and makes its view model with the user's rewards.
 */
abstract class Hilt_BririVexListActivity : AppCompatActivity() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory {
            initializer { RewardListViewModel(BririVexRepo(LoyaltyApiService.create()), AccountHelper.getInstance()) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        (this as BririVexListActivity).reportHelperService = AppRouter.analytics()
        super.onCreate(savedInstanceState)
    }
}
