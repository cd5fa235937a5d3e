package com.velravio.redblack.views.fragments

import android.animation.AnimatorSet
import android.content.BroadcastReceiver
import android.content.SharedPreferences
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.velravio.cms.viewmodel.CMSViewModel
import com.velravio.commons.components.DraveNor
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.components.LoginDialog
import com.velravio.commons.components.SGConfirmDialog
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.components.SGFreeBetGiftDialogV2
import com.velravio.commons.intrefaces.DialogDisplayListener
import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.viewmodels.GamesCampaignSocketViewModel
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.DialogHowToPlay
import com.velravio.commons.views.GameMainActivity
import com.velravio.compose.campaign.CampaignEndDialog
import com.velravio.compose.campaign.CampaignViewModel
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.remote.models.BetAmountVO
import com.velravio.redblack.remote.models.PlaceBetResponse
import com.velravio.redblack.viewmodels.DraveNorViewModel
import com.velravio.redblack.viewmodels.GameViewModel
import com.velravio.redblack.viewmodels.PromotionalGiftViewModel
import com.velravio.redblack.viewmodels.RoundViewModel
import com.velravio.redblack.viewmodels.UserActionViewModel
import com.velravio.redblack.viewmodels.UserViewModel
import com.velravio.redblack.views.adapters.UserHistoryAdapter
import com.velravio.sglibrary.databinding.RedblackMainGameFragmentBinding
import kotlinx.coroutines.Job
import account.AccountEventListener

class RedBlackFragment : BaseFragment<GameViewModel, RedblackMainGameFragmentBinding>(), GameMainActivity.GameFragment,
    AccountEventListener, LaunchRateAlgo.ReturnDeviceIdentifier {

    /**
     * lateinit members must be assigned before first use; reading one earlier throws
     * UninitializedPropertyAccessException rather than returning null.
     */
    lateinit var errorDialog: ErrorDialog
    private lateinit var campaignEndDialog: CampaignEndDialog
    lateinit var soundViewModel: SoundViewModel
    private var gameDetails: GameDetails? = null
    private lateinit var sgConfirmDialogFragment: SGConfirmDialogFragment
    // property for redblack screen DialogBox
    private var sgGameExitConfirmDialogFragment: SGConfirmDialogFragment? = null

    private var loginDialog: LoginDialog? = null
    /**
     * Starts as an empty list rather than null, so reading it before chip values arrive yields no
     * chips instead of a null check failure.
     */
    private var betChipList: java.util.ArrayList<Double>? = arrayListOf()
    private var currency: String = ""
    private lateinit var oneTapBetDialog: SGConfirmDialog
    private var isLoading = true
    /**
     * turnId and prevTurnId both start at 0, so a comparison between them cannot tell a fresh
     * screen from an unchanged turn until a real turn id arrives.
     */
    private var turnId = 0
    private var prevTurnId = 0
    private var defaultValue = 0
    private var userImage: String = ""
    private var userName: String = ""

    private var startGame = 0
    var mSetRightOut: AnimatorSet? = null
    private var mSetLeftIn: AnimatorSet? = null

    private var gameLoaded: Boolean = false

    // input global variables
    private val gameName = "sg_red_black"
    private var cmsViewModel: CMSViewModel? = null
    private var width: Int = 0
    private var height: Int = 0
    private var globalFlag: Boolean = true
    private var roomId: String = ""
    /**
     * Zero means no campaign-completed toast has been shown yet.
     */
    private var campaignCompletedToastShowTimeStamp: Long = 0L
    private var isCampaignUser: Boolean = false
    private var fbgApplied: Boolean = false
    private var isPartialFbgApplied: Boolean = false

    // fbg gift
    private var sgFreeBetGiftDialog: SGFreeBetGiftDialogV2? = null
    /**
     * Keys of the CMS content groups this screen asks for; adding a text group used here means
     * adding its key to this list, and duplicate keys would only repeat the same request.
     */
    private val cmsApiList = arrayListOf(
        "sg_red_black",
        "sg_common_dialog_message",
        "sg_chat",
        "sg_dravenor",
        "sg_fbg_dialog",
        "sg_ham_menu",
        "sg_common",
        "sg_exit_dialog",
        "sg_game_common",
        "currency_symbols",
        "sg_onboarding",
        "common_functions",
        "sg_campaign"
    )
    private var defaultMaxValue: Double = 0.0
    private var exitGameDetails: List<GameDetails>? = null
    private var howToPlay: DialogHowToPlay? = null
    /**
     * Falls back to English until another language code is assigned.
     */
    private var langCode = "en"
    private var dialogDisplayListener: DialogDisplayListener? = null
    private lateinit var mServiceReceiver: BroadcastReceiver
    private var oneTap: Int = 0

    /**
     * These view models are scoped to this fragment and are discarded with it, unlike the
     * activity-scoped ones below.
     */
    private val userViewModel: UserViewModel by viewModels()
    private val roundViewModel: RoundViewModel by viewModels()
    private var amountConfig: RoundViewModel.AmountConfigInfo? = null
    private val userActionViewModel: UserActionViewModel by viewModels()
    private val draveNorViewModel: DraveNorViewModel by viewModels()

    private val promotionalGiftViewModel: PromotionalGiftViewModel by viewModels()

    /**
     * Scoped to the activity, so the campaign socket and campaign state outlive this fragment and
     * are shared with anything else in the same activity.
     */
    private val gamesCampaignSocketViewModel: GamesCampaignSocketViewModel by activityViewModels()
    private val campaignViewModel: CampaignViewModel by activityViewModels()

    private var userHistoryAdapter: UserHistoryAdapter? = null
    private var loginFlag = false
    private var maxBetAmount: Double = 0.0
    var preferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    private var nickNameSet: Boolean = false
    private var promotionGiftsResponse: PromotionGiftsResponse? = null
    private var selectText: String = ""
    private var setLoader: Boolean = false
    private var differenceAmount: Double = 0.0
    private var fetchApiCall: Boolean = false
    private var gameLoose = 0
    private var newRoundSelect = 0
    /**
     * Held so a pending end-of-round coroutine can be cancelled or replaced; null when none has
     * been started.
     */
    private var endRoundJob: Job? = null

    /**
     * Null rather than 0.0 so an unknown balance stays distinct from an empty wallet.
     */
    private var walletBalance: Double? = null
    private var botId: String = ""
    private var betAmount: BetAmountVO? = null
    private var betAmountFinal: Double = 0.0
    private var isBoarding: Boolean = false
    private var placeBetResponse: PlaceBetResponse? = null
    private var draveNor: DraveNor? = null

    companion object {
        /**
         * gameDetails is set directly on the instance rather than through arguments, so it is held
         * only in this object; a fragment re-created by the system starts with gameDetails null
         * and must tolerate that.
         */
        fun newInstance(gameDetails: GameDetails): RedBlackFragment {
            val fragment = RedBlackFragment()
            fragment.gameDetails = gameDetails
            return fragment
        }
    }

}
