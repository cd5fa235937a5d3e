/*
 * Holds the state of one chat room screen and drives it through the repository. fetchNewMessages
 * looks up the room for the current event id, stores its chatRoomId, then requests the messages up
 * to the room's last number; loadOldMessages pages backwards from the oldest number held. All
 * loaded, sent and deleted messages pass through mergeMessages or removeMessage, which share a
 * lock and keep latestMessages as the one working copy posted to messages. Deleting, sending and
 * paging back do nothing useful until a room id is set. Visibility fields, listeners and the
 * actions stream are bound by the view.
 */
package com.dorrimex.android.chat

import android.text.TextUtils
import android.view.View

import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import chatui.ChatViewAction
import chatui.HintDefaults
import chatui.TitleDefaults
import chatui.ViewCountry

import com.dorrimex.android.chat.data.ChatMessage
import com.dorrimex.android.chat.data.ChatMessageStatus
import com.dorrimex.android.chat.data.DefaultCommand
import com.dorrimex.android.chat.data.LeaveChatroomData
import com.dorrimex.android.chat.data.MsgType
import com.dorrimex.android.chat.data.RemoveMessageData
import com.dorrimex.android.chat.data.SendMessageData
import com.dorrimex.android.common.data.CustomException
import com.dorrimex.android.common.data.CustomExceptionType

import io.reactivex.disposables.CompositeDisposable

import errors.parseErrorResponse

import io.reactivex.observers.DisposableSingleObserver

import kotlin.math.min

import ky.Logger

import parser.ChatMessageParser

import repository.ChatRepository

import retrofit2.Response

import io.reactivex.schedulers.Schedulers

class ChatRoomViewModel(private val chatRepository: ChatRepository) : ViewModel() {

	private var stompUrl = ""
	private var platform = ""
	private var appVersion = ""
	private var deviceId = ""
	private var eventId = ""
	private var chatRoomId = ""
	private var userId = ""
	private var nickname = ""
	private var loggedIn = false
	private val viewActions = MutableLiveData<ChatViewAction>()
	private val disposables = CompositeDisposable()
	/**
	 * Lowest and highest messageNo in the merged list, with 0 meaning nothing is loaded; only
	 * mergeMessages and reset change them.
	 */
	private var oldestMessageNo = 0
	private var latestMessageNo = 0
	// Latest list handed to postValue, so merges do not read a value still waiting for the main thread.
	@Volatile
	private var latestMessages: List<ChatMessage>? = null

	val emptyViewVisibility = ObservableInt(View.GONE)
	val hintVisibility = ObservableInt(HintDefaults.visibility)
	val titleTextRes = ObservableInt(TitleDefaults.textRes)
	val progressVisibility = ObservableInt(View.GONE)
	val errorVisibility = ObservableInt(View.GONE)
	val messageListVisibility = ObservableInt(View.VISIBLE)
	val inputVisibility = ObservableInt(View.VISIBLE)
	val countryListVisibility = ObservableInt(View.GONE)
	val scrollVisibility = ObservableInt(View.INVISIBLE)
	val newMessageVisibility = ObservableInt(View.GONE)
	val selectedCountry = MutableLiveData<ViewCountry>()
	val messageInput = MutableLiveData<String>()
	val loadingOldMessages = MutableLiveData<Boolean>()
	val loadingNewMessages = MutableLiveData<Boolean>()
	val noOldMessages = MutableLiveData<Boolean>()
	val errorMessage = MutableLiveData<String>()
	val actions: LiveData<ChatViewAction> = viewActions
	val hideChatRoomListener = HideChatRoomClickListener()
	val toggleCountryListListener = ToggleCountryListClickListener()
	val sendClickListener = SendClickListener()
	val messages = MutableLiveData<List<ChatMessage>>()
	val countryClickListener = CountryClickListener()
	val countryCode = MutableLiveData<String>()

	private fun setMessageNoRange(oldest: Int, latest: Int) {
		oldestMessageNo = oldest
		latestMessageNo = latest
	}

