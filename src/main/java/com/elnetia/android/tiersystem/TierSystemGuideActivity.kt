/*
 * Shows the tier system guide screen: a header with the current tier's title, progress and deposit
 * prompt, a web view with a guide page, a horizontally snapping list of per-tier benefit cards,
 * and a remaining DalneZo count badge. onCreate inflates the binding, applies window insets, wires
 * the views and observers, and then asks the guide view model to load. Guide data goes through
 * onGuideDataChanged into bindGuideData, which closes the screen on null and otherwise fills the
 * header and builds the card list. The web view's page start and finish callbacks set the view
 * model's loading flag, which in turn shows or hides the loading view.
 */
package com.elnetia.android.tiersystem

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.PagerSnapHelper

import com.renvato.app.android.R
import com.elnetia.android.service.IRequireAccount
import com.elnetia.android.tiersystem.ui.widget.TierLevelProgressBar
import com.elnetia.plugin.webcontainer.utils.WebPages

import appconfig.AppConfig

import databinding.ActivityTierSystemGuideBinding

import dalnezo.showDalneZoDialog

import flowext.collectWithLatestLifecycle

import javax.inject.Inject

import loyalty.LoyaltyViewModel

import loyaltystate.DalneZoCountState

import di.Navigator
import navigation.WebPageHelper

import bg.NavTarget as Route

import com.elnetia.android.tiersystem.ui.TierSystemGuideViewModel
import ky.Logger

import tierguidedata.TierBenefitCardData
import tierguide.TierSystemGuide as TierSystemGuideData

import com.elnetia.android.tiersystem.TierBenefit as TierLevelData

import viewext.getScreenWidth
import viewext.gone
import viewext.observeWindowInset
import viewext.updateMargins
import viewext.visible

/**
 * Requires a signed-in account through IRequireAccount and builds on TierSystemBaseActivity.
 */
class TierSystemGuideActivity : TierSystemBaseActivity(), IRequireAccount {
    private val viewModel: TierSystemGuideViewModel by viewModels()
    private val loyaltyViewModel: LoyaltyViewModel by viewModels()
    /**
     * Created with the activity and attached in setupViews; bindBenefitList gives it the largest
     * item before each list is submitted.
     */
    private val adapter = TierLevelBenefitAdapter()

    private lateinit var binding: ActivityTierSystemGuideBinding

    /**
     * Injected value used here only as an argument to showDalneZoDialog.
     */
    @Inject
    lateinit var countryCode: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTierSystemGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The binding must exist before insets and views are wired, and observers are registered
        // before the load so the first emitted guide is rendered.
        setupWindows()
        setupViews()
        initViewModel()

