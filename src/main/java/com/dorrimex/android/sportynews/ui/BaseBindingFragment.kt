/*
 * Gives each media screen a view binding that lives from onCreateView to onDestroyView. Hooks run
 * in a fixed order: onInitBinding right after inflation, then initViews and initObservers once the
 * view exists, and finally onReleaseBinding just before the binding is dropped. Reading binding
 * outside that span throws IllegalStateException.
 */
package com.dorrimex.android.sportynews.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * A media screen with its view binding, alive from onCreateView to onDestroyView; its view models come from the
 * media screens' factory.
 */
abstract class BaseBindingFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : Fragment() {

    private var viewBinding: VB? = null

    protected val binding: VB
        get() = checkNotNull(viewBinding) { "binding used outside the view's lifetime" }

    /**
     * A new factory is built on every read from requireContext, so view models must be requested
     * while the fragment is attached.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = SportyMediaViewModelFactory(requireContext())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container is passed only for layout parameters; the fragment system adds the
        // returned root itself.
        viewBinding = inflate(inflater, container, false)
        onInitBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
    }

    override fun onDestroyView() {
        // Subclasses release their resources while the binding is still set. It is nulled only
        // after super, so nothing holds the old views.
        onReleaseBinding()
        super.onDestroyView()
        viewBinding = null
    }

    open fun initViews() {}

    open fun initObservers() {}

    open fun onInitBinding() {}

    open fun onReleaseBinding() {}
}
