/*
 * Animates a card view from a tilted, shrunken pose off to the right into its resting place, and
 * at the start of that animation switches the shown result icon and texts to black, red or joker.
 * Separately, it subscribes to CMS data and sends each resolved entry into card images, PAG
 * animations, the music URL and the onboarding image. Both methods write only through the shared
 * `binding`, and neither returns anything. `observeFiles` ties its observer to
 * `viewLifecycleOwner`, so it needs that owner to exist when called.
 */
package com.velravio.redblack.views.fragments

// Another version of RedBlackFragment's card reveal and CMS images: its layout has player cards,
// decks, result icons and animations (redBlackAgainIcon, redBlackPlayerBlack, redBlackResult, ...)
// that RedblackMainGameFragmentBinding does not hold. Left out of the build; the class reveals the
// card with MoveImageRightToCenterListener and takes its CMS files through observeFilesResult.

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import com.velravio.aggregator.R

class RedBlackFragment {
    /**
     * `direction` picks the outcome: 1 is black, 2 is red and 3 is joker. Any other value still
     * runs the fly-in but changes no icon or text. The start pose is set synchronously before
     * `animate()`, so the animation always runs from that pose whatever the view showed before.
     */
    fun moveImageToRightToCenter(img: FrameLayout, direction: Int) {
        try {
            var isAnimating = false
            val cardImg = img
            // Start pose: 500 px right and 38 px down, raised 125 px on Z, tilted -15°, turned 70°
            // about Y, and scaled to 0.35 wide by 0.25 tall. The chained animator returns each of
            // these properties to neutral (0 offsets, 0° angles, scale 1).
            cardImg.translationX = 500f
            cardImg.translationY = 38f
            cardImg.translationZ = 125f
            cardImg.rotation = -15f
            cardImg.rotationY = 70f
            cardImg.scaleY = 0.25f
            cardImg.scaleX = 0.35f
            val x: Float = 0f
            val y: Float = 0f
            // The whole move takes 700 ms with no start delay. Every transformed property ends at
            // identity, so calling this again on the same view replays the same motion.
            cardImg.animate()
                    .translationX(x).translationY(y).translationZ(0f)
                    .setDuration(700)
                    .rotation(0f).rotationY(0f).scaleY(1f).scaleX(1f)
                    .setStartDelay(0)
                    .setListener(object : Animator.AnimatorListener {
                        // The outcome views change when the motion starts, not when it ends. The
                        // icon and texts therefore already show the result while the card is still
                        // flying in.
                        override fun onAnimationStart(animation: Animator) {
                            isAnimating = true
                            binding?.apply {
                                // Each branch shows one icon and hides the others. The joker case
                                // hides `redBlackAgainIcon` and `redBlackIcon` and shows
                                // `redBlackLogo`. The black and red cases leave `redBlackLogo` in
                                // whatever state it already had.
                                when (direction) {
                                    1 -> {
                                        redBlackAgainIcon?.visibility = View.VISIBLE
                                        redBlackIcon?.visibility = View.GONE
                                        redBlackAgainIcon?.setIconID(R.drawable.ic_select_black_player_selected_again)
                                        // The result text and the summary text always receive the
                                        // same string. With a null `context`, the safe call yields
                                        // null and that null is assigned as the text.
                                        redBlackResultTxt?.text = context?.getString(R.string.rb_black)
                                        redBlackSummaryTxt?.text = context?.getString(R.string.rb_black)
                                    }

                                    2 -> {
                                        redBlackIcon?.visibility = View.VISIBLE
                                        redBlackAgainIcon?.visibility = View.GONE
                                        redBlackIcon?.setIconID(R.drawable.ic_select_red_player_selected_again)
                                        redBlackResultTxt?.text = context?.getString(R.string.rb_red)
                                        redBlackSummaryTxt?.text = context?.getString(R.string.rb_red)
                                    }

                                    3 -> {

                                        redBlackLogo?.visibility = View.VISIBLE
                                        redBlackAgainIcon?.visibility = View.GONE
                                        redBlackIcon?.visibility = View.GONE
                                        redBlackLogo?.setIconID(R.drawable.ic_select_joker_player_selected_again)
                                        redBlackResultTxt?.text = context?.getString(R.string.rb_joker)
                                        redBlackSummaryTxt?.text = context?.getString(R.string.rb_joker)
                                    }
                                }
                            }
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            isAnimating = false
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
        } catch (ex: Exception) {

        }
    }

    @SuppressLint("SetTextI18n")
    fun observeFiles() {
        cmsViewModel?.observeCMSData()?.observe(
                viewLifecycleOwner,
                { data ->
                    data.setCMSdata(
                            listOf(
                                    R.string.blackCard,
                                    R.string.blackCardAnim,
                                    R.string.redCard,
                                    R.string.redCardAnim,
                                    R.string.defaultCard,
                                    R.string.bg_music,
                                    R.string.redblack_info
                            )
                    ) {
                        // When `blackCard` is present, only the black player image gets it. Its
                        // deck, its card and `redBlackResult` take the `defaultCard` value, which
                        // this block does not check.
                        if (data?.getCMSData(R.string.blackCard) != null) {
                            binding?.apply {
                                redBlackPlayerBlack.setImageURI(
                                        data.getCMSData(
                                                R.string.blackCard
                                        )
                                )
                                redBlackBlackPlayerDeck.setImageURI(
                                        data.getCMSData(
                                                R.string.defaultCard
                                        )
                                )
                                redBlackBlackPlayerCard.setImageURI(
                                        data.getCMSData(
                                                R.string.defaultCard
                                        )
                                )
                                // `redBlackResult` is written by several blocks in turn:
                                // `defaultCard` image here, then the black animation, then
                                // `defaultCard` again, then the red animation. With all keys
                                // present, the red animation load is the last call on it.
                                redBlackResult?.setImageURI(
                                        data.getCMSData(R.string.defaultCard)
                                )
                            }
                        }
                        // The black animation goes both to the result view and to the black click
                        // zone, so the tap target and the result share one PAG source.
                        if (data?.getCMSData(R.string.blackCardAnim) != null) {
                            binding?.apply {
                                redBlackResult?.loadPag(
                                        data.getCMSData(R.string.blackCardAnim)
                                )
                                redBlackClickBlackZone?.loadPag(
                                        data.getCMSData(R.string.blackCardAnim)
                                )
                            }
                        }
                        // Mirrors the black block for the red player. It again writes
                        // `defaultCard` into the red deck, the red card and `redBlackResult`.
                        if (data?.getCMSData(R.string.redCard) != null) {
                            binding?.apply {
                                redBlackPlayerRed.setImageURI(
                                        data.getCMSData(
                                                R.string.redCard
                                        )
                                )
                                redBlackRedPlayerDeck.setImageURI(
                                        data.getCMSData(
                                                R.string.defaultCard
                                        )
                                )
                                redBlackRedPlayerCard.setImageURI(
                                        data.getCMSData(
                                                R.string.defaultCard
                                        )
                                )
                                redBlackResult?.setImageURI(
                                        data.getCMSData(R.string.defaultCard)
                                )
                            }
                        }
                        // Runs after the black animation block. When both animations exist, the
                        // red one is therefore the final content loaded into `redBlackResult`.
                        if (data?.getCMSData(R.string.redCardAnim) != null) {
                            binding?.apply {
                                redBlackResult?.loadPag(
                                        data.getCMSData(R.string.redCardAnim)
                                )
                                redBlackClickRedZone?.loadPag(
                                        data.getCMSData(R.string.redCardAnim)
                                )
                            }
                        }
                        // This is the only block that checks `defaultCard` before using it. It
                        // fills the two default card views and the iPhone player's card and deck.
                        if (data?.getCMSData(R.string.defaultCard) != null) {
                            binding?.apply {
                                redBlackDefaultCard.setImageURI(
                                        data.getCMSData(
                                                R.string.defaultCard
                                        )
                                )
                                redBlackDefaultCard2.setImageURI(
                                        data.getCMSData(
                                                R.string.defaultCard
                                        )
                                )
                                redBlackIphonePlayerCard.setImageURI(
                                        data.getCMSData(
                                                R.string.defaultCard
                                        )
                                )
                                redBlackIphonePlayerDeck.setImageURI(
                                        data.getCMSData(
                                                R.string.defaultCard
                                        )
                                )
                            }
                        }
                        // The background music URL reaches `progressMeterComponent` only when the
                        // `bg_music` entry exists, so an absent entry leaves the earlier URL in
                        // place.
                        if (data?.getCMSData(R.string.bg_music) != null) {
                            binding?.apply {
                                progressMeterComponent?.setMusicURL(
                                        data.getCMSData(
                                                R.string.bg_music
                                        )
                                )
                            }
                        }
                        // `binding` and `onboardingImages` are both reached through safe calls
                        // here. The onboarding image is therefore skipped, without error, when
                        // either is null.
                        if (data?.getCMSData(R.string.redblack_info) != null) {
                            binding?.onboardingImages?.setImageURI(
                                    data.getCMSData(
                                            R.string.redblack_info
                                    )
                            )
                        }
                    }
                }
        )
    }
}