        viewModel.loadTierLevelGuideData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on first start and on every later return, so the count badge is refreshed whenever
        // the screen comes back to the foreground.
        loyaltyViewModel.loadDalneZoCount()
    }

    private fun setupWindows() {
        enableEdgeToEdge()
        // Horizontal insets go to the root padding while keeping its own top and bottom padding;
        // the top inset becomes the close button's margin and the bottom inset becomes the scroll
        // view's bottom padding.
        binding.root.observeWindowInset { _ ->
            val statusBars = getInsets(systemBars() or displayCutout())

            // handle horizontal insets here
            binding.root.setPadding(
                statusBars.left,
                binding.root.paddingTop,
                statusBars.right,
                binding.root.paddingBottom
            )

            // handle the top inset
            binding.btnClose.updateMargins(top = statusBars.top)

            // handle the bottom inset
            binding.scrollView.setPadding(
                binding.scrollView.paddingLeft,
                binding.scrollView.paddingTop,
                binding.scrollView.paddingRight,
                statusBars.bottom
            )
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupViews() {
        binding.btnClose.setOnClickListener { finish() }
        binding.howToPlay.setOnClickListener {
            WebPageHelper.openWebPage(it.context, WebPages.HOW_TO_PLAY_LOYALTY_PROGRAM_TIER_LEVEL)
        }

        binding.webView.run {
            settings.apply {
                javaScriptEnabled = true
                // Mixed HTTP and HTTPS content is allowed only outside production builds.
                if (!AppConfig.isProduction) {
                    mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                }
                val userAgent = userAgentString
                val uaTag = WebPageHelper.getUserAgentTag()
                // The tag is appended only if it is non-blank and its first 10 characters are not
                // already in the agent string, so the tag is not added a second time.
                if (!uaTag.isNullOrBlank() && !userAgent.contains(uaTag.take(10))) {
                    userAgentString = "$userAgent $uaTag"
                }
            }

            // Page start sets loading to true and page finish sets it to false; onLoadingChanged
            // turns that into the loading view's visibility.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    viewModel.setLoading(false)
                }

                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    viewModel.setLoading(true)
                }
            }

            // Loaded after the settings and client are in place, so the first page start already
            // reaches the loading flag.
            loadUrl(WebPages.VIP_TIER_GUIDE.url())
        }

        val recyclerView = binding.tierLevelBenefitRecyclerView

        val cardWidth = computeCardWidth()
        val spacing = recyclerView.resources.getDimension(R.dimen.tier_level_benefits_card_view_spacing).toInt()

        // The decoration takes the computed card width and the dimension-based spacing.
        recyclerView.addItemDecoration(TierLevelBenefitItemDecoration(cardWidth, spacing))
        recyclerView.adapter = adapter

        // Snap the benefit cards into place
        PagerSnapHelper().attachToRecyclerView(recyclerView)

        // The indicator follows the recycler's scroll position; bindBenefitList later sets its
        // colours and size.
        val flatIndicator = binding.flatIndicator
        flatIndicator.attachRecyclerView(binding.tierLevelBenefitRecyclerView)

        binding.tierDialogButton.setOnClickListener {
            showDepositDialog()
        }

        // Hand the web view to the activity lifecycle
        lifecycle.addObserver(binding.webView)
    }

    /**
     * Half of the screen width left after subtracting a dimension, e.g. a 1080 px screen and a 120
     * px dimension give (1080 - 120) / 2 = 480.
     */
    private fun computeCardWidth(): Int {
        val screenWidth = getScreenWidth(this)
        val cardGap = resources.getDimension(R.dimen.tier_level_benefits_card_view_width)
        return ((screenWidth - cardGap) / 2).toInt()
    }

    private fun showDepositDialog() {
        // OK opens the deposit route and closes this screen; Cancel only dismisses the dialog.
        val dialog = AlertDialog.Builder(this)
            .setMessage(R.string.tier_0_dialog_content)
            .setPositiveButton(R.string.common_functions__ok) { _, _ ->
                (Navigator.getInstance().navigate(this, Route.DEPOSIT))
                finish()
            }
            .setNegativeButton(R.string.common_functions__cancel) { dialog, _ ->
                dialog.dismiss()
            }.create()
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun initViewModel() {
        viewModel.guide.observe(this, ::onGuideDataChanged)
        viewModel.loading.observe(this, ::onLoadingChanged)

        // Loading shows the shimmer in place of the badge, Hidden hides both, and Loaded shows the
        // badge with the count and hides the shimmer.
        loyaltyViewModel.getDalneZoCountState().collectWithLatestLifecycle(this) {
            when (it) {
                DalneZoCountState.Loading -> {
                    binding.remainingDalneZoCountViewContainer.gone()
                    binding.remainingDalneZoCountShimmer.visible()
                }
                DalneZoCountState.Hidden -> {
                    binding.remainingDalneZoCountViewContainer.gone()
                    binding.remainingDalneZoCountShimmer.gone()
                }
                is DalneZoCountState.Loaded -> {
                    // The listener is set again on every Loaded state so the dialog always gets
                    // the latest count; links chosen in the dialog go to openUrl.
                    binding.remainingDalneZoCountViewContainer.setOnClickListener { viewClicked ->
                        showDalneZoDialog(
                            viewClicked.context,
                            supportFragmentManager,
                            countryCode,
                            it.count,
                        ) { url -> openUrl(url) }
                    }
                    binding.remainingDalneZoCountViewContainer.visible()
                    binding.remainingCountView.text = it.count.toString()
                    binding.remainingDalneZoCountShimmer.gone()
                }
            }
        }
    }

    private fun onGuideDataChanged(it: TierSystemGuideData?) {
        Logger.tag("FT_TIER_SYSTEM").log("got TierLevelGuideData: $it")
        bindGuideData(it)
    }

    private fun onLoadingChanged(it: Boolean) {
        val loadingView = binding.loadingView
        if (it) {
            loadingView.show()
        } else {
            loadingView.hide()
        }
    }

    private fun bindGuideData(data: TierSystemGuideData?) {
        // A null guide closes the screen instead of rendering an empty header.
        if (data == null) {
            finish()
            return
        }

        val headerData = data.header

        binding.title.text = headerData.title.resolve(resources)
        with(binding.subtitle) {
            val welcomeText = headerData.welcomeText
            // The subtitle is shown only when the header has welcome text, formatted into the
            // welcome string.
            if (welcomeText != null) {
                text = getString(
                    R.string.tier_system_subtitle_welcome,
                    welcomeText.resolve(resources)
                )
                visible()
            } else {
                gone()
            }
        }

        binding.tiersIcon.setImageResource(data.tiersIcon)

        // card background
        val containerStyleData = data.cardStyle
        binding.guideDataContainer.background = containerStyleData.background

        // card image
        binding.guideBackground.setImageResource(containerStyleData.imageRes)

        // level progress
        val tierLevelData = data.currentLevel

        with(binding.progressBar) {
            // The progress bar appears only for levels where showsProgress holds; a missing
            // subtitle becomes an empty right label.
            if (tierLevelData.level.showsProgress()) {
                val progress = tierLevelData.progress
                val title = tierLevelData.title.resolve(resources)
                val subtitle = tierLevelData.subtitle?.resolve(resources) ?: ""
                val progressBarData = TierLevelProgressBar.TierProgressData.LargeProgressData(progress = progress, leftLabel = title, rightLabel = subtitle)
                set(progressBarData)
                visible()
            } else {
                gone()
            }
        }

        with(binding.tierDialogButton) {
            // The deposit dialog button is shown only for levels where showsDepositButton holds.
            if (tierLevelData.level.showsDepositButton()) {
                visible()
            } else {
                gone()
            }
        }

        bindBenefitList(tierLevelData, data.levels)
    }

    private fun bindBenefitList(currentLevel: TierLevelData, levels: List<TierLevelData>) {
        // Set to the index of the card matching the current level, and to the last such index if
        // more than one matches; it stays 0 when none matches.
        var startPosition = 0
        val listData = levels.mapIndexed { index, it ->
            val benefitCard = TierBenefitCardData(
                icon = it.title,
                headerTitle = it.headerTitle,
                coverUrl = it.coverUrl,
                isCurrent = it.level == currentLevel.level,
                isEnabled = it.level <= currentLevel.level,
                status = it.level.status,
                headerBgGradientColors = it.level.headerBgGradientColors(),
                benefits = it.benefits,
            )
            if (benefitCard.isCurrent) {
                startPosition = index
            }
            benefitCard
        }
        // Picks the card with the most benefits plus perks, and on a tie the later one, e.g.
        // totals 3, 5, 5 pick index 2; with no result it falls back to the last card.
        val maxBenefitsCard = listData.withIndex().maxWithOrNull(
            compareBy<IndexedValue<TierBenefitCardData>>(
                { it.value.benefits.size + it.value.perks.size },
                { it.index }
            )
        )
        (maxBenefitsCard?.value ?: listData.last()).let {
            // The largest card is given to the adapter before the list is submitted.
            adapter.setLargestItem(it)
        }

        adapter.submitList(listData)

        // The indicator starts at the first card, and its size is taken from the adapter's item
        // count.
        binding.flatIndicator.configure(
            colorResDefault = R.color.text_type1_secondary,
            colorResSelected = R.color.brand_secondary,
            currentIndex = 0,
            size = adapter.itemCount
        )

        // Scrolls only when the current tier is not the first card; posting it lets the submitted
        // list lay out before the scroll.
        if (startPosition > 0) {
            binding.tierLevelBenefitRecyclerView.apply {
                post {
                    smoothScrollToPosition(startPosition)
                }
            }
        }
    }

    private fun openUrl(url: String) {
        // Used as the link handler passed to showDalneZoDialog.
        Navigator.getInstance().openUrl(this, url)
    }
}
