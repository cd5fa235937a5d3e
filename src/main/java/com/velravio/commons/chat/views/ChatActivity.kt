/*
 * Runs one chat room: it joins the room, loads its recent history, then appends the live messages
 * from the chat socket that belong to this room, ignoring duplicates. The messages list is shared
 * by reference with ChatListAdapter, so every change is followed by a full refresh. Sending goes
 * through a nickname check; a message written without a nickname waits in pendingMessage until the
 * nickname dialog succeeds. Cash-out cards that other players share are turned into lazy jobs and
 * queued in a channel that collectJobs drains. After a successful join, a loop polls the online
 * count for as long as the activity lives.
 */
package com.velravio.commons.chat.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.velravio.chat.Constants.ChatConstant
import com.velravio.chat.remote.models.GifListResponse
import com.velravio.chat.remote.models.LeaveRequest
import com.velravio.chat.viewmodels.ChatSocketViewModel
import com.velravio.chat.viewmodels.GifViewModel
import com.velravio.chat.viewmodels.OnlineCountViewModel
import com.velravio.chat.views.ChatActivityDefaultFactory1
import com.velravio.chat.views.ChatActivityDefaultFactory11
import com.velravio.chat.views.ChatActivityDefaultFactory3
import com.velravio.chat.views.ChatActivityDefaultStore10
import com.velravio.chat.views.ChatActivityDefaultStore12
import com.velravio.chat.views.ChatActivityDefaultStore2
import com.velravio.chat.views.ChatActivityCashoutLayoutListener
import com.velravio.chat.views.ChatActivityGifTextWatcher
import com.velravio.chat.views.ChatActivityNickNameClick
import com.velravio.chat.views.ChatActivityNickNameTextWatcher
import com.velravio.chat.views.adapter.GifListAdapter
import com.velravio.chat.views.collectJobs
import com.velravio.chat.views.notifyCashout
import com.velravio.commons.VelraVioManager
import com.velravio.commons.chat.remote.models.ChatListResponse
import com.velravio.commons.chat.remote.models.SendMessageRequest
import com.velravio.commons.chat.viewmodels.ChatViewModel
import com.velravio.commons.remote.model.Status
import com.velravio.commons.remote.model.StatusChat
import com.velravio.sglibrary.databinding.ChatFragmentBinding
import com.velravio.sglibrary.databinding.DialogNicknameBinding
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.jvm.internal.Ref

/**
 * A game's chat room: the room's history, messages that reach every member over the chat socket,
 * the nickname a player needs before writing, GIF search, the game's online count and the bet a
 * game hands over (extra "betObject") shared as a cash-out card. Started by the games with the
 * extras roomId, botId, gameName (and color, sound, soundOn, currency, share_data_type).
 */
class ChatActivity : AppCompatActivity() {

    /**
     * Nulled in onDestroy, so callbacks arriving afterwards find no views and return early.
     */
    var binding: ChatFragmentBinding? = null
    var job: Job? = null

    private val chatViewModel: ChatViewModel by ViewModelLazy(
        ChatViewModel::class, ChatActivityDefaultStore2(this), ChatActivityDefaultFactory1(this))
    val gifViewModel: GifViewModel by ViewModelLazy(
        GifViewModel::class, ChatActivityDefaultStore10(this), ChatActivityDefaultFactory11(this))
    val onlineCountViewModel: OnlineCountViewModel by ViewModelLazy(
        OnlineCountViewModel::class, ChatActivityDefaultStore12(this), ChatActivityDefaultFactory3(this))
    private val chatSocketViewModel: ChatSocketViewModel by viewModels()

    private var roomId = ""
    private var botId = ""
    private var gameName = ""
    /**
     * The same list object is handed to the adapter, so it has to be changed in place and never
     * replaced.
     */
    private val messages = mutableListOf<ChatListResponse>()
    private lateinit var chatListAdapter: ChatListAdapter
    /**
     * Unlimited capacity, so trySend never fails for lack of room while the channel is open; the
     * jobs are started lazily and handed to collectJobs.
     */
    private val cashoutJobs = Channel<Job>(Channel.UNLIMITED)
    /**
     * Holds only the latest message waiting for a nickname; a newer attempt replaces it.
     */
    private var pendingMessage: SendMessageRequest? = null
    /**
     * Non-null once polling has started, so a second successful join does not start a second loop.
     */
    private var onlineCountJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ChatFragmentBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // Missing extras become empty strings; an empty roomId also stops onDestroy from sending a
        // leave request.
        roomId = intent.getStringExtra("roomId").orEmpty()
        botId = intent.getStringExtra("botId").orEmpty()
        gameName = intent.getStringExtra("gameName").orEmpty()

