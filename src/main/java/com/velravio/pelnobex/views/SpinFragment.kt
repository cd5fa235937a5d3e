package com.velravio.pelnobex.views

import account.AccountEventListener
import android.content.BroadcastReceiver
import android.content.SharedPreferences
import android.view.animation.RotateAnimation
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.velravio.cms.viewmodel.CMSViewModel
import com.velravio.commons.components.DraveNor
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.components.LoginDialog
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
import com.velravio.sglibrary.databinding.PelnobexGameFragmentBinding
import com.velravio.pelnobex.remote.models.DetailResponse
import com.velravio.pelnobex.remote.models.PlaceBetResponse
import com.velravio.pelnobex.viewmodels.AvailableViewModel
import com.velravio.pelnobex.viewmodels.DraveNorViewModel
import com.velravio.pelnobex.viewmodels.PlaceBetViewModel
import com.velravio.pelnobex.viewmodels.PromotionalGiftViewModel
import java.util.ArrayList
import java.util.LinkedHashSet

/**
 * Game screen for the spin-the-bottle game, built on BaseFragment with AvailableViewModel as its
 * main view model and PelnobexGameFragmentBinding as its layout binding.
 */
class SpinFragment : BaseFragment<AvailableViewModel, PelnobexGameFragmentBinding>(),
    LaunchRateAlgo.ReturnDeviceIdentifier, GameMainActivity.GameFragment, AccountEventListener {
    private var nickNameSet: Boolean = false
    private var roomId: String = ""
    private var botId: String = ""
    private var userImage: String = ""
    private var userName: String = ""
    private var isBoarding: Boolean = false
    private var placeResponse: PlaceBetResponse? = null
    private var betAmount: DetailResponse? = null
    private var detailApiCall: Boolean = false
    private var startGame: Int = 0
    private var newRoundClick: Int = 0
    private var promotionGiftsResponse: PromotionGiftsResponse? = null
    var gameDetails: GameDetails? = null
    /**
     * Created with viewModels(), so these are scoped to this fragment and are discarded with it.
     */
    private val draveNorViewModel: DraveNorViewModel by viewModels()
    private val promotionalGiftViewModel: PromotionalGiftViewModel by viewModels()
    /**
     * Created with activityViewModels(), so the campaign state is shared with the host activity
     * and other fragments in it, and outlives this fragment.
     */
    private val gamesCampaignSocketViewModel: GamesCampaignSocketViewModel by activityViewModels()
    private val campaignViewModel: CampaignViewModel by activityViewModels()
    private val placeBetViewModel: PlaceBetViewModel by viewModels()
    private var selectText = ""
    private var isLoading: Boolean = true
    /**
     * LinkedHashSet keeps insertion order and drops duplicates, so adding the same Int twice
     * leaves a single entry.
     */
    private var hashset = LinkedHashSet<Int>()
    private var draveNor: DraveNor? = null
    private var fbgApplied = false
    private var newRoundSelect = 0
    private var currency: String = ""
    private var walletBalance: Double? = null
    private var isPartialFbgApplied =
        false
    private var betAmountFinal = 0.0
    private var isCampaignUser = false
    /**
     * Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mServiceReceiver: BroadcastReceiver
    internal var preferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    private var warningVisible = false
    private var campaignEndDialog: CampaignEndDialog? = null
    private var retryCount = 0
    private var onPause = false
    private var rotationAnimation: RotateAnimation? = null
    private var angle = 0.0
    private var decision = 0
    internal lateinit var soundViewModel: SoundViewModel
    private var oneTap = false
    private var animStart = false
    private var sgConfirmDialogFragment: SGConfirmDialogFragment? = null
    private var sgGameExitConfirmDialogFragment: SGConfirmDialogFragment? = null
    private var exitGameDetails: List<GameDetails>? = null
    internal var howToPlay: DialogHowToPlay? = null
    private var sgOtbConfirmDialogFragment: SGConfirmDialogFragment? = null
    private var amountConfig: AvailableViewModel.AmountConfigInfo? = null
    private var rebetSelectBool = false
    private var rebetSelected = 0
    private var loginFlag = false
    private var gameLoaded: Boolean = false
    private lateinit var errorDialog: ErrorDialog
    private lateinit var loginDialog: LoginDialog
    /**
     * Starts as an empty list rather than null, so it can be filled without a null check until
     * something reassigns it.
     */
    private var betChipList: ArrayList<Double>? = ArrayList<Double>()
    private var defaultAmount: Double = 0.0
    private var defaultValue: Int = 0
    private var defaultMaxValue: Double = 0.0
    private var differenceAmount: Double = 0.0
    private var sgFreeBetGiftDialog: SGFreeBetGiftDialogV2? = null
    private var updateWallet: Boolean = false
    private var campaignCompletedToastShowTimeStamp: Long = 0
    /**
     * Starts on the common theme page name. The special theme name in the companion is the other
     * page name declared for this game.
     */
    private var currentPageName: String = COMMON_THEME_PAGE_NAME
    private var addMoneyFlag = false
    private var dialogDisplayListener: DialogDisplayListener? = null
    private var minBetAmount = 0.0
    private var maxBetAmount = 0.0
    private var cmsViewModel: CMSViewModel? = null
    /**
     * CMS keys for this screen, kept as a fixed list in this order.
     */
    private val cmsApiList = listOf(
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
    /**
     * Defaults to "en" until another language code is assigned.
     */
    private var langCode: String = "en"

    companion object {
        /**
         * Key names for the music, sound, one-tap and special theme settings. Renaming any of them
         * stops values already stored under the old name from being found.
         */
        const val SPIN_DA_BOTTLE_MUSIC = "SPIN_DA_BOTTLE_MUSIC"
        const val SPIN_DA_BOTTLE_SOUND = "SPIN_DA_BOTTLE_SOUND"
        const val SPIN_DA_BOTTLE_ONE_TAP = "SPIN_DA_BOTTLE_ONE_TAP"
        const val SPIN_DA_BOTTLE_SPECIAL_THEME = "SPIN_DA_BOTTLE_SPECIAL_THEME"
        /**
         * The value ends with a slash, so text appended to it needs no separator of its own.
         */
        const val BOTTLE = "Bottle/"

        private const val COMMON_THEME_PAGE_NAME = "sg_spin_da_bottle"
        private const val SPECIAL_THEME_PAGE_NAME = "sg_spin_da_bottle_special_theme"
        /**
         * The game details are assigned straight onto the new instance after construction rather
         * than passed as constructor arguments, because the fragment keeps a no-argument
         * constructor.
         */
        fun newInstance(gameDetails: GameDetails): SpinFragment {
            return SpinFragment().apply {
                this.gameDetails = gameDetails
            }
        }
    }

}
