/*
 * Shows a winning-ticket popup built from a JSON string passed in the "data" extra, both when the
 * activity is created and on every later intent delivered to the running instance. bindWinningData
 * keeps only the ticket with the highest totalWinnings seen so far and stores its ids, stake and
 * winnings in fields that the click handlers read later. Button taps either start ticket screens
 * directly or call the view model, which answers through three flows collected in initViewModel:
 * open a URI, build a share link, or end the activity. onCreate sets up listeners, collectors and
 * the back handler before it binds the first payload.
 */
package com.elnetia.plugin.elmelio.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import android.accounts.Account
import aw.EdgeToEdgeHelper
import ky.Logger
import com.renvato.app.android.R
import com.elnetia.android.auth.AccountChangeListener
import com.elnetia.android.service.IRequireAccount
import com.elnetia.android.service.ImageService
import com.elnetia.android.service.ReportHelperService
import com.elnetia.android.transaction.ui.txlist.TxListActivity
import nk.ReportHelper
import e40.ShareResult
import flowext.collect
import javax.inject.Inject
import y00.UiRouterManager
import com.dorrimex.android.common.extensions.hide
import com.dorrimex.android.common.extensions.show
import org.json.JSONObject
import q30.TicketViewModel
import di.Navigator
import util.highlight
import rp.BizTypeNames
import te.WebUrlBuilder
import t30.WinningEvent
import tp.ActivityWinningDialogBinding

class WinningDialogActivity : Hilt_WinningDialogActivity(), AccountChangeListener, IRequireAccount {
    @Inject
    lateinit var analyticsTracker: UiRouterManager

    @Inject
    lateinit var reportHelperService: ReportHelperService

    @Inject
    lateinit var imageService: ImageService

    @Inject
    lateinit var resourceProvider: ReportHelper

    @Inject
    lateinit var currency: String

    private val viewModel by viewModels<TicketViewModel>()