	/**
	 * Runs on io threads and shares this lock with removeMessage, so two callbacks cannot both
	 * read the old list and drop each other's changes. Each shown message is prepended if its
	 * number is below the first, appended if above the last, and dropped otherwise, so duplicates
	 * and gaps inside the range are ignored. The input order matters: old messages arrive
	 * descending, so [4,3] against [5,6,7] gives [3,4,5,6,7]; ascending [3,4] would keep only 3.
	 */
	@Synchronized
	private fun mergeMessages(
		newMessages: List<ChatMessage>?,
		isNew: Boolean
	) {
		val current = latestMessages ?: emptyList()
		val result = ArrayList<ChatMessage>()
		result.addAll(current)

		newMessages?.let {
			it.forEach { msg ->
				if (ChatMessageStatus.SHOW.type == msg.status) {
					when {
						result.isEmpty() -> {
							result.add(msg)
						}
						msg.messageNo < result.first().messageNo -> {
							result.add(0, msg)
						}
						msg.messageNo > result.last().messageNo -> {
							result.add(msg)
						}
					}
				}
			}
		}

		// The range follows the merged list even when it is not posted below.
		if (result.isNotEmpty()) setMessageNoRange(result.first().messageNo, result.last().messageNo)
		// isNew forces a post even when nothing was added, so a first load with no messages still
		// delivers a list to observers.
		if (isNew || result.size > current.size) {
			latestMessages = result
			messages.postValue(result)
		}
	}

	/**
	 * Keeps only shown messages of the current room with a positive number, then orders them
	 * ascending for new and descending for old. Only the first and last are compared, so input
	 * already in one order is reversed whole: [12,11,10] with newMessages true becomes [10,11,12].
	 */
	private fun filterAndSortMessages(
		messages: List<ChatMessage>,
		newMessages: Boolean
	): List<ChatMessage> {
		val validMessages = ArrayList<ChatMessage>().apply {
			messages.forEach {
				if (it.chatRoomId.isNotEmpty() &&
					it.chatRoomId == chatRoomId &&
					it.messageNo > 0 &&
					ChatMessageStatus.SHOW.type == it.status
				) {
					add(it)
				}
			}
		}.toMutableList()

		if (validMessages.size >= 2) {
			if (newMessages && validMessages.first().messageNo > validMessages.last().messageNo) {
				validMessages.reverse()
			} else if (!newMessages && validMessages.first().messageNo < validMessages.last().messageNo) {
				validMessages.reverse()
			}
		}

		return validMessages
	}

