package com.elnetia.android.account.international.verify

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import com.elnetia.android.account.international.AccountBaseFragment
import kotlinx.coroutines.flow.Flow

/** The code screen's base: next follows its enable flow and shows the request's loading. */
abstract class BaseVerifyFragment(@LayoutRes layout: Int) : AccountBaseFragment(layout) {

    abstract val nextEnabledFlow: Flow<Boolean>

    abstract val nextButton: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindEnabled(nextEnabledFlow, nextButton)
    }

    /**
     * Opened from an e-mail link, the screen has no earlier step in its flow: back closes the
     * sign-in screen instead of going up.
     */
    protected fun setupEmailMode(emailMode: Boolean) {
        if (!emailMode) return
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        })
    }

    fun showLoading() = setLoading(nextButton, true)

    fun hideLoading() = setLoading(nextButton, false)
}
