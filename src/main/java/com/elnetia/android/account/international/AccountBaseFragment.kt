package com.elnetia.android.account.international

import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.elnetia.android.widget.ProgressButton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * What the account screens share: their view models come from the account factory, a flow
 * enables their main button, and that button shows the loading state of a request.
 */
abstract class AccountBaseFragment(@LayoutRes layout: Int) : Fragment(layout) {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AccountViewModelFactory(requireContext())

    protected fun bindEnabled(flow: Flow<Boolean>, button: View) {
        flow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { button.isEnabled = it }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    protected fun setLoading(button: View, loading: Boolean) {
        (button as? ProgressButton)?.setLoading(loading)
    }
}