	/**
	 * The room's chatRoomId from this response replaces the stored one before any message request
	 * is made.
	 */
	fun fetchNewMessages(isNew: Boolean) {
		disposables.add(
			chatRepository.getChatRoom(eventId)
				.subscribeOn(Schedulers.io())
				.flatMap { roomResponse ->
					if (roomResponse.isSuccessful) {
						val room = roomResponse.body()

						room?.let {
							val chatRoomId = room.chatRoomId
							val chatRoomLastMessageNo = room.lastMessageNo
							Logger.tag("SPORTY_CHAT").debug(
								"getNewChatMessages(), chatRoomId: $chatRoomId, chatRoomLastMsgNo: $chatRoomLastMessageNo"
							)

							if (chatRoomId.isNotBlank()) {
								setChatRoomId(chatRoomId)
								val currentLastMessageNo = latestMessageNo

								// When polling and the room has no newer message, the request is
								// skipped; onError treats ABORT as silent.
								if (!isNew && chatRoomLastMessageNo == currentLastMessageNo) {
									throw CustomException(CustomExceptionType.ABORT, "")
								}

								Logger.tag("SPORTY_CHAT").debug(
									"getNewChatMessages(), chatRoomLastMessageNo: $chatRoomLastMessageNo, currentLastMessageNo: $currentLastMessageNo"
								)
								// A full page when nothing is loaded yet, otherwise only the missing messages
								var pageSize = 40
								// With latestMessageNo 30 and a room last number of 35, only 5
								// messages are requested, ending at 35.
								if (currentLastMessageNo != 0) pageSize = chatRoomLastMessageNo - currentLastMessageNo
								return@flatMap chatRepository.getChatMessages(
									chatRoomId,
									chatRoomLastMessageNo,
									pageSize,
									false,
									MsgType.TEXT.type
								)
							}
						}
					}

					// Reached for an unsuccessful response, a missing body or a blank room id.
					throw CustomException(CustomExceptionType.ERROR, parseErrorResponse(roomResponse.errorBody()))
				}
				.observeOn(Schedulers.io())
				.subscribeWith(object : DisposableSingleObserver<Response<List<ChatMessage>>>() {
					override fun onSuccess(response: Response<List<ChatMessage>>) {
						if (response.isSuccessful) {
							val messages = response.body()
							addMessages(messages, isNew)
							loadingNewMessages.postValue(false)
						} else {
							onError(CustomException(CustomExceptionType.ERROR, parseErrorResponse(response.errorBody())))
						}
					}

					override fun onError(e: Throwable) {
						loadingNewMessages.postValue(false)
						if (e !is CustomException || e.type != CustomExceptionType.ABORT) {
							Logger.tag("SPORTY_CHAT").error(e, "getNewChatMessages()")
							postError(e)
						}
						// Even after a failure, an empty merge runs so that with isNew the current
						// list is still posted.
						addMessages(emptyList(), isNew)
					}
				})
		)
	}

	/**
	 * Requests the page ending just below the oldest message: with oldestMessageNo 25, it asks for
	 * 24 messages ending at 24; above 41 the size stays at 40. Nothing happens when no room is set
	 * or message 1 is already held. Sets loadingOldMessages with setValue, so it must be called on
	 * the main thread.
	 */
	fun loadOldMessages() {
		if (chatRoomId.isEmpty()) return

		if (oldestMessageNo > 1) {
			loadingOldMessages.value = true

			val roomId = chatRoomId
			val lastMessageNo = oldestMessageNo - 1
			val pageSize = min(oldestMessageNo - 1, 40)
			disposables.add(
				chatRepository.getChatMessages(
					roomId,
					lastMessageNo,
					pageSize,
					false,
					MsgType.TEXT.type
				)
					.subscribeOn(Schedulers.io())
					.observeOn(Schedulers.io())
					.subscribeWith(object : DisposableSingleObserver<Response<List<ChatMessage>>>() {
						override fun onSuccess(response: Response<List<ChatMessage>>) {
							if (response.isSuccessful) {
								loadingOldMessages.postValue(false)

								val messages = response.body()
								addOldMessages(messages)
								// An empty page marks that no older messages remain.
								messages?.let { if (it.isEmpty()) noOldMessages.postValue(true) }
							} else {
								onError(
									CustomException(
										CustomExceptionType.ERROR,
										parseErrorResponse(response.errorBody())
									)
								)
							}
						}

						override fun onError(e: Throwable) {
							Logger.tag("SPORTY_CHAT").error(e, "Failed to get old chat list")

							loadingOldMessages.postValue(false)
							postError(e)
						}
					})
			)
		}
	}

	/**
	 * Assigns selectedCountry with setValue, so it must be called on the main thread.
	 */
	fun setConnectionInfo(
		stompUrl: String,
		platform: String,
		appVersion: String,
		deviceId: String,
		country: ViewCountry
	) {
		this.stompUrl = stompUrl
		this.platform = platform
		this.appVersion = appVersion
		this.deviceId = deviceId
		this.selectedCountry.value = country
	}

	fun getStompUrl() = stompUrl

	fun getPlatform() = platform

	fun getAppVersion() = appVersion

	fun getDeviceId() = deviceId

	fun getUserId() = userId

	fun getNickname() = nickname