        // The game name picks the row layout: a name such as "PocketRocket" contains "rocket"
        // ignoring case and gets CHAT_UI_POCKET_ROCKETS; any other name gets CHAT_UI_SH.
        val chatUi = if (gameName.contains("rocket", ignoreCase = true)) CHAT_UI_POCKET_ROCKETS else CHAT_UI_SH
        chatListAdapter = ChatListAdapter(this, messages, botId, chatUi, lifecycleScope)
        binding.chatList.layoutManager = LinearLayoutManager(this)
        binding.chatList.adapter = chatListAdapter
        binding.crossChat.setOnClickListener { finish() }
        // Retrying joins the room again with a fresh timestamp, exactly as the first join in
        // onCreate does.
        binding.tryAgain.setOnClickListener { chatViewModel.addGroup(roomId, System.currentTimeMillis().toString()) }
        binding.sendText.setOnClickListener { sendTextMessage() }
        binding.gif.setOnClickListener { openGifSearch() }
        binding.gifLayout.clear.setOnClickListener { binding.gifLayout.searchGif.text.clear() }
        binding.gifLayout.searchGif.addTextChangedListener(ChatActivityGifTextWatcher(this))
        binding.gifLayout.gifList.layoutManager = GridLayoutManager(this, 2)
        binding.gifLayout.root.visibility = View.GONE
        binding.cashOutToastChat.root.visibility = View.GONE
        setUpShareCard(binding)

