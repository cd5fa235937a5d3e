/*
 * Shows one page of a pager. It reads its argument bundle, logs the tab event and lists the
 * selections of a booking code that its page view model loads, showing the load error when there
 * is one. A swipe hint shows while the view model allows it and the pager has more than one page.
 * Resuming a page whose position differs from the one the pager opened on tells the view model to
 * hide the hint. newInstance writes the bundle keys that onViewCreated reads back.
 */
package com.elnetia.plugin.personal.ui.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.android.service.ReportHelperService
import com.elnetia.plugin.personal.ui.fragments.data.PersonalCodeDetailPagerFragmentParam
import com.elnetia.plugin.personal.ui.viewmodel.PersonalCodeDetailPagerViewModel
import com.renvato.app.android.R
import di.AppRouter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import personalcode.PersonalCode
import usecase.PersonalCodeDetailLoadCodeUseCase
import usecase.PersonalCodeDetailSwipeControlUseCase
import v7.ApiResponse
import viewmodel.PersonalCodeViewModel

/** One page of the code-detail pager: a booking code's selections, loaded from the back end. */
class PersonalCodeDetailPagerFragment : Fragment(R.layout.fragment_personal_code_detail_page) {

    /**
     * Scoped to this fragment and built with fresh load and swipe-control use cases, so each page
     * loads its own code.
     */
    private val viewModel: PersonalCodeDetailPagerViewModel by viewModels {
        viewModelFactory {
            initializer { PersonalCodeDetailPagerViewModel(PersonalCodeDetailLoadCodeUseCase(), PersonalCodeDetailSwipeControlUseCase()) }
        }
    }
    /**
     * Shared with the hosting activity, so a selection made here is seen by the activity's other
     * screens.
     */
    private val codeViewModel: PersonalCodeViewModel by activityViewModels()
    private val reportHelperService: ReportHelperService = AppRouter.analytics()
    private lateinit var param: PersonalCodeDetailPagerFragmentParam

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // The parameter must have been put in by newInstance; when it is missing, the !! throws
        // here.
        param = BundleCompat.getParcelable(args, ARG_PARAM, PersonalCodeDetailPagerFragmentParam::class.java)!!
        // A missing country or code becomes an empty string and is still passed to loadCode.
        val country = args.getString(ARG_COUNTRY).orEmpty()
        val code = args.getString(ARG_CODE).orEmpty()
        // Logged on each view creation, so a recreated view logs the tab again.
        reportHelperService.logEvent(param.tabType)
        view.requireViewById<TextView>(R.id.code_title).text = getString(R.string.personal_code__title, code)
        val message = view.requireViewById<TextView>(R.id.code_message)
        val adapter = SelectionAdapter()
        view.requireViewById<RecyclerView>(R.id.selection_list).apply {
            layoutManager = LinearLayoutManager(view.context)
            this.adapter = adapter
        }
        // the preselected selection is pointed at once, on the page it was given to
        adapter.pointedAt = param.preSelection?.selectionDesc
        param.preSelection?.let(codeViewModel::selectSelection)
        param.clearPreSelection()

        // Collection stops while the view is below STARTED and starts again when it returns. Each
        // state replaces the whole list, and a state without data empties it.
        viewModel.getCodeState()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                adapter.codes = state.getDataOrNull().orEmpty()
                // The message shows only for a DataResultError; for any other state its text is
                // set to null as well as hidden.
                message.isVisible = state is ApiResponse.DataResultError
                message.text = (state as? ApiResponse.DataResultError)?.message
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        val hint = view.requireViewById<View>(R.id.swipe_hint)
        // The hint shows only when the flow says so and the pager has more than one page. For
        // example, with pages = 1 it stays hidden whatever the flow emits.
        viewModel.getSwipeShow()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { hint.isVisible = it && args.getInt(ARG_PAGES) > 1 }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.getSwipeShowStatus()
        viewModel.loadCode(country, code)
    }

    override fun onResume() {
        super.onResume()
        // the pager resumes only the page shown: one other than the first page shown means the user swiped
        if (param.position != requireArguments().getInt(ARG_INITIAL_PAGE)) viewModel.updateSwipeToHide()
        // Logged on every resume, unlike the tab event, which is logged once per view.
        reportHelperService.logEvent(param.pageType)
    }

    /**
     * Adapter with one TextView row per code, in the order the loaded list gives.
     */
    private class SelectionAdapter : RecyclerView.Adapter<SelectionAdapter.Holder>() {
        /**
         * A row is bold when its outcome equals this text.
         */
        var pointedAt: String? = null
        var codes: List<PersonalCode> = emptyList()
            set(value) {
                field = value
                // Each new list redraws every row; no diffing is done.
                notifyDataSetChanged()
            }

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_personal_code_selection, parent, false) as TextView
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val code = codes[position]
            /**
             * Fills the row's string resource with the event name, market, outcome and odds, in
             * that order.
             */
            holder.text.text = holder.text.context.getString(
                R.string.personal_code__selection, code.eventName, code.market, code.outcome, code.odds
            )
            /**
             * Set both ways because holders are reused; without the NORMAL branch, a recycled bold
             * row would stay bold for another code.
             */
            holder.text.setTypeface(null, if (code.outcome == pointedAt) Typeface.BOLD else Typeface.NORMAL)
        }

        override fun getItemCount() = codes.size
    }

    companion object {
        private const val ARG_PARAM = "param"
        private const val ARG_COUNTRY = "country"
        private const val ARG_CODE = "code"
        private const val ARG_PAGES = "pages"
        private const val ARG_INITIAL_PAGE = "initial_page"

        /**
         * Puts every argument in the bundle, so the fragment gets them back after it is recreated.
         * pages is the pager's page count and initialPage the position it opened on; onViewCreated
         * and onResume read both for the swipe hint.
         */
        fun newInstance(
            param: PersonalCodeDetailPagerFragmentParam,
            country: String,
            code: String,
            pages: Int,
            initialPage: Int,
        ) = PersonalCodeDetailPagerFragment().apply {
            arguments = bundleOf(
                ARG_PARAM to param, ARG_COUNTRY to country, ARG_CODE to code, ARG_PAGES to pages, ARG_INITIAL_PAGE to initialPage,
            )
        }
    }
}
