/*
 * Shows a live event's chatroom: a chat bar, a paged message list and a message input with a send
 * button. onViewCreated binds the views, wires listeners, starts the view-model collectors, then
 * asks chatViewModel to open the room for the event in Params. A successful join stores
 * quotedMessage and loads messages, which reach messageAdapter as paging data. A load-state
 * listener then sets the header and footer and may scroll to the newest item. Sending runs from
 * the send button through inputViewModel's send state, which builds the request from the input,
 * the quoted id, the nickname and tierLevel.
 */
package com.elnetia.plugin.elmelio.chat

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renvato.app.android.R
import com.elnetia.android.service.ReportHelperService
import com.elnetia.android.tiersystem.TierLevel
import com.elnetia.plugin.elmelio.chat.ui.ChatHelpDialog
import com.elnetia.plugin.elmelio.chat.ui.ChatFooterAdapter
import com.elnetia.plugin.elmelio.chat.ui.ChatHeaderAdapter
import com.elnetia.plugin.elmelio.chat.ui.ChatMessageAdapter
import com.elnetia.plugin.elmelio.chat.ui.EventDetailChatBarView
import com.elnetia.plugin.elmelio.chat.ui.SpacingItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import com.elnetia.android.auth.AccountHelper
import common.UiState
import databinding.FragmentLiveEventChatroomBinding
import display.DisplayUtils
import e8.KeyboardUtils
import timber.log.Timber
import y00.UiRouterManager

@AndroidEntryPoint
class LiveEventChatroomFragment : BaseChatFragment(R.layout.frag_live_event_chatroom) {
    /**
     * Assigned in onViewCreated before setupViews and initViewModel, which both read it.
     */
    private lateinit var binding: FragmentLiveEventChatroomBinding

    /**
     * Fragment-scoped; the activity-scoped view models below are shared with anything else in the
     * same activity that requests them.
     */
    private val chatViewModel by viewModels<LiveEventChatViewModel>()

    private val inputViewModel by viewModels<ChatInputViewModel>()
    private val chatStateViewModel by activityViewModels<ChatStateViewModel>()
    private val profileViewModel by activityViewModels<ChatProfileViewModel>()

    /**
     * The adapters are created lazily on first use in setupViews and live as fragment fields, so a
     * recreated view reuses the same instances.
     */
    private val messageAdapter by lazy { createMessageAdapter() }
    private val headerAdapter by lazy { createHeaderAdapter() }
    private val footerAdapter by lazy { createFooterAdapter() }

    /**
     * Holds the latest tier level from tierLevelFlow, with null mapped to ZERO, and is read when a
     * message is sent.
     */
    private var tierLevel = TierLevel.ZERO

    @Inject
    lateinit var uiRouterManager: UiRouterManager

    @Inject
    lateinit var accountHelper: AccountHelper

    @Inject
    lateinit var reportHelperService: ReportHelperService

    /**
     * Set in onViewCreated; the RequireAccount callback reads it to resend the SEND_MESSAGE
     * action.
     */
    private lateinit var eventId: String
    /**
     * Filled on a successful join; its id keys the header's load-more item, is required for
     * sending, and is saved to the view model in onDestroyView.
     */
    private var quotedMessage: QuotedMessage? = null
    /**
     * Assigned only by newInstance; requestClose does nothing while it is null.
     */
    private var closeListener: CloseListener? = null

    interface CloseListener {
        fun close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentLiveEventChatroomBinding.bind(view)
        setupViews()
        initViewModel()

        // Missing arguments fall back to Params(), whose fields are all empty strings.
        val parameters = arguments?.getParcelable<Params>("parameters") ?: Params()
        with(binding.chatBar) {
            setOnlineCount(parameters.onlineCount)
            setBetCount(parameters.betCount)
        }
        eventId = parameters.eventId

        // Runs after initViewModel, so the join-result collector is already active when the room
        // opens.
        chatViewModel.sendAction(ChatRoom.ChatAction.OPEN_CHAT_ROOM, parameters.eventId)
    }

    private fun requestClose() {
        closeListener?.close()
    }

    private fun showGuideline() {
        // Example: the four strings become "• a", blank line, "• b", and so on.
        val guidelineContent = listOf(
            getString(R.string.chat__guideline_content_1),
            getString(R.string.chat__guideline_content_2),
            getString(R.string.chat__guideline_content_3),
            getString(R.string.chat__guideline_content_4),
        ).joinToString("\n\n") { "\u2022 $it" }

        AlertDialog.Builder(requireContext())
            .setTitle(R.string.chat__guideline_title)
            .setMessage(guidelineContent)
            .setPositiveButton(R.string.common_functions__ok) { _, _ -> }
            .create()
            .show()
    }

