/*
 * Shows a popup for a received gift, built from a JSON string that createIntent stores under the
 * "data" extra and that is read again whenever a new intent arrives. showGiftData parses the JSON,
 * rejects gifts with "from" equal to 1 and skips any gift whose amount is not larger than the one
 * already shown. It then rebuilds bizTypeScope and hands the gift to renderGift, which fills in
 * the title, style, info line, amount and optional texts. shownAmount and bizTypeScope are shared
 * between these calls and the click handlers, and bizTypeScope decides where the bet button leads.
 * Any parse or render failure is logged and closes the activity, as do a background tap, back, or
 * either action button.
 */
package com.elnetia.plugin.elmelio.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import di.AmountFormatter
import aw.EdgeToEdgeHelper
import ky.Logger
import com.renvato.app.android.R
import android.accounts.Account
import com.elnetia.android.auth.AccountChangeListener
import com.elnetia.android.service.IRequireAccount
import com.elnetia.android.service.ImageService
import com.elnetia.android.service.ReportHelperService
import dagger.hilt.android.AndroidEntryPoint
import nk.ReportHelper
import hp.AmountDivisor
import hp.GiftKind
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import bg.NavTarget
import lj.GiftAmountFormatter
import y00.UiRouterManager
import com.dorrimex.android.common.extensions.hide
import com.dorrimex.android.common.extensions.show
import org.json.JSONObject
import tp.GiftReceivedBinding

@AndroidEntryPoint
class GiftReceivedDialogActivity : Hilt_GiftReceivedDialogActivity(), AccountChangeListener, IRequireAccount {

    @Inject
    lateinit var uiRouterManager: UiRouterManager
    @Inject
    lateinit var reportHelperService: ReportHelperService
    @Inject
    lateinit var imageService: ImageService
    @Inject
    lateinit var reportHelper: ReportHelper
    @Inject
    lateinit var currency: String

    /**
     * Largest raw amount rendered so far. Because it starts at 0, a gift with amount 0 or below is
     * never rendered.
     */
    private var shownAmount: Long = 0
    /**
     * Biz type ids of the most recently accepted gift. The bet button reads them to pick its
     * destination.
     */
    private val bizTypeScope = mutableListOf<Int>()

