/*
 * Shows the list of verified-info submissions for a token passed in the launching intent. onCreate
 * inflates the binding and wires the back and home buttons. If the token is blank, it shows the
 * "not verified yet" group and stops there. Otherwise it installs the adapter, observes the view
 * model's submissions and starts a load. Each emission then picks one of four views: loading,
 * error, empty hint or list.
 */
package com.elnetia.android.user.verifiedinfo

import android.os.Bundle
import androidx.activity.viewModels
import com.dorrimex.android.common.extensions.show
import di.AppRouter
import com.elnetia.android.databinding.ActivityVerifiedInfoBinding
import bg.NavTarget
import ph.RouteFactory
import v7.Resource2 as Resource

class VerifiedInfoActivity: VerifiedInfoBaseActivity() {

    private lateinit var binding: ActivityVerifiedInfoBinding
    private val viewModel by viewModels<VerifiedInfoViewModel>()
    /**
     * Read again on every access. A missing extra becomes an empty string, which counts as blank
     * below.
     */
    private val verifyToken: String get() = intent.getStringExtra(EXTRA_VERIFY_TOKEN).orEmpty()

    private fun showNoTokenState():Boolean {
        // Returns true for a blank token, so onCreate returns early and no adapter, observer or
        // load is ever set up.
        return verifyToken.isBlank().also {
            if (it) {
                binding.stateLayout.hide()
                binding.groupNoVerifiedYet.show()
            }
        }
    }

    private fun observeSubmissions() {
        viewModel.submissions.observe(this) { result ->
            binding.stateLayout.hide()
            when (result) {
                Resource.Loading -> binding.stateLayout.showLoading()
                is Resource.Error -> binding.stateLayout.showError()
                is Resource.Success -> {
                    if (result.data.isEmpty()) binding.emptyHint.show()
                    else {
                        (binding.recycler.adapter as? VerifiedInfoAdapter)?.submitList(result.data)
                        binding.recycler.show()
                    }
                }
            }
        }
    }

    private fun setupBackAndHomeClicks() {
        binding.header.backBtn.setOnClickListener { finish() }
        binding.homeButton.setOnClickListener {
            AppRouter.instance.navigate(RouteFactory.create(NavTarget.HOME))
        }
    }

    private fun setupRecyclerView() {
        // Tapping the state layout retries the request
        binding.stateLayout.setOnClickListener {
            binding.stateLayout.showLoading()
            // Retries with the same token; loadSubmissions cancels any load still running.
            viewModel.loadSubmissions(verifyToken)
        }
        binding.recycler.adapter = VerifiedInfoAdapter()
    }

    companion object {
        private const val EXTRA_VERIFY_TOKEN = "EXTRA_VERIFY_TOKEN"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVerifiedInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupBackAndHomeClicks()

        if (showNoTokenState()) return

        setupRecyclerView()
        observeSubmissions()
        viewModel.loadSubmissions(verifyToken)
    }
}