    /**
     * Shown when the input view model asks for a nickname; the analytics event is logged each
     * time.
     */
    private fun openHelpDialog() {
        ChatHelpDialog.show(context, childFragmentManager)

        reportHelperService.logEvent(AnalyticsEvents.ChatHelp.HELP)
    }

    /**
     * Returns null when there is no chat account info, no nickname, or a blank one such as "  ".
     */
    private fun getUserNicknameOrNull(): String? = accountHelper.chatAccountInfo?.nickname?.takeIf { it.isNotBlank() }

    private fun createHeaderAdapter(): ChatHeaderAdapter {
        return ChatHeaderAdapter().apply {
            setListener(object : ChatHeaderAdapter.Listener {
                override fun onLoadMore(chatRoomId: String, serviceId: Int) {
                    // The state is set before loadMore so that chatStateViewModel holds it when
                    // the resulting load finishes.
                    chatStateViewModel.setState(ChatStateType.LORE_MORE)
                    chatViewModel.loadMore(chatRoomId, serviceId)
                }
            })
        }
    }

    private fun createFooterAdapter(): ChatFooterAdapter {
        return ChatFooterAdapter()
    }

    private fun createMessageAdapter(): ChatMessageAdapter {
        return ChatMessageAdapter().apply {
            // A click and a long click both open the profile; a blank username does nothing.
            setUsernameClickListener(object : ChatMessageAdapter.UsernameClickListener {
                override fun onUsernameClick(username: String) {
                    openUserProfile(username)
                }

                override fun onUsernameLongClick(username: String) {
                    openUserProfile(username)
                }

                private fun openUserProfile(username: String) {
                    if (username.isBlank()) return
                    uiRouterManager.openUrl(activity, ProfileDeepLinks.of(username))

                    reportHelperService.logEvent(AnalyticsEvents.ChatProfile.PROFILE)
                }
            })

            addLoadStateListener {
                onMessagesLoaded(this, it)
            }
        }
    }

    /**
     * Runs on every load-state change but skips while a refresh or append is in progress. The
     * first snapshot item is treated as newest and the last as oldest. Example: when appending has
     * ended and the oldest item has id 500 with hasMore false, the header offers load-more from id
     * 499 for the quoted id.
     */
    private fun onMessagesLoaded(adapter: ChatMessageAdapter, it: CombinedLoadStates) {
        if (it.refresh is LoadState.Loading || it.append is LoadState.Loading) return

        val items = adapter.snapshot()
        val newestItem = items.firstOrNull()
        val newest = newestItem?.id
        val oldest = items.lastOrNull()?.id
        // items.size counts placeholders, while items.items counts only loaded items.
        Timber.tag("FT_CHAT").d("on messaged loaded, newest: $newest, oldest: $oldest, ${items.items.size}/${items.size}, it.refresh: ${it.refresh}, it.append: ${it.append}")

        // loaded all paging data
        if (it.append is LoadState.NotLoading && it.append.endOfPaginationReached) {
            val oldestItem = items.lastOrNull()
            // An empty snapshot counts as having more, so the footer shows and the header hides.
            val hasMoreListEnd = oldestItem?.hasMore ?: true
            footerAdapter.setVisible(hasMoreListEnd)

            val quotedId = quotedMessage?.id
            if (oldestItem != null && !hasMoreListEnd && !quotedId.isNullOrBlank()) {
                headerAdapter.show(ChatHeaderAdapter.LoadMoreItem(quotedId, oldestItem.id - 1))
            } else {
                headerAdapter.hide()
            }
        }

        // With new data, the list jumps to the newest item unless the state is visible and the
        // back-to-newest button is showing.
        val chatState = chatStateViewModel.getState(ChatStateType.DEFAULT)
        if (chatState.isNewData()) {
            if (chatState.isVisible()) {
                if (binding.btnBackToNewest.visibility != View.VISIBLE) {
                    scrollToNewest()
                }
            } else {
                scrollToNewest()
            }
        }
    }