    /**
     * Inflated on first access, which is setContentView in onCreate; the flags let the layout
     * extend under the system bars.
     */
    private val binding: ActivityWinningDialogBinding by lazy {
        ActivityWinningDialogBinding.inflate(layoutInflater).apply {
            root.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /**
     * Written only as a side effect of getBizTypeName while ticketInfo is built, so it always
     * matches the ticket currently shown; the value 1 picks the sport paths in openTicketDetails
     * and shareWinning.
     */
    private var bizType = 0

    private fun getBizTypeName(bizType: Int): String {
        this.bizType = bizType
        return BizTypeNames.getName(this, bizType)
    }

    /**
     * Starts at 0f, so a ticket whose winnings are 0 or not a number never gets bound and the
     * fields below stay null.
     */
    private var maxWinnings = 0f

    /**
     * These stay null until a ticket is bound; onClose and shareWinnings then receive null or
     * empty values.
     */
    private var shortId: String? = null
    private var orderId: String? = null

    private var totalStake: String? = null
    private var totalWinnings: String? = null

    private fun initViewModel() {
        viewModel.openUriEvents().collect(this) { uri -> openUri(uri) }
        viewModel.shareResults().collect(this) { result -> handleShareResult(result) }
        // Unlike the two flows above, events are collected with RESUMED as the lifecycle state.
        viewModel.events().collect(this, Lifecycle.State.RESUMED) { event -> handleEvent(event) }
    }

    private fun showWinningDialog(data: String) {
        try {
            val jsonData = JSONObject(data)
            binding.root.setOnClickListener(null)
            bindWinningData(jsonData)
        } catch (e: Exception) {
            Logger.tag("FT_PERSONAL_TOPIC").logError(e, "failed to show winning dialog")
            finish()
        }
    }

    private fun setupBackPressHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back does not finish the activity here; it closes only if the view model later
                // emits Dismiss.
                viewModel.onClose(totalStake, totalWinnings)
            }
        })
    }

    private fun setupClickListeners() {
        binding.apply {
            percent.visibility = VISIBILITY_GONE
            cashOut.setOnClickListener { viewModel.onClose(totalStake, totalWinnings) }
            // Taps within 350 ms of the last accepted one are ignored
            var lastDetailClickTime = 0L
            detail.setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - lastDetailClickTime < 350L) return@setOnClickListener
                lastDetailClickTime = now
                openTicketDetails()
            }
            // Share has its own timestamp, so the two buttons are throttled separately; for
            // example, taps at 1000, 1200 and 1400 ms open once at 1000 and again at 1400, since
            // 400 is not below 350.
            var lastShareClickTime = 0L
            share.setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - lastShareClickTime < 350L) return@setOnClickListener
                lastShareClickTime = now
                shareWinning()
            }
        }
    }

    private fun openUri(uri: Uri?) {
        if (uri == null) return
        Navigator.openUri(this, uri)
    }

    private fun handleShareResult(result: ShareResult) {
        // A result that is not shareable still shares its content, but with the generic path
        // instead of a share id.
        val url = if (result.isShareable) {
            WebUrlBuilder.getFullUrl("/m/share_win/${result.shareId}")
        } else {
            WebUrlBuilder.getFullUrl("/m/")
        }
        Navigator.share(this, url, result.content)
    }

    private fun handleEvent(event: WinningEvent) {
        when (event) {
            WinningEvent.Dismiss -> {
                finish()
            }

            WinningEvent.OpenRating -> {
                startActivity(ValmeVoDialogActivity.createIntent(this))
                finish()
            }
        }
    }

    private fun openTicketDetails() {
        // With bizType 1 and an orderId, the detail screen opens and the popup stays; without an
        // orderId it just closes. Any other type opens the transaction list and closes.
        if (bizType == 1) {
            orderId?.let {
                startActivity(Intent(this, RSportsBetTicketDetailsActivity::class.java).apply {
                    putExtra("order_id", it)
                })
            } ?: run {
                finish()
            }
        } else {
            startActivity(Intent(this, TxListActivity::class.java))
            finish()
        }
    }

    private fun shareWinning() {
        val bizTypeStr =
            if (1 == bizType) getString(R.string.common_games__real_sport) else ""
        // A non-blank orderId takes priority and returns early; otherwise the winnings share uses
        // empty-string fallbacks.
        orderId?.takeIf { it.isNotBlank() }?.let { safeOrderId ->
            viewModel.shareOrder(safeOrderId)
            return
        }
        viewModel.shareWinnings(this, totalWinnings.orEmpty(), shortId ?: "", bizTypeStr)
    }

    private fun bindWinningData(jsonData: JSONObject) {
        imageService.loadImageInToUnfixedHeightImageview(
            "https://static.example/cms/001_ea4554eb7f.png",
            binding.image
        )

        val totalWinningsStr = jsonData.getString("totalWinnings")
        val totalWinningsFloat = totalWinningsStr.toFloatOrNull() ?: 0f

        // Only a ticket with higher winnings than the one shown replaces it
        if (totalWinningsFloat > maxWinnings) {
            maxWinnings = totalWinningsFloat

            // Shows the raw string from the JSON rather than the parsed float, so its formatting
            // is kept.
            binding.amount.text = "$currency $totalWinningsStr"

            shortId = jsonData.getString("shortId")
            binding.ticketInfo.text =
                "${getString(R.string.common_dates__from)} ${getBizTypeName(jsonData.getInt("bizType"))} ${
                    getString(R.string.component_pop_dialog__ticket_id)
                } $shortId"

            orderId = jsonData.getString("orderId")

            totalStake = jsonData.getString("totalStake")
            // Stored as the same raw string that is displayed, not the parsed value.
            totalWinnings = jsonData.getString("totalWinnings")

            // optInt yields 0 when the key is missing, which hides the percent line.
            val percent = jsonData.optInt("percent")
            if (percent > 0) {
                binding.percent.show()
                val text = getString(
                    R.string.component_pop_dialog__android_you_got_more_winnings_than_vnum_of_all_users,
                    percent.toString()
                )
                binding.percent.text = text.highlight(
                    ContextCompat.getColor(this, R.color.focus),
                    21,
                    null
                )
            } else {
                binding.percent.hide()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        EdgeToEdgeHelper.setup(this)

        setupClickListeners()
        initViewModel()
        setupBackPressHandler()

        val data = intent.getStringExtra("data") ?: ""
        showWinningDialog(data)
    }

    /** The popup shows the ticket it was given, whichever account is signed in. */
    override fun onAccountChange(account: Account?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the loaded bitmap from the view when the activity is destroyed.
        binding.image.setImageBitmap(null)
    }

    /**
     * For example, with 50 shown, a new intent with 30 changes nothing, while one with 80 replaces
     * every bound field.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val data = intent.getStringExtra("data") ?: ""
        showWinningDialog(data)
    }

    companion object {
        const val VISIBILITY_GONE = 8

        /**
         * Puts the payload under the same "data" key that onCreate and onNewIntent read.
         */
        fun createIntent(context: Context, rawData: String): Intent {
            return Intent(context, WinningDialogActivity::class.java).apply {
                putExtra("data", rawData)
            }
        }
    }
}
