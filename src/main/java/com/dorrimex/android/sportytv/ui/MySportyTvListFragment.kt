/*
 * Shows a paged list of programs from MyProgramListViewModel, grouped under date headers, with a
 * notification toggle and per-item subscribe and unsubscribe. onViewCreated binds the views,
 * registers the LiveData observers, clears paging state and requests the first page with an empty
 * cursor and size 10. Each Success result stores the returned flag as the next-page cursor and
 * appends its programs to the shared itemGroup. ProgramScrollListener watches for the loading
 * footer, which is only added while flag is non-empty, and posts loadMoreRunnable to fetch the
 * next page. The list builder and the scroll listener share flag, canLoadMore, the item counters,
 * loadedDates and itemGroup, and resetState returns them all to their start values.
 */
package com.dorrimex.android.sportytv.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorrimex.android.common.extensions.formatText
import com.dorrimex.android.common.extensions.hide
import com.dorrimex.android.common.extensions.show
import com.dorrimex.android.sportyfm.databinding.ActionBarContainerBinding
import com.dorrimex.android.sportyfm.databinding.SpmFragmentNotificationListBinding
import com.dorrimex.android.sportytv.data.Program
import com.dorrimex.android.sportytv.data.SportyTvDataStoreData
import com.dorrimex.android.sportytv.viewmodel.MyProgramListViewModel
import com.xwray.groupie.GroupieViewHolder
import itemlist.ItemAdapter
import itemlist.ItemGroup
import itemlist.ItemWrapper
import itemlistext.appendItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.navigation.fragment.NavHostFragment
import programitems.DateHeaderItem
import programitems.LoadingItem
import programitems.ProgramItemState
import programitems.ShortcutItem
import state.ProgramListState
import state.SubscribeAction
import com.elnetia.android.R
import v7.Resource2

