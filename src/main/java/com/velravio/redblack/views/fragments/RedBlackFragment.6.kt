/*
 * Wires a drawer menu's sound and one-tap switches to stored preferences and the sound manager,
 * routes the drawer's other buttons, and shows or hides a gift mark from an observed
 * promotional-gift result. Each switch row flips its checkbox first, then passes the new state to
 * a handler that writes it through the shared editor and applies it. The how-to-play button and
 * the button next to it first check that flContent is not showing a confirm dialog. The gift
 * observer acts only on SUCCESS results.
 */
package com.velravio.redblack.views.fragments

// Another version of RedBlackFragment's hamburger menu and gift indicator: this version's layout
// has a sound panel (soundLayout), a left panel (leftPanel) and a gift mark (v), which
// RedblackMainGameFragmentBinding does not hold. Left out of the build; the class builds the menu
// with SGHamburgerMenu (initHamburgerMenu) and shows gifts in its gift toast (initPromotionalGiftListener).

import android.view.View
import androidx.lifecycle.Observer
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.remote.model.Status
import com.velravio.redblack.constants.RedBlackConstant
import navigation.GotoTarget

class RedBlackFragment {
    // hamburger menu configuration
    private fun initHamburgerMenu() {
        // Stores the sound state under SOUND, sets the manager's flag, then calls toggleSound with
        // that flag so playback follows the stored value; a null editor skips the write, but the
        // manager still changes.
        val soundClick: (Boolean) -> Unit = { isOn ->
            if (isOn) {
                editor?.putBoolean(RedBlackConstant.SOUND, true)
                soundViewModel.mSoundManager.isOn = true
            } else {
                editor?.putBoolean(RedBlackConstant.SOUND, false)
                soundViewModel.mSoundManager.isOn = false
            }
            editor?.apply()
            soundViewModel.toggleSound(soundViewModel.mSoundManager.isOn)
        }

        // toggleSound is called with the unchanged sound flag before the one-tap state is saved;
        // oneTap holds 1 for on and 0 for off, alongside the stored ONE_TAP boolean.
        val oneTapClick: (Boolean) -> Unit = { isOneTap ->
            soundViewModel.toggleSound(soundViewModel.mSoundManager.isOn)
            if (isOneTap){
                oneTap = 1
                editor?.putBoolean(RedBlackConstant.ONE_TAP,true)
            } else {
                oneTap = 0
                editor?.putBoolean(RedBlackConstant.ONE_TAP,false)
            }
            editor?.apply()
        }

        binding?.soundLayout?.let { layout ->
            layout.mSound.isChecked = soundViewModel.mSoundManager.isOn
            // Missing preferences count as one-tap off.
            layout.oneTap.isChecked = preferences?.getBoolean(RedBlackConstant.ONE_TAP, false) ?: false
            // Flipping the checkbox before the call means the handler gets the new state; for
            // example, unchecked becomes true and sound is turned on.
            layout.mSoundLayout.setOnClickListener {
                layout.mSound.isChecked = !layout.mSound.isChecked
                soundClick(layout.mSound.isChecked)
            }
            layout.mOneTapContainer.setOnClickListener {
                layout.oneTap.isChecked = !layout.oneTap.isChecked
                oneTapClick(layout.oneTap.isChecked)
            }
        }

        binding?.apply {
            leftPanel.mHamburger.setOnClickListener {
                binding?.drawerLayout?.closeDrawers()
            }
            leftPanel.mDeposit.setOnClickListener {
                VelraVioManager.getInstance().gotoElneTia(GotoTarget.Deposit, null)
            }

            leftPanel.mDraveNor.setOnClickListener {
                // Opens the screen only when flContent does not already hold a confirm dialog, so
                // a tap while one is open does nothing.
                if (requireActivity().supportFragmentManager.findFragmentById(R.id.flContent)
                    !is SGConfirmDialogFragment
                ) {
                    showDraveNor()
                }
            }

            leftPanel.mHowToPlay.setOnClickListener {
                if (requireActivity().supportFragmentManager.findFragmentById(R.id.flContent)
                    !is SGConfirmDialogFragment
                ) {
                    showHowToPlay()
                }
            }
        }
    }

    private fun initPromotionalGiftListener() {
        getPromotionalGiftViewModel().observePromotionalGift().observe(viewLifecycleOwner, Observer {
            when(it.status) {
                Status.SUCCESS -> {
                    val response = it.data?.data
                    // A null response or a giftAvailable of false hides the mark, while any status
                    // other than SUCCESS leaves its visibility unchanged.
                    if (response?.giftAvailable == true) {
                        binding?.v?.visibility = View.VISIBLE
                    } else {
                        binding?.v?.visibility = View.GONE
                    }
                }
                else -> {}
            }
        })
    }
}
