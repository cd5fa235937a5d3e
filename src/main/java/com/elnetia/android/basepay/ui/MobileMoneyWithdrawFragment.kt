/*
 * Shows a form for withdrawing to a mobile-money channel and hands all of its logic to
 * TzMultiChannelMobileMoneyWithdrawViewModel. The fragment's arguments carry the audit status,
 * phone and amount limits, and onViewCreated passes them to the view model's initialize. It
 * forwards amount edits and taps to the view model, then renders each LiveData it observes into
 * the binding. The balance is fetched again on every resume.
 */
package com.elnetia.android.basepay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import cc.ConfigFlags
import com.elnetia.android.basepay.PayViewModelFactory
import com.elnetia.android.basepay.ui.viewmodel.TzMultiChannelMobileMoneyWithdrawViewModel
import com.elnetia.android.fragment.BaseFragment
import ec.MobileMoneyWithdrawFragmentBinding
import java.math.BigDecimal

/**
 * Tanzania's withdrawal when the account names no channel (TzWithdrawActivity shows it then): the channel comes from
 * the country's withdrawal channels; the rest of the form is MethodWithdrawFragment's.
 */
class MobileMoneyWithdrawFragment : BaseFragment() {

    /**
     * Scoped to this fragment and built by PayViewModelFactory, so it survives configuration
     * changes while the fragment's own fields do not.
     */
    private val viewModel: TzMultiChannelMobileMoneyWithdrawViewModel by viewModels { PayViewModelFactory() }
    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MobileMoneyWithdrawFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MobileMoneyWithdrawFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // Bundle.getLong returns 0 when the key is absent, so a fragment built without newInstance
        // gets a minimum of 0.
        val min = args.getLong(MethodWithdrawFragment.ARG_MIN)
        // setUp receives the minimum and a callback that passes each amount edit to the view
        // model.
        binding.setUp(this, min) { viewModel.onAmountChanged(it) }
        binding.next.setOnClickListener { viewModel.submitWithdraw() }
        binding.balanceStatus.setOnClickListener { viewModel.refreshAssetsInfo() }

        // The limits become exact BigDecimals with scale 0: a minimum of 500 becomes 500, not
        // 500.0. A missing phone becomes "" and a missing audit status becomes 0.
        viewModel.initialize(
            auditStatus = args.getInt(ARG_AUDIT),
            phone = args.getString(MethodWithdrawFragment.ARG_PHONE).orEmpty(),
            minWithdrawAmount = BigDecimal.valueOf(min),
            maxWithdrawAmount = BigDecimal.valueOf(args.getLong(MethodWithdrawFragment.ARG_MAX)),
        )
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed, even
        // if the fragment lives on.
        viewModel.channelInfo.observe(viewLifecycleOwner) { binding.showChannel(it) }
        viewModel.displayPhoneLive.observe(viewLifecycleOwner) { binding.phoneText.text = ConfigFlags.formatPhone(it.orEmpty()) }
        viewModel.withdrawInfoLive.observe(viewLifecycleOwner) { binding.showWithdrawInfo(this, it) }
        viewModel.balanceLive.observe(viewLifecycleOwner) { binding.balanceText.text = it.balanceText }
        viewModel.amountInputLive.observe(viewLifecycleOwner) { binding.showAmount(it) }
        viewModel.errorStateLive.observe(viewLifecycleOwner) { binding.showLoadState(it) }
        // A null value counts as false, both here and for canSubmitLive below.
        viewModel.submittingLive.observe(viewLifecycleOwner) { binding.next.setLoading(it == true) }
        viewModel.canSubmitLive.observe(viewLifecycleOwner) { binding.next.isEnabled = it == true }
        // LiveData gives its last value to each new observer, so the result is shown only when
        // consume() returns something.
        viewModel.submitResultLive.observe(viewLifecycleOwner) { event -> event?.consume()?.let { showResult(this, it) } }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the balance is fetched again after the user comes back from
        // another screen.
        viewModel.refreshAssetsInfo()
    }

    companion object {
        /**
         * The other keys are shared with MethodWithdrawFragment, so both fragments write and read
         * their arguments the same way.
         */
        private const val ARG_AUDIT = "auditStatus"

        @JvmStatic
        fun newInstance(auditStatus: Int, phone: String, minAmount: Long, maxAmount: Long, supportAd: Boolean) =
            MobileMoneyWithdrawFragment().apply {
                // Fragment arguments are restored when the fragment is recreated, so onViewCreated
                // can always read them.
                arguments = Bundle().apply {
                    putInt(ARG_AUDIT, auditStatus)
                    putString(MethodWithdrawFragment.ARG_PHONE, phone)
                    putLong(MethodWithdrawFragment.ARG_MIN, minAmount)
                    putLong(MethodWithdrawFragment.ARG_MAX, maxAmount)
                    putBoolean(MethodWithdrawFragment.ARG_AD, supportAd)
                }
            }
    }
}