	/**
	 * TextUtils.equals also compares null values without throwing.
	 */
	fun isOwnMessage(message: ChatMessage) = TextUtils.equals(message.postUserId, userId)

	fun isLoggedIn() = loggedIn

	fun hideChatRoom() {
		viewActions.value = ChatViewAction.HIDE_CHAT_ROOM
	}

	fun hideInputKeyboard() {
		viewActions.value = ChatViewAction.HIDE_INPUT_KEYBOARD
	}

	/**
	 * Needs both a user and a room; the result is only logged by LeaveChatRoomObserver.
	 */
	fun leaveChatRoom() {
		if (userId.isEmpty()) return
		if (chatRoomId.isEmpty()) return

		val leaveChatroomData = LeaveChatroomData(chatRoomId)
		disposables.add(
			chatRepository.leaveChatroom(leaveChatroomData)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribeWith(LeaveChatRoomObserver())
		)
	}

	fun pollNewMessages() {
		viewActions.value = ChatViewAction.POLLING_NEW_MSG
	}

	/**
	 * Rebuilds the list without the given number under the same lock as mergeMessages. The stored
	 * number range is left unchanged, and a null list stays null and is posted as null.
	 */
	@Synchronized
	fun removeMessage(messageNo: Int) {
		val messages = latestMessages?.let {
			ArrayList<ChatMessage>().apply {
				it.forEach { message ->
					if (message.messageNo != messageNo) add(message)
				}
			}
		}
		latestMessages = messages
		this.messages.postValue(messages)
	}

	/**
	 * The message leaves the local list only after the server accepts the deletion.
	 */
	fun deleteMessage(messageNo: Int) {
		if (chatRoomId.isEmpty()) return

		val data = RemoveMessageData(chatRoomId, messageNo)
		disposables.add(
			chatRepository.deleteMessage(data)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribeWith(object : DisposableSingleObserver<Response<DefaultCommand>>() {
					override fun onSuccess(response: Response<DefaultCommand>) {
						if (response.isSuccessful) {
							removeMessage(messageNo)
						} else {
							onError(
								CustomException(
									CustomExceptionType.ERROR,
									parseErrorResponse(response.errorBody())
								)
							)
						}
					}

					override fun onError(e: Throwable) {
						Logger.tag("SPORTY_CHAT").error(e, "Failed to remove a message")
						postError(e)
					}
				})
		)
	}

	/**
	 * Without a room id an empty error text is posted and no request is made. The server's reply
	 * is parsed back into a message and merged as a non-forced update, so it appears only if its
	 * number is above the latest held.
	 */
	fun sendMessage(message: String) {
		if (chatRoomId.isEmpty()) {
			postError(null)
			return
		}

		val data = SendMessageData(message, chatRoomId, "TEXT")
		disposables.add(
			chatRepository.sendMessage(data)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribeWith(object : DisposableSingleObserver<Response<DefaultCommand>>() {
					override fun onSuccess(response: Response<DefaultCommand>) {
						if (response.isSuccessful) {
							val command = response.body()
							if (command != null && MsgType.TEXT.type == command.msgType) {
								val msg = ChatMessageParser.parse(command.jsonBody)
								if (msg != null) {
									Logger.tag("SPORTY_CHAT").info(
										"sendMessage result: %s",
										msg
									)

									addMessages(listOf(msg), false)
									// The input is cleared only when the reply was parsed into a
									// message.
									this@ChatRoomViewModel.messageInput.postValue("")
									return
								}
							}
						}

						// Any other outcome, including a reply of another type or one that does
						// not parse, is reported as an error.
						onError(
							CustomException(
								CustomExceptionType.ERROR,
								parseErrorResponse(response.errorBody())
							)
						)
					}

					override fun onError(e: Throwable) {
						Logger.tag("SPORTY_CHAT").error(e, "Failed to send a message")
						postError(e)
					}
				})
		)
	}

	fun setChatRoomId(chatRoomId: String) {
		this.chatRoomId = chatRoomId
	}

	fun setEventId(eventId: String) {
		this.eventId = eventId
	}

