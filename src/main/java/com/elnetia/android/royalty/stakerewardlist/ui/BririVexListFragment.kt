/*
 * Shows one page of the stake-reward list from a per-page view model. Its repository comes from
 * the activity's RewardListViewModel, so every page reads the same rewards. Four view-model flows
 * drive the page: rewardList fills the adapter, claimable enables or disables the claim buttons,
 * claimInfo opens the scratch-card screen, and claimMessage shows toasts. Each row's claim button
 * calls back into the view model, and the outcome returns through those flows.
 */
package com.elnetia.android.royalty.stakerewardlist.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.royalty.claimreward.ClaimRewardActivity
import com.elnetia.android.royalty.data.LoyaltyApiService
import com.elnetia.android.royalty.stakerewardlist.ui.viewmodel.BririVexListViewModel
import com.renvato.app.android.R
import common.showToast
import di.AmountFormatter
import ig.UserAccount
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kg.ClaimRewardUseCase
import kg.GetBririVexListUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lg.BririVexInfo
import v7.Resource
import viewmodel.RewardListViewModel

/**
 * A page of the stake-reward list: the user's weekly rewards (all, or those waiting to be claimed); a claimable one's
 * claim button claims it and opens its scratch cards.
 */
class BririVexListFragment : Fragment() {

    /**
     * Read from the arguments that newInstance sets; requireArguments throws if the fragment was
     * made any other way.
     */
    private val claimableOnly: Boolean get() = requireArguments().getBoolean(KEY_CLAIMABLE_ONLY)

    private val viewModel: BririVexListViewModel by viewModels {
        viewModelFactory {
            initializer {
                // the pages share the screen's rewards, so that a claim here refreshes the banner and the other page
                val repo = ViewModelProvider(requireActivity())[RewardListViewModel::class.java].repo
                BririVexListViewModel(GetBririVexListUseCase(repo), ClaimRewardUseCase(LoyaltyApiService.create(), repo), repo)
            }
        }
    }

    /**
     * Held by the fragment rather than the view, so it keeps its rewards when the view is rebuilt.
     * It is attached to each new RecyclerView in onCreateView.
     */
    private val adapter = RewardAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.stake_reward_list_page, container, false)
        view.findViewById<RecyclerView>(R.id.rv_rewards)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BririVexListFragment.adapter
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val empty = view.findViewById<TextView>(R.id.tv_no_rewards)!!
        // Collected only while the view is at least started, and cancelled with the view. Loading
        // and error values leave the last list on screen. On the claimable page, three rewards
        // with one claimable show that one row, and an empty result shows the no-rewards text.
        viewModel.rewardList.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            if (it is Resource.Success) {
                val rewards = if (claimableOnly) it.data.filter(BririVexInfo::isClaimable) else it.data
                adapter.submit(rewards)
                empty.visibility = if (rewards.isEmpty()) View.VISIBLE else View.GONE
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // One flag covers all rows: each change rebinds the whole list to enable or disable every
        // claim button.
        viewModel.claimable.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            adapter.claimable = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.claimInfo.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            startActivity(ClaimRewardActivity.createIntent(requireContext(), it))
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.claimMessage.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            requireContext().showToast(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Loads the rewards only while the list is still Loading, so a rebuilt view reuses a list
        // already loaded. With no signed-in user, the account passed is null.
        if (viewModel.rewardList.value is Resource.Loading) {
            viewModel.setAccount(AccountHelper.getInstance().userId?.let(::UserAccount))
        }
    }

    private inner class RewardAdapter : RecyclerView.Adapter<RewardHolder>() {
        private var rewards: List<BririVexInfo> = emptyList()

        var claimable = true
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * Replaces the whole list and redraws every row.
         */
        fun submit(list: List<BririVexInfo>) {
            rewards = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RewardHolder(LayoutInflater.from(parent.context).inflate(R.layout.stake_reward_item, parent, false))

        override fun getItemCount() = rewards.size

        override fun onBindViewHolder(holder: RewardHolder, position: Int) = holder.bind(rewards[position], claimable)
    }

    private inner class RewardHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val name = view.findViewById<TextView>(R.id.tv_reward_name)!!
        private val period = view.findViewById<TextView>(R.id.tv_reward_period)!!
        private val amount = view.findViewById<TextView>(R.id.tv_reward_amount)!!
        private val status = view.findViewById<TextView>(R.id.tv_reward_status)!!
        private val claim = view.findViewById<Button>(R.id.btn_claim)!!

        fun bind(reward: BririVexInfo, claimable: Boolean) {
            val context = itemView.context
            name.text = reward.name
            // Dates use a fixed US-locale day and month, for example 03 Mar - 09 Mar, built from
            // the reward's from and to millisecond values.
            period.text = DATE.format(Date(reward.from)) + " - " + DATE.format(Date(reward.to))
            val currency = AccountHelper.getInstance().currencyCodeForInt.orEmpty()
            // An ongoing reward shows what it may pay, and any other reward shows its actual
            // amount. With no currency code the leading space is trimmed, so the text is the
            // formatted amount alone.
            val minor = if (reward.status == BririVexInfo.STATUS_ONGOING) reward.potentialReward else reward.actualReward
            amount.text = "$currency ${AmountFormatter.format(minor)}".trim()
            status.setText(
                when (reward.status) {
                    BririVexInfo.STATUS_ONGOING -> R.string.page_loyalty_rewards__ongoing
                    BririVexInfo.STATUS_CLAIMABLE -> R.string.page_loyalty_rewards__claimable
                    else -> R.string.page_loyalty_rewards__claimed
                }
            )
            // Colour and button follow isClaimable rather than status. A visible button stays
            // disabled while the adapter's claimable flag is false.
            status.setTextColor(
                ContextCompat.getColor(
                    context, if (reward.isClaimable) R.color.brand_secondary else R.color.text_type1_secondary,
                )
            )
            claim.visibility = if (reward.isClaimable) View.VISIBLE else View.GONE
            claim.isEnabled = claimable
            claim.setOnClickListener { viewModel.claimReward(reward.id) }
        }
    }

    companion object {
        private const val KEY_CLAIMABLE_ONLY = "claimable_only"
        /**
         * One formatter is shared by every row of every page.
         */
        private val DATE = SimpleDateFormat("dd MMM", Locale.US)

        fun newInstance(claimableOnly: Boolean) = BririVexListFragment().apply {
            arguments = bundleOf(KEY_CLAIMABLE_ONLY to claimableOnly)
        }
    }
}