    private fun setupViews() {
        binding.chatBar.apply {
            setChatroomMode(true)

            setCallback(object : EventDetailChatBarView.Callback {
                override fun onGuidelineClick() {
                    showGuideline()
                }

                override fun onCloseClick() {
                    requestClose()
                }

                override fun onBackClick() {
                    requestClose()
                }
            })
        }

        // Items whose view type is in SPACING_EXCLUDED_VIEW_TYPES get no spacing; the 8 dp gap is
        // converted to pixels.
        binding.liveChatMessageList.run {
            addItemDecoration(
                SpacingItemDecoration(
                    spacing = DisplayUtils.dp2px(context, ITEM_SPACING)
                ) { position, _, parent ->
                    parent.adapter?.getItemViewType(position) in SPACING_EXCLUDED_VIEW_TYPES
                }
            )

            addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Called on every scroll callback, including the zero-delta call RecyclerView
                    // makes after a layout.
                    chatViewModel.onScrolled()
                }
            })

            // Order matters: message items come first, so position 0, which scrollToNewest
            // targets, is the first message item.
            adapter = ConcatAdapter(messageAdapter, headerAdapter, footerAdapter)
        }

        binding.btnSend.apply {
            // ignore clicks within 350 ms of the last accepted one
            var lastClickTime = 0L
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // lastClickTime starts at 0, so the first click always passes; with clicks at
                // 1000, 1200 and 1400 ms the second is dropped and the third passes, since 1400 -
                // 1000 is 400.
                if (currentTimeMillis - lastClickTime < 350L) return@setOnClickListener
                lastClickTime = currentTimeMillis
                inputViewModel.onSendClick()
            }
            // Disabled at first; updateSendButton enables it once every condition holds.
            isEnabled = false
        }

        binding.input.apply {
            // Only ACTION_DOWN is checked; returning true consumes the touch so the field gets no
            // focus, while false lets normal editing go on.
            setOnTouchListener { view, event ->
                if (event.action != MotionEvent.ACTION_DOWN) return@setOnTouchListener false
                if (!accountHelper.isLogin()) {
                    inputViewModel.requestLoginAction()
                    clearFocus()
                    // hide keyboard
                    KeyboardUtils.hideKeyboard(view)
                    return@setOnTouchListener true
                }
                if (getUserNicknameOrNull() == null) {
                    inputViewModel.requestNicknameAction()
                    clearFocus()
                    // hide keyboard
                    KeyboardUtils.hideKeyboard(view)
                    return@setOnTouchListener true
                }

                false
            }

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Re-evaluates the button on every edit, so clearing the text disables it
                    // again.
                    updateSendButton(sendNewMessage = false, message = s.toString())
                }
            })
        }

        binding.btnBackToNewest.setOnClickListener {
            scrollToNewest()
        }
    }

    private fun initViewModel() {
        // Collectors with flowWithLifecycle run only while the view is at least STARTED; the
        // others run as long as the view exists.
        chatViewModel.run {
            // Collected with the view's lifecycleScope, so tierLevel is collected again each time
            // the view is recreated and the collector ends with the view.
            tierLevelFlow()
                .distinctUntilChanged()
                .onEach {
                    Timber.tag("FT_CHAT").d("on tier level updated: $it")
                    tierLevel = it ?: TierLevel.ZERO
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            joinResultFlow()
                .onEach { result ->
                    handleJoinChatroomResult(result)
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            pagingDataFlow().flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach {
                    Timber.tag("FT_CHAT").v("submit paging data")
                    // The state is reset before each new PagingData is handed to the adapter.
                    chatStateViewModel.resetState(ChatStateType.NEW_DATA_SOURCE)
                    messageAdapter.submitData(it)
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            scrollTriggerFlow()
                .debounce { 25L }
                .onEach {
                    binding.btnBackToNewest.updateVisibility(binding.liveChatMessageList)
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        inputViewModel.run {
            eventFlow()
                .map { it.consume() }
                .filterNotNull()
                .onEach { event ->
                    when (event) {
                        InputEvent.RequireAccount -> {
                            accountHelper.demandAccount(requireActivity()) { account, cancel ->
                                if (account != null && !cancel) {
                                    chatViewModel.sendAction(ChatRoom.ChatAction.SEND_MESSAGE, eventId)
                                }
                            }
                        }
                        InputEvent.RequireNickname -> openHelpDialog()
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        inputViewModel.sendStateFlow()
            .onEach { state ->
                Timber.tag("FT_CHAT").d("sendNewMessageState: $state")

                // The input is enabled only in an Idle state and the send button stays disabled in
                // any other state.
                binding.input.isEnabled = state is SendState.Idle
                updateSendButton(sendNewMessage = state !is SendState.Idle)

                binding.loadingSendNewMessage.isVisible = state is SendState.Loading
                when (state) {
                    SendState.Loading -> {
                        // Sending needs a non-blank quoted id and a nickname; if either is missing
                        // the send state is cleared and nothing is posted.
                        val quoted = quotedMessage?.id
                            .takeIf { !it.isNullOrBlank() }
                            ?: return@onEach inputViewModel.clearSend()

                        val messageContent = binding.input.text.toString().trim()
                        val nickname = getUserNicknameOrNull() ?: return@onEach inputViewModel.clearSend()
                        val avatar = accountHelper.avatarUrl.orEmpty()
                        val tierLevel = this@LiveEventChatroomFragment.tierLevel

                        // POST_NEW_MESSAGE is set before the request so the following data load
                        // sees it.
                        chatStateViewModel.setState(ChatStateType.POST_NEW_MESSAGE)
                        inputViewModel.send(
                            SendMessageRequest(quoted, messageContent, nickname, avatar, tierLevel.value.toString())
                        )
                    }
                    is SendState.Idle.Cleared -> {
                        // Clearing the text fires afterTextChanged, which disables the send
                        // button.
                        binding.input.setText(null)
                    }
                    is SendState.Idle.Error -> {
                        // The safe call skips the toast when the fragment is detached.
                        context?.showToast(R.string.chat__send_message_error)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        chatStateViewModel.onlineCountFlow()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // Replaces the count first taken from Params.
                binding.chatBar.setOnlineCount(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        chatStateViewModel.betCountFlow()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                binding.chatBar.setBetCount(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        profileViewModel.profileFlow()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                binding.chatBar.setProfile(it.avatar)
                // The profile value is shown as a formatted percentage.
                binding.chatBar.setJalnoRexPercent(FormatUtils.percent(it.jalnoRex.value))
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleJoinChatroomResult(result: UiState<ChatRoom>) {
        Timber.tag("FT_CHAT").d("onJoinChatroomResult: $result")

        // While joining, the spinner shows and the input and send button are disabled.
        binding.loading.visibility = if (result is UiState.Loading) View.VISIBLE else View.GONE
        binding.input.isEnabled = result !is UiState.Loading
        updateSendButton(sendNewMessage = result is UiState.Loading)

        if (result is UiState.Success) {
            val room = result.value
            quotedMessage = room.quoted
            chatStateViewModel.setOnlineCount(room.onlineCount)
            chatStateViewModel.setBetCount(room.betCount)

            when (room.action) {
                // Only OPEN_CHAT_ROOM starts loading messages, from the quoted message's id and
                // service id.
                ChatRoom.ChatAction.OPEN_CHAT_ROOM -> chatViewModel.loadMore(room.quoted.id, room.quoted.serviceId)
                else -> {}
            }
        } else if (result is UiState.Error) {
            // A failed join shows a toast and asks the listener to close the chatroom.
            requireContext().showToast(R.string.common_feedback__something_went_wrong_please_try_again)
            requestClose()
        }
    }

    private fun scrollToNewest() {
        // Scrolls to position 0, the first message item, and hides the back-to-newest button.
        binding.liveChatMessageList.scrollToPosition(0)
        binding.btnBackToNewest.hideButton()
    }

    private fun updateSendButton(
        sendNewMessage: Boolean = false,
        message: String? = binding.input.text.toString(),
    ) {
        // Example: with "hi" typed, logged in and a nickname set, the button is enabled unless a
        // send is in progress.
        binding.btnSend.isEnabled = sendNewMessage.not() && message.isNullOrBlank().not()
                && accountHelper.isLogin() && getUserNicknameOrNull() != null
    }

    companion object {
        /**
         * Params go into the arguments bundle, while the listener is set directly on the instance.
         */
        fun newInstance(params: Params, callback: CloseListener) = LiveEventChatroomFragment().apply {
            val args = Bundle()
            args.putParcelable("parameters", params)
            arguments = args

            closeListener = callback
        }

        private const val ITEM_SPACING = 8

        /**
         * Item view types listed here get no spacing from the item decoration.
         */
        private val SPACING_EXCLUDED_VIEW_TYPES = setOf(10)
    }

    @Parcelize
    data class Params(
        val eventId: String = "",
        val onlineCount: String = "",
        val betCount: String = "",
    ) : Parcelable

    /**
     * The quoted id is saved in chatViewModel before close() is called on it.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        chatViewModel.setQuoted(quotedMessage?.id)
        chatViewModel.close()
    }
}
