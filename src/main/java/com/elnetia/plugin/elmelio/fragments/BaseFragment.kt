package com.elnetia.plugin.elmelio.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A base of the sports screens' fragments: inflates [layoutId], binds it with [bind], then sets up the views, the
 * tabs' click listeners and the view-model observers, in that order. The binding lives as long as the view.
 */
abstract class BaseFragment<B : ViewBinding>(
    @LayoutRes layoutId: Int,
    private val bind: (View) -> B,
) : Fragment(layoutId) {

    private var _binding: B? = null
    protected val binding: B get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = bind(view)
        setupViews()
        setupTabClickListeners()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    protected open fun setupViews() {}

    protected open fun setupTabClickListeners() {}

    protected open fun observeViewModel() {}
}
