/*
 * Ties a screen to one view model. While the view is at least STARTED, each state goes to
 * renderState and each event to onSideEffect. Both collections end with the view. A single
 * blocking progress dialog is shown and hidden around requests and dismissed with the view.
 */
package com.elnetia.android.account.international.registration.email

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.elnetia.android.account.international.AccountBaseFragment
import ji.ViewEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import viewmodel.BaseViewModel

/** A screen of one view model: it renders each state and handles each event while its view is up. */
abstract class BaseViewModelFragment<S, VM : BaseViewModel<*, S>>(@LayoutRes layout: Int) : AccountBaseFragment(layout) {

    /**
     * Subclasses supply the view model; it is read in onViewCreated, so it must be ready by then.
     */
    abstract val viewModel: VM

    /**
     * Null means no progress dialog is showing.
     */
    private var loading: Dialog? = null

    abstract fun renderState(viewState: S)

    abstract fun onSideEffect(sideEffect: ViewEvent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val lifecycle = viewLifecycleOwner.lifecycle
        viewModel.stateFlow.flowWithLifecycle(lifecycle).onEach(::renderState).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.events.flowWithLifecycle(lifecycle).onEach(::onSideEffect).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * A dialog still showing when its window goes away would leak that window, so it is dismissed
     * before the view is destroyed.
     */
    override fun onDestroyView() {
        hideLoading()
        super.onDestroyView()
    }

    fun showLoading() {
        // A second call keeps the one dialog, so a single hideLoading closes it.
        if (loading != null) return
        // Not cancelable: neither the back key nor a touch outside closes it. Only hideLoading or
        // the view's end does.
        loading = AlertDialog.Builder(requireContext())
            .setView(ProgressBar(requireContext()))
            .setCancelable(false)
            .show()
    }

    fun hideLoading() {
        loading?.dismiss()
        loading = null
    }

    fun showDialog(title: String, message: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(title.ifEmpty { null })
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