	fun setLoggedIn(loggedIn: Boolean) {
		this.loggedIn = loggedIn
	}

	fun setUserInfo(
		userId: String,
		nickname: String,
		countryCode: String
	) {
		this.userId = userId
		this.nickname = nickname
		this.countryCode.value = countryCode
	}

	/**
	 * Only a CustomException supplies its text; every other throwable, and null, posts an empty
	 * string.
	 */
	fun postError(throwable: Throwable?) {
		var error: String? = ""
		if (throwable is CustomException) error = throwable.message
		errorMessage.postValue(error)
	}

	fun showLoginPage() {
		viewActions.value = ChatViewAction.SHOW_LOGIN_PAGE
	}

	fun showNicknameDialog() {
		viewActions.value = ChatViewAction.SHOW_NICKNAME_DIALOG_IF_NEEDED
	}

	fun toggleChatRoom() {
		viewActions.value = ChatViewAction.TOGGLE_CHAT_ROOM
	}

	/**
	 * Sorts ascending so each message is appended after the last.
	 */
	fun addMessages(messages: List<ChatMessage>?, isNew: Boolean) {
		mergeMessages(messages?.let { filterAndSortMessages(it, true) }, isNew)
	}

	/**
	 * Sorts descending so each message is prepended in turn; never forces a post.
	 */
	fun addOldMessages(messages: List<ChatMessage>?) {
		mergeMessages(messages?.let { filterAndSortMessages(it, false) }, false)
	}

	/**
	 * Uses setValue, so it must be called on the main thread. latestMessages is cleared along with
	 * messages so the next merge starts from an empty list instead of the old one.
	 */
	fun reset() {
		setUserInfo("", "", "")
		setChatRoomId("")
		setMessageNoRange(0, 0)
		messageInput.value = ""
		latestMessages = emptyList()
		messages.value = emptyList()
		loggedIn = false
		noOldMessages.value= false
		loadingNewMessages.value = false
		loadingOldMessages.value = false
	}

	/**
	 * Disposes every pending request so no callback posts to this model after it is cleared.
	 */
	override fun onCleared() {
		disposables.dispose()

		super.onCleared()
	}

	inner class HideChatRoomClickListener : View.OnClickListener {

		override fun onClick(view: View) {
			hideChatRoom()
		}
	}

	/**
	 * Only GONE opens the list; any other state closes it.
	 */
	inner class ToggleCountryListClickListener : View.OnClickListener {

		override fun onClick(view: View) {
			if (countryListVisibility.get() == View.GONE)
				countryListVisibility.set(View.VISIBLE)
			else
				countryListVisibility.set(View.GONE)
		}
	}

	inner class SendClickListener : View.OnClickListener {

		/**
		 * Blank input after trimming is ignored and the keyboard stays open.
		 */
		override fun onClick(view: View) {
			val msg = messageInput.value?.trim() ?: ""
			if (msg.isNotEmpty()) {
				sendMessage(msg)
				hideInputKeyboard()
			}
		}
	}

	inner class CountryClickListener : View.OnClickListener {

		override fun onClick(view: View) {
			// The clicked view's tag must hold a ViewCountry, otherwise the cast throws.
			val country = view.tag as ViewCountry
			// Assigning only on change keeps observers from being notified for the same country
			// again.
			if (selectedCountry.value != country)
				selectedCountry.value = country

			countryListVisibility.set(View.GONE)
		}
	}


	/**
	 * Observes the plain command rather than a Response, so it only logs the result or the
	 * failure.
	 */
	class LeaveChatRoomObserver internal constructor() : DisposableSingleObserver<DefaultCommand>() {

		override fun onSuccess(command: DefaultCommand) {
			Logger.tag("SPORTY_CHAT").verbose(
				"leaveChatroom() result: %s",
				command
			)
		}

		override fun onError(e: Throwable) {
			Logger.tag("SPORTY_CHAT").warn(e)
		}
	}
}