    private val binding: GiftReceivedBinding by lazy {
        GiftReceivedBinding.inflate(layoutInflater).apply {
            root.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /**
     * True only for a scope of exactly [101]. For example, [101, 5] and an empty scope both give
     * false.
     */
    private val isTorsaVikOnly: Boolean
        get() = bizTypeScope.size == 1 && bizTypeScope.contains(101)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        EdgeToEdgeHelper.setup(this)
        bindClickListeners()
        registerBackHandler()
        // A missing extra becomes "", which JSONObject rejects, so the error path logs the failure
        // and finishes the activity.
        showGiftData(intent.getStringExtra("data").orEmpty())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Goes through the same path as onCreate, so a new gift replaces the one on screen only
        // when its amount is larger. A malformed payload closes the popup even if a gift is
        // already shown.
        showGiftData(intent.getStringExtra("data").orEmpty())
    }

    private fun showGiftData(rawData: String) {
        try {
            val giftData = JSONObject(rawData)
            Logger
                .tag("FT_PERSONAL_TOPIC")
                .log("data: $giftData")

            // Tapping outside the gift card closes the popup. Taps on the card itself are absorbed
            // by the listener that renderGift sets on giftContent.
            binding.root.setOnClickListener { finish() }

            // Throwing sends this gift to the outer catch, so the popup logs the error and closes.
            if (giftData.optInt("from", 0) == 1) {
                // Cash Gift is not supported anymore
                throw IllegalStateException("Cash Gift is not supported anymore")
            }

            // A gift that renderGift would ignore leaves the current gift's scope untouched.
            if (giftData.getLong("amount") <= shownAmount) return

            // The scope is cleared only after the amount check passes, so a gift that is ignored
            // keeps the previous scope.
            bizTypeScope.clear()
            // If an element is not an Int, the cast throws, parsing stops and the ids read before
            // it are kept; rendering still goes ahead. For example, [101, "x"] leaves [101].
            try {
                val bizTypeArray = giftData.optJSONArray("bizTypeScope")
                if (bizTypeArray != null && bizTypeArray.length() > 0) {
                    for (index in 0 until bizTypeArray.length()) {
                        bizTypeScope += bizTypeArray.get(index) as Int
                    }
                }
            } catch (_: Exception) {
            }

            renderGift(giftData)
        } catch (e: Exception) {
            Logger
                .tag("FT_PERSONAL_TOPIC")
                .logError(e, "failed to show winning dialog")
            finish()
        }
    }

    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
        )
    }

    private fun renderGift(giftData: JSONObject) {
        val amount = giftData.getLong("amount")
        // Repeats the caller's check, so renderGift never lowers or re-renders the shown amount.
        if (amount <= shownAmount) return

        // This is set before the kind is checked. An unknown kind still raises shownAmount before
        // the throw closes the activity.
        shownAmount = amount
        binding.giftContent.setOnClickListener(::onNoOpClick)

        // getLong throws when the field is missing, so every gift kind must carry
        // leastOrderAmount, even though only DISCOUNT displays it.
        val leastOrderAmount = giftData.getLong("leastOrderAmount")
        val giftView = binding.giftViewLayout.root.apply {
            setKind(getString(R.string.component_cash_gift_popup__use_it_in_your_jalvedor))
        }
        val giftKind = GiftKind.GiftKindParser.fromValue(giftData.getInt("kind"))
        // Any kind other than the three handled ones throws IllegalStateException, which the outer
        // catch turns into finish().
        when (giftKind) {
            GiftKind.CASH -> {
                binding.giftTitle.setText(R.string.winning_dialog_gift_title_type_cash_gift)
                giftView.showCashStyle()
                giftView.setInfo(getString(R.string.component_pop_dialog__on_any_stake))
            }

            GiftKind.DISCOUNT -> {
                binding.giftTitle.setText(R.string.winning_dialog_gift_title_type_discount_gift)
                giftView.showDiscountStyle()
                giftView.setInfo(
                    getString(
                        R.string.component_coupon__on_stakes_of_vcondition_or_more,
                        AmountFormatter.format(leastOrderAmount)
                    )
                )
            }

            GiftKind.FREE_BET -> {
                binding.giftTitle.setText(R.string.winning_dialog_gift_title_type_free_bet_gift)
                giftView.showFreeBetStyle()
                giftView.setInfo(getString(R.string.component_coupon__stakes_not_returned_with_winnings))
            }

            else -> error("unknown gift kind $giftKind")
        }

        val divider = AmountDivisor.VALUE
        // The quotient is rounded to two decimals, half up, so for example 12.345 becomes 12.35.
        val amountValue = BigDecimal.valueOf(amount).divide(divider, 2, RoundingMode.HALF_UP)
        val amountText = GiftAmountFormatter(amountValue, null).toDisplayText(resources)

        giftView.setAmount(currency, amountText)

        val giftHint = giftData.optString("text")
        // optString gives "" for a missing key. The literal text "null" is treated as absent too,
        // so neither case shows an empty or "null" hint.
        if (TextUtils.isEmpty(giftHint) || "null" == giftHint) {
            binding.giftHint.hide()
        } else {
            binding.giftHint.show()
            binding.giftHint.text = giftHint
        }

        val giftSource = giftData.optString("title")
        if (TextUtils.isEmpty(giftSource) || "null" == giftSource) {
            binding.giftSource.hide()
        } else {
            binding.giftSource.show()
            binding.giftSource.text = giftSource
        }
    }

    /** The popup shows the gift it was given, whichever account is signed in. */
    override fun onAccountChange(account: Account?) {
    }

    /**
     * Set on giftContent so that taps on the card are consumed here instead of reaching the root's
     * close listener.
     */
    private fun onNoOpClick(view: View) {
        // No-op click listener
    }

    private fun bindClickListeners() {
        binding.viewGift.setOnClickListener(
            object : View.OnClickListener {
                // Each listener has its own timestamp, so the two buttons throttle independently.
                // Taps at 1000 ms and then 1200 ms: the second one is ignored because the gap is
                // under 350.
                private var lastClickTime = 0L

                override fun onClick(view: View) {
                    val now = System.currentTimeMillis()
                    if (now - lastClickTime < 350) return

                    lastClickTime = now
                    uiRouterManager.navigate(this@GiftReceivedDialogActivity, NavTarget.ME_GIFTS)
                    finish()
                }
            }
        )

        binding.cashGiftBet.setOnClickListener(
            object : View.OnClickListener {
                private var lastClickTime = 0L

                override fun onClick(view: View) {
                    val now = System.currentTimeMillis()
                    if (now - lastClickTime < 350) return

                    lastClickTime = now
                    // Gifts limited to biz type 101 open the instant-win target, and every other
                    // scope, including an empty one, opens the sports menu.
                    if (isTorsaVikOnly) {
                        uiRouterManager.navigate(this@GiftReceivedDialogActivity, NavTarget.SPORTY_INSTANT_WIN)
                    } else {
                        uiRouterManager.navigate(this@GiftReceivedDialogActivity, NavTarget.SPORTS_MENU)
                    }
                    finish()
                }
            }
        )
    }

    companion object {
        /**
         * rawData must be a JSON object string. It is stored under the "data" key, which is the
         * key onCreate and onNewIntent read.
         */
        fun createIntent(context: Context, rawData: String): Intent {
            return Intent(context, GiftReceivedDialogActivity::class.java).apply {
                putExtra("data", rawData)
            }
        }
    }
}
