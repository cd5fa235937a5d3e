/*
 * Shows a full-screen page for a newly reached tier level and lets the user share it as an image.
 * onCreate inflates the layout, applies window insets, sets click listeners and subscribes to the
 * view model's tierInfo and shareUri before asking the view model to load. Each tierInfo emission
 * either closes the page when it is null or fills the title, badge, gradient and benefit list from
 * its UI model. A share tap puts the share button into a loading state that the next shareUri
 * emission clears.
 */
package com.elnetia.android.tiersystem

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.renvato.app.android.R
import databinding.ActivityTierLevelUpgradedBinding
import common.showToast
import ky.Logger
import tierui.TierInfo as TierLevelUpgradedData
import share.shareImage
import uimodel.TierLevelUiModel
import com.elnetia.android.tiersystem.ui.TierLevelUpgradeViewModel
import com.dorrimex.android.common.extensions.resolveColor
import viewext.observeWindowInset

class TierLevelUpgradedActivity : BaseTierActivity() {
    private val viewModel by viewModels<TierLevelUpgradeViewModel>()

    private lateinit var binding: ActivityTierLevelUpgradedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTierLevelUpgradedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupWindows()
        // Slides this activity in from the bottom; the 0 gives the outgoing screen no exit
        // animation.
        overridePendingTransition(R.anim.activity_slide_enter_bottom, 0)
        setupClickListeners()
        initViewModel()

        // Runs after initViewModel, so both observers are attached when the load starts.
        viewModel.loadTierLevelInfo()
    }

    /**
     * Setting a listener makes the root clickable, so taps on the background are consumed here and
     * do nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onRootClicked(view: View) {
        // do nothing
    }

    private fun onCloseClicked(view: View) {
        closeScreen()
    }

    /**
     * Reuses the close button's click handling, so the confirm button also finishes the screen.
     */
    private fun onPrimaryActionClicked(view: View) {
        binding.closeButton.performClick()
    }

    /**
     * Passes the current tier info, if any, to share, and the share button shows a spinner until
     * onSharedImageChanged turns it off.
     */
    private fun onContinueClicked(view: View) {
        viewModel.tierInfo.value?.let { data ->
            viewModel.share(this, data)
        }
        binding.shareButton.setLoading(true)
    }

    private fun onTierLevelDataChanged(data: TierLevelUpgradedData?) {
        Logger.tag("FT_TIER_SYSTEM").log("got TierLevelUpgradedData: $data")
        // A null tier info leaves nothing to show, so the page finishes instead of staying empty.
        if (data == null) {
            closeScreen()
        } else {
            showTierLevel(data.toUiModel())
        }
    }

    private fun onSharedImageChanged(uri: Uri?) {
        Logger.tag("FT_TIER_SYSTEM").log("got shared image uri: $uri")
        // The spinner is cleared on either outcome, and a null URI is treated as a failed share.
        binding.shareButton.setLoading(false)
        if (uri != null) {
            shareImage(this, uri = uri)
        } else {
            showToast(this, R.string.common_feedback__something_went_wrong_please_try_again, 0)
        }
    }

    private fun closeScreen() {
        finish()
    }

    private fun setupWindows() {
        enableEdgeToEdge()
        // Pads left, top and right by the combined system-bar and display-cutout insets, so
        // content clears them under edge-to-edge, while the bottom keeps the layout's own padding.
        binding.root.observeWindowInset {
            val sysBarInsets = getInsets(
                systemBars() or
                    displayCutout()
            )
            val root = binding.root
            root.setPadding(
                sysBarInsets.left,
                sysBarInsets.top,
                sysBarInsets.right,
                root.paddingBottom
            )
        }
    }

    private fun setupClickListeners() {
        binding.root.setOnClickListener { view ->
            onRootClicked(view)
        }
        binding.closeButton.setOnClickListener { view ->
            onCloseClicked(view)
        }
        binding.confirmButton.setOnClickListener { view ->
            onPrimaryActionClicked(view)
        }
        binding.shareButton.setOnClickListener { view ->
            onContinueClicked(view)
        }
    }

    private fun initViewModel() {
        viewModel.apply {
            tierInfo.observe(this@TierLevelUpgradedActivity) { data ->
                onTierLevelDataChanged(data)
            }
            shareUri.observe(this@TierLevelUpgradedActivity) { data ->
                onSharedImageChanged(data)
            }
        }
    }

    private fun showTierLevel(data: TierLevelUiModel) {
        // The theme supplies the accent color and the three gradient stops, each resolved against
        // its view below.
        val tierLevelTheme: TierLevelTheme = data.tierLevel.theme()

        binding.tierLevelTitle.apply {
            // An exclamation mark is appended to the resolved title, so a title "X" is shown as
            // "X!".
            text = data.title.resolve(resources) + '!'
            setTextColor(resolveColor(this, tierLevelTheme.accentColor))
        }
        binding.tierLevelIcon.setImageResource(data.tierLevel.badgeRes())
        binding.tierLevelBackgroundView.apply {
            background = TierLevelBackground.createGradient(
                context = this@TierLevelUpgradedActivity,
                colorFrom = resolveColor(this, tierLevelTheme.gradientStartColor),
                colorVia = resolveColor(this, tierLevelTheme.gradientCenterColor),
                colorTo = resolveColor(this, tierLevelTheme.gradientEndColor)
            )
        }
        // The full combined list is shown, every benefit's mark in the accent color; the view's
        // second (highest level) list stays empty.
        binding.tierLevelBenefitsView.setData(
            data.benefits + data.extraBenefits,
            highestLevelBenefits = emptyList(),
            benefitCount = 99,
            boldBenefit = true,
            textColor = ContextCompat.getColor(
                binding.root.context,
                R.color.text_type1_primary
            ),
            tintColor = ContextCompat.getColor(
                binding.root.context,
                tierLevelTheme.accentColor
            )
        )

        // Runs on every non-null tierInfo emission, so the view model is told the page was shown
        // each time the data is redisplayed.
        viewModel.onTierLevelUpgradedPageShown(data.tierLevel.value)
    }
}
