/*
 * Shows a dialog with one round's fairness proof. When the dialog is created, it subscribes one
 * observer to the view model's fairness LiveData and then asks the server about its round. The
 * observer shows the loader while the request runs and fills the fields on success. The same
 * LiveData can hold an answer for another round, so fill drops any answer whose round id differs.
 * Dismissing the dialog removes the observer, so a closed dialog stops reacting while the fragment
 * lives on.
 */
package com.velravio.pingpong.components

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.velravio.aggregator.R
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.pingpong.remote.models.FairnessResponse
import com.velravio.pingpong.viewmodels.PpCoefficientViewModel
import com.velravio.pingpong.views.adapter.ClientSeedAdapter
import com.velravio.sglibrary.databinding.PpFairnessBinding

/**
 * A past rally's provably-fair proof (opened from a bet history row's fairness button), asked of the server
 * for [roundId]: its server seed, the players' client seeds, their combined hash, the part of it the result
 * is read from and the multiplier it gives. "What is provably fair" opens the explainer.
 */
class ShFairness(
    context: Context,
    private val coefficientViewModel: PpCoefficientViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
    private val roundId: Long,
) : Dialog(context) {
    /**
     * Inflated with the dialog's own inflater when the dialog is constructed, so the binding
     * exists before onCreate sets it as content.
     */
    val binding: PpFairnessBinding = PpFairnessBinding.inflate(layoutInflater)

    /**
     * Kept in a field so the same instance can be removed on dismiss. A success whose body or data
     * is null leaves the fields as they were.
     */
    private val observer = Observer<LoadingState<HTTPResponse<FairnessResponse>>> { state ->
        binding.loader.visibility = if (state.status == Status.RUNNING) View.VISIBLE else View.GONE
        if (state.status == Status.SUCCESS) state.data?.data?.let { fill(it) }
    }

    /**
     * Sizes the window to full screen after show(), once show() has created the dialog's content.
     */
    fun fullDialog(): ShFairness {
        show()
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        binding.roundId.text = context.getString(R.string.sh_fairness_round, roundId.toString())
        binding.close.setOnClickListener { dismiss() }
        binding.provablyFairText.setOnClickListener { WhatProvableContainer(context).fullDialog() }
        // Removal is tied to dismissal, not only to the lifecycle owner, which may outlive this
        // dialog.
        setOnDismissListener { coefficientViewModel.observeFairness().removeObserver(observer) }
        // LiveData hands a new observer its last value, which may belong to an earlier round; the
        // round check in fill drops that value.
        coefficientViewModel.observeFairness().observe(viewLifecycleOwner, observer)
        coefficientViewModel.getFairness(roundId.toString())
    }

    private fun fill(fairness: FairnessResponse) {
        // A null round id in the answer never equals this Long, so such an answer is dropped too.
        if (fairness.roundId != roundId) return
        // The coefficient and the result both show the multiplier through the same coeff string.
        binding.coefficient.text = context.getString(R.string.coeff, fairness.multiplier)
        binding.result.text = context.getString(R.string.coeff, fairness.multiplier)
        binding.serverSeed.text = fairness.serverSeed
        binding.combinedSeed.text = fairness.combinedHash
        binding.hex.text = fairness.hex
        binding.decimal.text = fairness.decimal
        val seeds = fairness.clientSeeds.orEmpty()
        binding.clientSeed.layoutManager = LinearLayoutManager(context)
        // A fresh layout manager and adapter are set on every fill. No seeds give an empty list.
        binding.clientSeed.adapter = ClientSeedAdapter(seeds, context, seeds.size)
    }
}
