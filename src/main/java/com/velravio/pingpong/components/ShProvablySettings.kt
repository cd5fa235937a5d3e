/*
 * Shows a full-screen dialog, which the user cannot cancel, for viewing and editing a game's
 * provably fair seeds: the client seed, the server seed, and whether the client seed is random or
 * manual. On creation it inflates its layout, asks the view model for fairness data and observes
 * two streams from it. Fairness results fill the seed fields and set the radio buttons. A
 * successful settings update fetches fairness data again. The tick and cross buttons switch the
 * seed field between read-only and edit mode, and a manual seed or a switch to random is sent as a
 * QuanoRioRequest. dismiss removes both observers.
 */
package com.velravio.pingpong.components

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.LifecycleOwner

import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.Analytics
import com.velravio.pingpong.remote.models.FairnessResponse
import com.velravio.pingpong.remote.models.QuanoRioRequest
import com.velravio.pingpong.utils.ShErrorHandler
import com.velravio.pingpong.viewmodels.PpCoefficientViewModel
import com.velravio.sglibrary.databinding.PpProvablyFairSettingsBinding

class ShProvablySettings(
    private val context: Activity,
    private val coefficientViewModel: PpCoefficientViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
    game: String,
    private val isManualSeedAllowed: Boolean? = false,
) : Dialog(context) {
    /**
     * Text that the cross button restores into the seed field. It is updated when the tick commits
     * an edit and when the manual radio is chosen.
     */
    private var previousSeed: String = ""
    /**
     * Last seedRandom value received from the server. The tick skips the request only when this is
     * false and the text is unchanged.
     */
    private var isPreviousRandom: Boolean = true
    /**
     * Last non-null client seed from a fairness response, compared against the edited text when
     * the tick is pressed.
     */
    private var clientSeed: String = ""
    private val gameName: String = game
    /**
     * Assigned in onCreate, which runs during show(). Any code that touches binding before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PpProvablyFairSettingsBinding

    init {
        // Back presses and outside touches do not close the dialog, so it closes only through
        // dismiss calls in this class.
        setCancelable(false)
    }

    fun fullDialog(): ShProvablySettings {
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        // ANDs the flags with the inverse of FLAG_BLUR_BEHIND, which clears that one bit and
        // leaves every other bit as it was. When attributes is null, the safe-call assignment is
        // skipped.
        layoutParams?.flags =
            layoutParams?.flags?.and(WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()) ?: 0
        window?.attributes = layoutParams
        window?.setBackgroundDrawableResource(R.color.trans_black_45)
        show()
        // Sized after show(), once onCreate has set the content, so the window fills the screen.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PpProvablyFairSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Starts in random mode with the seed row hidden until the fairness response decides the
        // real mode. Radio listeners are not attached yet, so no request is sent.
        updateLayoutType(true)
        updateUIElement(true)

        // The result arrives through the observer registered on the next line.
        coefficientViewModel.getFairness(context.getString(R.string.next_round))
        observeFairness()
        observeSetting()

        if (isManualSeedAllowed == true) {
            binding.manualLayout.visibility = View.VISIBLE
            binding.randomLayout.visibility = View.VISIBLE
            binding.clientSeedSecText.tag = context.getString(R.string.seed_info_cms)
            // The manual option needs extra room, so the container takes 70% of the screen height:
            // a 2000 px screen gives 1400 px, against 1160 px at 58% in the else branch.
            val viewHeight = (context.resources.displayMetrics.heightPixels * .7).toInt()
            binding.gameLimitContainer.layoutParams.height = viewHeight
        } else {
            binding.manualLayout.visibility = View.GONE
            binding.randomLayout.visibility = View.GONE
            binding.clientSeedSecText.tag = context.getString(R.string.seed_info_cms)
            val viewHeight = (context.resources.displayMetrics.heightPixels * .58).toInt()
            binding.gameLimitContainer.layoutParams.height = viewHeight
        }

        binding.whatProvably.paintFlags =
            binding.whatProvably.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.whatProvably.setOnClickListener {
            val dialog = WhatProvableContainer(context)
            dialog.fullDialog()
                .setOnDismissListener { }
            // Our dismiss also removes both observers, so this dialog stops reacting once the info
            // dialog is shown.
            dismiss()
        }
        binding.close.setOnClickListener {
            dismiss()
            Analytics.sendEvents(
                "popup_action",
                "Ping Pong",
                "provably fair setting",
                "close",
            )
        }
        binding.tick.setOnClickListener {
            // A hidden cross means the field is read-only, so this first tap only enters edit
            // mode.
            if (binding.cross.visibility == View.GONE) {
                binding.cross.visibility = View.VISIBLE
                binding.current.alpha = 1.0f
                binding.current.isFocusableInTouchMode = true
                binding.current.isFocusable = true
                binding.current.requestFocus()
                binding.tick.setImageDrawable(
                    context.getDrawable(R.drawable.tick),
                )
            } else {
                // If the user is already in manual mode and the text equals the server's seed,
                // only the read-only look is restored. Otherwise the typed seed is sent, and a
                // successful reply triggers a refetch.
                if (clientSeed == binding.current.text.toString() && !isPreviousRandom) {
                    updateUIElement(false)
                } else {
                    binding.current.clearFocus()
                    val request = QuanoRioRequest(false, binding.current.text.toString())
                    coefficientViewModel.userSettings(request)
                }
                // Recorded even though the request may still fail.
                previousSeed = binding.current.text.toString()
                closeKeyboard()
            }
        }
        binding.cross.setOnClickListener {
            binding.cross.visibility = View.GONE
            binding.tick.setImageDrawable(
                context.getDrawable(R.drawable.edit_pencil),
            )
            binding.current.alpha = 0.5f
            binding.current.isFocusable = false
            binding.current.isFocusableInTouchMode = false
            binding.current.setText(previousSeed)
            closeKeyboard()
        }

        // Also fires when updateLayoutType checks this button in code, but only when its state
        // actually changes. A server reply that turns manual into random therefore sends a random
        // request.
        binding.randomRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val request = QuanoRioRequest(true, null)
                coefficientViewModel.userSettings(request)
                closeKeyboard()
            }
        }
        // Choosing manual sends nothing. It saves the current text and opens the field for
        // editing, and the tick later sends the seed.
        binding.manualRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                previousSeed = binding.current.text.toString()
                updateLayoutType(false)
                updateUIElementOnRandom(false)
                binding.current.clearFocus()
            }
        }

        CMSUpdate.updateTextView(
            arrayOf(
                binding.text,
                binding.provablyFairText,
                binding.whatProvably,
                binding.clientSeedText,
                binding.clientSeedSecText,
                binding.randomText,
                binding.manualText,
                binding.currentText,
                binding.serverSeedText,
                binding.generatedText,
            ).toList(),
            null,
        )
    }

    private fun closeKeyboard() {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the soft keyboard attached to the seed field's window, with no flags.
        inputMethodManager.hideSoftInputFromWindow(binding.current.windowToken, 0)
    }

    private fun observeFairness() {
        // Tied to the lifecycle owner passed in rather than to the dialog, so dismiss has to
        // remove the observers explicitly.
        coefficientViewModel.observeFairness().observe(viewLifecycleOwner) {
            fairnessCallback(it)
        }
    }

    private fun observeSetting() {
        coefficientViewModel.observeQuanoRio().observe(viewLifecycleOwner) {
            settingCallback(it)
        }
    }

    /**
     * RUNNING and FAILED states are ignored, and the fields keep their previous values.
     */
    private val fairnessCallback: (state: LoadingState) -> Unit = { state: LoadingState ->
        when (state.status) {
            Status.RUNNING -> {
            }

            Status.SUCCESS -> {
                ((state.data as HTTPResponse?)?.data as FairnessResponse?)?.run {
                    this@ShProvablySettings.binding.current.setText(clientSeed)
                    this@ShProvablySettings.binding.serverSeed.setText(serverSeed)
                    // A null seed in the response keeps the last known value.
                    clientSeed?.let { this@ShProvablySettings.clientSeed = it }
                    // true selects random mode and hides the seed row. false selects manual mode
                    // with a read-only seed field. A null value leaves the mode unchanged.
                    seedRandom?.let {
                        updateLayoutType(it)
                        updateUIElement(it)
                        isPreviousRandom = it
                    }
                }
            }

            Status.FAILED -> {
            }
        }
    }

    private val settingCallback: (state: LoadingState) -> Unit = { state: LoadingState ->
        when (state.status) {
            Status.RUNNING -> {
            }

            Status.SUCCESS -> {
                // Refetches so the fields show what the server actually stored.
                coefficientViewModel.getFairness(context.getString(R.string.next_round))
            }

            Status.FAILED -> {
                // Closes this dialog before showing the error, and the error dialog's callback
                // calls dismiss again.
                dismiss()
                ShErrorHandler.showErrorDialog(
                    context,
                    "Ping Pong",
                    state.error,
                    {
                        this@ShProvablySettings.dismiss()
                    },
                    retry = { },
                    dismiss = { },
                    0,
                    tryAgainColor = context.getColor(R.color.try_again_color),
                )
            }
        }
    }

    /**
     * true means random and false means manual. The two radios are always set opposite to each
     * other.
     */
    private fun updateLayoutType(value: Boolean) {
        if (value) {
            binding.randomRadio.isChecked = true
            binding.manualRadio.isChecked = false
        } else {
            binding.randomRadio.isChecked = false
            binding.manualRadio.isChecked = true
        }
    }

    /**
     * false gives the read-only manual look with the pencil icon. isFocusableInTouchMode is not
     * reset here.
     */
    private fun updateUIElement(value: Boolean) {
        if (value) {
            binding.currentLayout.visibility = View.GONE
        } else {
            binding.manualLayout.visibility = View.VISIBLE
            binding.currentLayout.visibility = View.VISIBLE
            binding.tick.setImageDrawable(
                context.getDrawable(R.drawable.edit_pencil),
            )
            binding.current.alpha = .5f
            binding.current.isFocusable = false
            binding.cross.visibility = View.GONE
        }
    }

    /**
     * false gives the editable manual look with the tick and cross visible. The true branch only
     * hides the seed row, and only false is passed in this class.
     */
    private fun updateUIElementOnRandom(value: Boolean) {
        if (value) {
            binding.currentLayout.visibility = View.GONE
        } else {
            binding.manualLayout.visibility = View.VISIBLE
            binding.currentLayout.visibility = View.VISIBLE
            binding.cross.visibility = View.VISIBLE
            binding.current.alpha = 1f
            binding.current.isFocusable = true
            binding.current.isFocusableInTouchMode = true
            binding.tick.setImageDrawable(
                context.getDrawable(R.drawable.tick),
            )
        }
    }

    override fun dismiss() {
        super.dismiss()
        // removeObservers drops every observer held by this lifecycle owner on both streams,
        // including any that were registered outside this dialog.
        coefficientViewModel.observeFairness().removeObservers(viewLifecycleOwner)
        coefficientViewModel.observeQuanoRio().removeObservers(viewLifecycleOwner)
    }
}