class MySportyTvListFragment :
    BaseSportyTvFragment<SpmFragmentNotificationListBinding>(
        SpmFragmentNotificationListBinding::inflate
    ) {

    /**
     * Set in bindView; the observers read these lateinit views, so bindView has to run before
     * observeViewModel.
     */
    private lateinit var programListLoading: View
    private lateinit var titleBar: ConstraintLayout
    private lateinit var toggleView: ToggleButton

    /**
     * Adapter item counts read and written by ProgramScrollListener; previousItemCount is the
     * count at which the last page request was taken as answered.
     */
    private var previousItemCount: Int = 0
    private var itemCount: Int = 0

    private val viewModel by viewModels<MyProgramListViewModel>()

    /**
     * The offset text is computed on first access for the current instant, then reused unchanged
     * for every loadProgramList call.
     */
    private val clientTimeZoneLazy = lazy {
        SimpleDateFormat("ZZZZZ", Locale.getDefault()).format(Date())
    }

    /**
     * Held as its own Lazy so the adapter property below can delegate to it; it lives as long as
     * the fragment, not the view.
     */
    private val adapterLazy = lazy {
        ItemAdapter<GroupieViewHolder>()
    }

    /**
     * Collects headers and program items across pages; updateProgramList adds to it without
     * clearing, so only resetState empties it.
     */
    private val itemGroup = ItemGroup()

    /**
     * Dates that already have a header in itemGroup, so a later page with more programs on the
     * same day adds no second header.
     */
    private var loadedDates = mutableListOf<String>()
    /**
     * Next-page cursor from the last Success result; empty means no further page, which leaves out
     * the footer and makes loadNextPage do nothing.
     */
    private var flag = ""

    /**
     * Grouping key, formatted in the device's default time zone; Locale.ENGLISH keeps the key's
     * digits the same whatever the device locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    /**
     * Guards against repeated page requests: true from the moment a load is posted until the
     * scroll listener sees the item count grow.
     */
    private var canLoadMore = true

    private val loadMoreRunnable = Runnable {
        loadNextPage()
    }

    /**
     * Returns actionBar, the value of the final apply block.
     */
    private fun bindView(): ActionBarContainerBinding = binding.run {
        this@MySportyTvListFragment.programListLoading = listLoadingView.root
        this@MySportyTvListFragment.toggleView = toggleButton
        this@MySportyTvListFragment.titleBar = programTitleBar

        setupSwipeRefresh(swipeToRefresh)
        // disable animation
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(ProgramScrollListener(binding, this@MySportyTvListFragment))

        // Setting toggleView.isChecked from code to a different state also fires this listener, so
        // observer updates run through onToggleChecked too.
        toggleButton.setOnCheckedChangeListener(::onToggleChecked)
        actionBar.apply {
            backButton.let {
                it.setOnClickListener(::onBackClicked)
                it.visibility = View.VISIBLE
            }
            closeButton.let {
                it.setOnClickListener(::onCloseClicked)
                it.visibility = View.VISIBLE
            }
            titleView.let {
                it.text = it.formatText(R.string.my_sporty_tv_title)
                it.visibility = View.VISIBLE
            }
            divider.visibility = View.GONE
            primaryAction.visibility = View.GONE
        }
    }

    private fun onToggleChecked(button: CompoundButton?, checked: Boolean) {
        if (checked) {
            onFavoriteRequested()
        } else {
            viewModel.updateNotificationEnable(false)
        }
    }

    private fun onBackClicked(v: View) {
        NavHostFragment.findNavController(this).navigateUp()
    }

    private fun onCloseClicked(v: View) {
        requireActivity().finish()
    }

    private fun onFavoriteRequested() {
        // When system notifications are blocked, the preference is not updated; a dialog offers a
        // route to settings instead.
        if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            viewModel.updateNotificationEnable(true)
        } else {
            // getButton only returns the button once show() has run, so the caps change is made on
            // the shown dialog.
            AlertDialog.Builder(requireContext()).apply {
                setTitle(R.string.notification_disabled_title)
                setMessage(R.string.notification_disabled_message)
                setPositiveButton(R.string.go_to_settings, ::onLoginDialogConfirmed)
            }.show().getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false)
        }
    }

    private fun onLoginDialogConfirmed(dialog: DialogInterface, which: Int) {
        jumpToSettings()
    }

    private val clientTimeZone: String by clientTimeZoneLazy

    private val adapter: ItemAdapter<GroupieViewHolder> by adapterLazy

    private fun setupSwipeRefresh(swipeRefresh: SwipeRefreshLayout) {
        swipeRefresh.setProgressBackgroundColorSchemeResource(
            R.color.refresh_progress_background
        )
        swipeRefresh.setColorSchemeResources(
            R.color.refresh_progress_color
        )
        swipeRefresh.setOnRefreshListener {
            onRefresh(swipeRefresh)
        }
    }

    /**
     * Hides the swipe spinner at once, drops all pages and counters, then requests page one again.
     */
    private fun onRefresh(swipeRefresh: SwipeRefreshLayout) {
        swipeRefresh.isRefreshing = false
        resetState()
        viewModel.loadProgramList(clientTimeZone, "", 10)
    }

    private fun observeViewModel() {
        val liveLoading = viewModel.notificationEnabled
        // notificationEnabled drives the full-list loading view: true shows it, false hides it.
        liveLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                programListLoading.show()
            } else {
                programListLoading.hide()
            }
        }

        val liveProgramList = viewModel.programList
        liveProgramList.observe(viewLifecycleOwner) { programListState ->
            when (programListState) {
                is ProgramListState.Success -> {
                    val myProgram = programListState.result.data
                    // A missing data object gives an empty flag and a null list, so nothing new is
                    // added and no footer is shown.
                    flag = myProgram?.flag.orEmpty()
                    titleBar.show()
                    binding.recyclerView.show()
                    binding.listErrorView.root.hide()
                    updateProgramList(myProgram?.programList, flag.isNotEmpty())
                }
                is ProgramListState.Empty -> {
                    // Empty and every other non-Success state hide the title bar and list and show
                    // the error view with the matching text.
                    showError(getString(R.string.sporty_tv_no_list_content))
                }
                else -> {
                    showError(getString(R.string.sporty_tv_temporary_unavailable))
                }
            }
        }

        val liveAddSubscription = viewModel.subscribeResult
        liveAddSubscription.observe(viewLifecycleOwner) { event ->
            when (val action = event.action) {
                is SubscribeAction.Added -> {
                    showMessage(getString(R.string.sporty_tv_notification_add))
                }

                is SubscribeAction.Failed -> {
                    showMessage(getString(R.string.sporty_tv_notification_error))
                    // After a failed add every row gets result false; the Failed message is passed
                    // as the id.
                    notifyItemsChanged(false, action.message)
                }

                else -> {
                    showMessage(getString(R.string.sporty_tv_notification_error))
                }
            }
        }

        val liveRemoveSubscription = viewModel.unsubscribeResult
        liveRemoveSubscription.observe(viewLifecycleOwner) { event ->
            when (val action = event.action) {
                is SubscribeAction.Removed -> {
                    showMessage(getString(R.string.sporty_tv_notification_remove))
                }

                is SubscribeAction.Failed -> {
                    showMessage(getString(R.string.sporty_tv_notification_error))
                    // After a failed removal every row gets result true, again with the Failed
                    // message as the id.
                    notifyItemsChanged(true, action.message)
                }

                else -> {
                    showMessage(getString(R.string.sporty_tv_notification_error))
                }
            }
        }

        val liveUpdateEnableState = viewModel.enabledData
        liveUpdateEnableState.observe(viewLifecycleOwner) {
            when (it) {
                is Resource2.Success<*> -> {
                    // The stored preference is shown only while system notifications are allowed;
                    // otherwise the toggle is forced off.
                    if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                        // Only the SportyTvDataStoreData class is checked at run time; the Boolean
                        // type argument is erased.
                        val result = it.data as SportyTvDataStoreData<Boolean>
                        toggleView.isChecked = result.isTrue
                    } else {
                        toggleView.isChecked = false
                    }
                }
                is Resource2.Error -> {
                    toggleView.isChecked = false
                }
                else -> {}
            }
        }
    }

    private fun loadNextPage() {
        if (flag.isNotEmpty()) {
            // Uses the same page size as the first load.
            viewModel.loadProgramList(clientTimeZone, flag, 10)
        }
    }

    /**
     * canLoadMore false and previousItemCount 0 let the footer trigger a request on the next
     * scroll.
     */
    private fun resetState() {
        adapter.clear()
        loadedDates.clear()
        itemGroup.clear()
        flag = ""
        previousItemCount = 0
        itemCount = 0
        canLoadMore = false
    }

    private fun showError(errorText: String) {
        titleBar.hide()
        binding.recyclerView.hide()
        binding.listErrorView.root.show()
        binding.listErrorView.message.text = errorText
    }

    private fun notifyItemsChanged(result: Boolean, id: String) {
        val groupCount = adapter.itemCount
        val bundle = Bundle()
        bundle.putBoolean("result", result)
        bundle.putString("id", id)
        // Sends the bundle as change payload to positions 0 to itemCount-1, so every row is told
        // the outcome, not only the one tapped.
        adapter.notifyItemRangeChanged(0, groupCount, bundle)
    }

    /**
     * Rebuilds the adapter from the accumulated itemGroup: the old footer is removed, new programs
     * appended, and a LoadingItem footer added back when hasMore.
     */
    private fun updateProgramList(programList: List<Program>?, hasMore: Boolean) {
        adapter.clear()
        itemGroup.removeFooter()
        programList?.let { programs ->
            val groupList = mutableMapOf<String, MutableList<Program>>()

            // mutableMapOf keeps insertion order, so groups follow the order in which each date
            // first appears: programs on days A, B, A give group A with two programs, then B.
            programs.forEach {
                val groupDate = dateFormat.format(Date(it.startTime))
                groupList.getOrPut(groupDate, { mutableListOf() }).add(it)
            }

            groupList.forEach { entry ->
                val groupItems: MutableList<ItemWrapper> = mutableListOf()

                // If page one ended on day A and page two starts on day A, the new day-A items are
                // appended after the existing ones without a header.
                if (!loadedDates.contains(entry.key)) {
                    itemGroup.appendItem(DateHeaderItem(entry.key))
                    loadedDates.add(entry.key)
                }

                entry.value.forEach {
                    groupItems.add(ItemWrapper(ShortcutItem(it, false, itemListener), false).apply {
                        setPayload(ProgramItemState(it, false))
                    })
                }
                itemGroup.addAll(groupItems)
            }
        }

        if (hasMore) {
            itemGroup.setFooter(LoadingItem())
        }
        adapter.submit(itemGroup)
    }

    private val itemListener = object : ShortcutItem.Listener {

        override fun onItemClick(item: View) {
            // do nothing
        }

        // itemPosition is not used; only the id goes to the view model.
        override fun onSubscribe(id: String, itemPosition: Int) {
            viewModel.subscribe(id)
        }

        override fun onUnsubscribe(id: String, itemPosition: Int) {
            viewModel.unsubscribe(id)
        }
    }

    override fun onSignedOut() {
        // If the toggle was on, unchecking it fires onToggleChecked, which calls
        // updateNotificationEnable(false) before the explicit call below.
        toggleView.isChecked = false
        viewModel.updateNotificationEnable(false)
    }

    override fun onSignedIn() {
        viewModel.updateNotificationEnable(true)
    }

    /**
     * Also clears itemGroup and loadedDates, which outlive the view; onViewCreated clears them
     * too, so a recreated view starts from an empty list.
     */
    override fun onDestroy() {
        resetState()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are bound before observers, which use them; resetState then clears pages kept in
        // itemGroup from an earlier view before page one is requested.
        bindView()
        observeViewModel()
        resetState()
        viewModel.loadProgramList(clientTimeZone, "", 10)
        viewModel.checkNotificationEnable()
    }

    private class ProgramScrollListener(
        binding: SpmFragmentNotificationListBinding,
        private val fragment: MySportyTvListFragment
    ) : RecyclerView.OnScrollListener() {

        /**
         * Read once at construction; a RecyclerView without a LinearLayoutManager already set
         * makes this cast throw ClassCastException.
         */
        private val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            fragment.itemCount = layoutManager.itemCount

            val last = layoutManager.findLastVisibleItemPosition()

            val lastView = layoutManager.findViewByPosition(last)

            // While a request is pending, a count above previousItemCount or an empty list ends
            // the wait. Example: with previousItemCount 13, counts staying at 13 keep canLoadMore
            // true; a count of 20 clears it and records 20.
            if (fragment.canLoadMore) {
                if (fragment.itemCount > fragment.previousItemCount || fragment.itemCount == 0) {
                    fragment.canLoadMore = false
                    fragment.previousItemCount = fragment.itemCount
                }
            }
            // When lastView is null both sides of the tag check are null and equal, so the
            // visibility check is what rejects that case.
            if (lastView?.tag == lastView?.formatText(R.string.loading_more_tag)
                && lastView?.visibility == View.VISIBLE
                && !fragment.canLoadMore
                && fragment.flag.isNotEmpty()
            ) {
                fragment.canLoadMore = true
                // canLoadMore true stops further posts while the one-second delay runs.
                recyclerView.postDelayed(fragment.loadMoreRunnable, 1000L)
            }
        }
    }
}