        // Observers are registered before the socket connects and before the join is sent, so none
        // of their answers is missed.
        observeChat()
        lifecycleScope.launch { collectJobs(cashoutJobs) }
        val user = VelraVioManager.getInstance().user
        // The socket receives the user's access token and id as headers; with no signed-in user
        // both are sent as empty strings.
        chatSocketViewModel.connectStomp(gameName, mapOf(
            "sf-access-token" to user?.accessToken.orEmpty(), "userId" to user?.userId.orEmpty()))
        // Joining the room starts the chain: its success loads the history and starts the online
        // count.
        chatViewModel.addGroup(roomId, System.currentTimeMillis().toString())
    }

    private fun observeChat() {
        chatViewModel.observeAddGroupLiveData().observe(this) { state ->
            when (state.status) {
                StatusChat.SUCCESS -> {
                    // once in the room, its online count (the player among them) every 15 seconds
                    if (onlineCountJob == null) {
                        onlineCountJob = lifecycleScope.launch {
                            // The loop runs until lifecycleScope is cancelled when the activity is
                            // destroyed.
                            while (true) {
                                onlineCountViewModel.getOnlineCount(gameName)
                                // TIME_15000 is the pause between two polls, 15 seconds as the
                                // comment above states.
                                delay(TIME_15000)
                            }
                        }
                    }
                    // The history window ends at the room's last message number: from is that
                    // number minus the page length, floored at 0, so with a last number of 5 and a
                    // longer page the request starts at 0.
                    val last = state.data?.data?.lastMessageNumber ?: 0L
                    val from = (last - ChatConstant.MESSAGE_LENGTH.toLong()).coerceAtLeast(0L)
                    chatViewModel.getMessages(roomId, from.toString(), ChatConstant.MESSAGE_LENGTH,
                        ChatConstant.MESSAGE_TYPE, ChatConstant.INCLUDE_DELETED)
                }
                StatusChat.FAILED -> showError()
                else -> binding?.spinKit?.visibility = View.VISIBLE
            }
        }
        chatViewModel.observeMessageLiveData().observe(this) { state ->
            when (state.status) {
                StatusChat.SUCCESS -> {
                    binding?.spinKit?.visibility = View.GONE
                    binding?.errorLayout?.visibility = View.GONE
                    // A history load replaces the whole list, so socket messages that arrived
                    // earlier are reloaded with it rather than doubled.
                    messages.clear()
                    messages.addAll(state.data?.data.orEmpty())
                    showMessages()
                }
                StatusChat.FAILED -> showError()
                else -> binding?.spinKit?.visibility = View.VISIBLE
            }
        }
        // A successful send changes nothing here; the list grows only from socket messages and
        // history loads.
        chatViewModel.observeSendMessageLiveData().observe(this) { state ->
            if (state.status == StatusChat.FAILED) {
                state.error?.error?.message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
            }
        }
        chatSocketViewModel.observeMessage().observe(this) { payload ->
            val message = runCatching { Gson().fromJson(payload, ChatListResponse::class.java) }.getOrNull()
            if (message == null || message.chatRoom != roomId) return@observe
            // A message is added only if its messageNumber is not already in the list, so one that
            // also came with the history is not shown twice.
            if (messages.none { it.messageNumber == message.messageNumber }) {
                messages.add(message)
                showMessages()
            }
            // Only JSON messages from other players raise a cash-out notification; the player's
            // own shared card does not.
            if (message.messageType == ChatConstant.MSG_TYPE_JSON && message.userId != VelraVioManager.getInstance().userId) {
                queueCashoutNotification(message)
            }
        }
        onlineCountViewModel.observeCountLiveData().observe(this) { state ->
            if (state.status == Status.SUCCESS) {
                // Shows the first entry's count, or 0 when the answer has no entries.
                binding?.onlineTv?.text = (state.data?.data?.firstOrNull()?.onlineCount ?: 0).toString()
            }
        }
        gifViewModel.observeGifListLiveData().observe(this) { state ->
            val gifLayout = binding?.gifLayout ?: return@observe
            when (state.status) {
                StatusChat.SUCCESS -> {
                    val gifs = state.data?.data.orEmpty()
                    // An empty search result shows the GIF error view rather than an empty grid.
                    gifLayout.errorLayout.visibility = if (gifs.isEmpty()) View.VISIBLE else View.GONE
                    // Each result gets a new adapter rather than updating the old one.
                    gifLayout.gifList.adapter = GifListAdapter(this, gifs, object : GifListAdapter.OnItemClickListener {
                        override fun onItemClick(gifList: GifListResponse.GifList?) {
                            // The downsampled image URL becomes the message body; a GIF without
                            // one is ignored and the picker stays open.
                            val url = gifList?.images?.fixed_width_downsampled?.url ?: return
                            gifLayout.root.visibility = View.GONE
                            send(SendMessageRequest(roomId, url, ChatConstant.MSG_TYPE_GIF))
                        }
                    })
                }
                StatusChat.FAILED -> gifLayout.errorLayout.visibility = View.VISIBLE
                else -> Unit
            }
        }
    }

    private fun showMessages() {
        val binding = binding ?: return
        // The empty-list view and the list are switched on the current size of the shared list.
        binding.noList.visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
        chatListAdapter.notifyDataSetChanged()
        // Scrolls to the newest message, which is the last in the list.
        if (messages.isNotEmpty()) binding.chatList.scrollToPosition(messages.size - 1)
    }

    private fun showError() {
        binding?.spinKit?.visibility = View.GONE
        binding?.errorLayout?.visibility = View.VISIBLE
    }

    /** A message is sent only when it holds more than blanks; an empty one is not sent. */
    private fun sendTextMessage() {
        // Leading and trailing blanks are removed, so "  hi " is sent as "hi" and blanks alone
        // send nothing.
        val text = binding?.message?.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return
        // The field is cleared before sending, even when the message only waits for a nickname.
        binding?.message?.text?.clear()
        send(SendMessageRequest(roomId, text, ChatConstant.MSG_TYPE_TEXT))
    }

    /** A player writes under a nickname: without one, the nickname dialog comes first. */
    private fun send(request: SendMessageRequest) {
        // A null or empty nickname sends the player to the dialog; the request is kept and sent
        // once a nickname is saved.
        if (VelraVioManager.getInstance().user?.nickname.isNullOrEmpty()) {
            pendingMessage = request
            showNickNameDialog()
            return
        }
        chatViewModel.sendMessages(request)
    }

    private fun showNickNameDialog() {
        val dialogBinding = DialogNicknameBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.errorTxt.visibility = View.GONE
        dialogBinding.nickName.addTextChangedListener(
            ChatActivityNickNameTextWatcher(dialogBinding.nickName, dialogBinding.nicknameCount, this))
        val save = ChatActivityNickNameClick(dialogBinding.nickName, this, dialogBinding.errorTxt, dialog)
        dialogBinding.saveNickname.setOnClickListener { save(it) }
        dialogBinding.cancelButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /** Once the server takes the nickname, the player writes under it; else the dialog opens again. */
    fun observeNickName(dialog: Dialog, name: String) {
        val nickNameLiveData = onlineCountViewModel.observeNickNameLiveData()
        // Old observers are removed first, so repeated saves do not stack observers that would
        // each send the pending message.
        nickNameLiveData.removeObservers(this)
        nickNameLiveData.observe(this) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    // The observer removes itself on the first final answer, so one save is
                    // handled once.
                    nickNameLiveData.removeObservers(this)
                    val manager = VelraVioManager.getInstance()
                    // The server's nickname is preferred over the one typed. setUserAccount also
                    // notifies the listeners. Nothing changes if no user is signed in.
                    manager.user?.let { manager.setUserAccount(it.copy(nickname = state.data?.data?.nickname ?: name)) }
                    // The waiting message goes out under the new nickname and is then forgotten,
                    // so it is sent only once.
                    pendingMessage?.let { chatViewModel.sendMessages(it) }
                    pendingMessage = null
                }
                Status.FAILED -> {
                    nickNameLiveData.removeObservers(this)
                    // Shows the dialog passed in by the caller again, so the player can try
                    // another name.
                    dialog.show()
                }
                else -> Unit
            }
        }
    }

    private fun openGifSearch() {
        val gifLayout = binding?.gifLayout ?: return
        gifLayout.root.visibility = View.VISIBLE
        // Trending GIFs are loaded first; the search field's watcher handles searches.
        gifViewModel.getTrending()
    }

    /** The bet a game hands over is offered as a cash-out card; a tap shares it with the room. */
    private fun setUpShareCard(binding: ChatFragmentBinding) {
        @Suppress("DEPRECATION")
        val betObject = intent.extras?.get("betObject")
        if (betObject == null) {
            binding.cashoutLayout.visibility = View.GONE
            return
        }
        binding.cashoutLayout.visibility = View.VISIBLE
        // The card's label comes from the share_data_type extra, empty when that extra is absent.
        binding.cashoutText1.text = intent.getStringExtra("share_data_type").orEmpty()
        binding.cashoutLayout.setOnClickListener {
            // The card is hidden on tap, so the same bet is shared only once.
            binding.cashoutLayout.visibility = View.GONE
            // The bet is serialised with Gson, and that JSON text is the message body that the
            // adapter and other players parse.
            send(SendMessageRequest(roomId, Gson().toJson(betObject), ChatConstant.MSG_TYPE_JSON))
        }
    }

    /** Cash-out cards that others share are shown one after another, each for a few seconds. */
    private fun queueCashoutNotification(message: ChatListResponse) {
        // A JSON message whose body is not a JSON object raises no notification.
        val json = runCatching { JSONObject(message.message ?: "") }.getOrNull() ?: return
        // Each field is wrapped in a Ref.ObjectRef as notifyCashout takes them; optString gives an
        // empty string for a missing key.
        fun ref(key: String) = Ref.ObjectRef<String>().apply { element = json.optString(key) }
        val data = message.message.orEmpty()
        val name = message.nickname.orEmpty()
        val numPlay = ref("numPlay")
        val cashoutMultiplier = ref("coefficient")
        val beforeBet = ref("betAmount")
        val afterBet = ref("winAmount")
        val betChoice = ref("betChoice")
        val gameId = ref("roundId")
        // Started lazily, so the job does not run until it is started from the queue and cards do
        // not overlap.
        val job = lifecycleScope.launch(start = CoroutineStart.LAZY) {
            notifyCashout(this@ChatActivity, data, name, this@ChatActivity, numPlay, cashoutMultiplier,
                beforeBet, afterBet, betChoice, gameId)
            delay(CASHOUT_NOTIFICATION_TIME)
            // The card hides after CASHOUT_NOTIFICATION_TIME, unless the activity is gone by then.
            binding?.cashOutToastChat?.root?.visibility = View.GONE
        }
        // The result is not checked, so once onDestroy has closed the channel a card is simply not
        // queued.
        cashoutJobs.trySend(job)
    }

    /**
     * Fills the shared cash-out card with the received values and shows it; the win amount goes
     * into four fields.
     */
    fun showCashoutNotification(
        data: String,
        name: String,
        context: Context,
        numPlay: String,
        cashoutMultiplier: String,
        beforeBet: String,
        afterBet: String,
        betChoice: String,
        gameId: String
    ) {
        val toast = binding?.cashOutToastChat ?: return
        toast.message.text = name
        toast.coeff.text = cashoutMultiplier
        toast.betAmount.text = beforeBet
        toast.betType.text = betChoice
        toast.winAmount.text = afterBet
        toast.winAmount2.text = afterBet
        toast.giftAmount.text = afterBet
        toast.giftAmount2.text = afterBet
        toast.totalAmount.text = numPlay
        toast.with.text = gameId
        toast.giftAmount2.viewTreeObserver.addOnGlobalLayoutListener(ChatActivityCashoutLayoutListener(this))
        // The card becomes visible only after all its fields are set.
        toast.root.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // The room is left only when the activity is really finishing, so a configuration change
        // keeps the player in the room.
        if (isFinishing && roomId.isNotEmpty()) {
            chatViewModel.leaveGroup(LeaveRequest(roomId, VelraVioManager.getInstance().userId.orEmpty()))
        }
        job?.cancel()
        // After the channel is closed, later trySend calls fail and nothing new is queued.
        cashoutJobs.close()
        binding = null
        super.onDestroy()
    }

    private companion object {
        /**
         * Each card stays visible for 3000 ms, or 3 seconds.
         */
        const val CASHOUT_NOTIFICATION_TIME = 3000L
    }
}
