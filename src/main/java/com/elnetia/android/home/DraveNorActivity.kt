/*
 * Shows the bet history screen: onCreate inflates the layout, hands the view model to the binder,
 * wires the header back button and loads the account avatar, with default_avatar passed for both
 * fallback drawables. The balance line is rebuilt on each account info update, as a formatted
 * amount or a mask depending on the account's show-balance setting, and is shown with the injected
 * currency.
 */
package com.elnetia.android.home

import com.elnetia.android.auth.AccountHelper
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.renvato.app.android.R
import com.elnetia.android.service.AssetsInfo
import com.elnetia.android.service.IGetAccountInfo
import com.elnetia.android.service.IRequireAccount
import com.elnetia.android.service.ImageService
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityBetHistoryBinding
import history.BetHistoryBinder
import history.BetHistoryViewModel
import javax.inject.Inject
import util.toAmountText

@AndroidEntryPoint
class DraveNorActivity : Hilt_DraveNorActivity(), IRequireAccount, IGetAccountInfo  {
    private lateinit var binding: ActivityBetHistoryBinding
    private val viewModel: BetHistoryViewModel by viewModels()
    private val viewModelBinder = BetHistoryBinder(this)

    @Inject lateinit var imageService: ImageService
    @Inject lateinit var accountHelper: AccountHelper
    @Inject lateinit var trimmedCurrency: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBetHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModelBinder.bind(viewModel)

        binding.run{
            // The method reference fits the click listener because onBackClicked takes the clicked
            // View.
            header.backBtn.setOnClickListener(::onBackClicked)
        }

        imageService.loadImageInto(
            accountHelper.getAvatarUrl(),
            binding.avatar,
            R.drawable.default_avatar,
            R.drawable.default_avatar)
    }

    /**
     * The info argument is not read; the balance here always comes from accountHelper.
     */
    override fun onAccountInfoUpdate(info: AssetsInfo?) {
        val balance = if (accountHelper.isShowBalance()) {
            // A null assets info or a null balance both show as 0L.toAmountText().
            accountHelper.getAssetsInfo()?.balance?.toAmountText() ?: 0L.toAmountText()
        } else {
            getString(R.string.balance_mask)
        }

        binding.balance.text = getString(R.string.app_common__var_var,  trimmedCurrency, balance)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }
}
