/*
 * Sets up this game screen's listeners and starting view state in one pass, once the binding
 * exists. Every access goes through binding?, so a null binding quietly skips each step. Screen
 * height and width are stored before the animations load, and the history list gets a vertical
 * adapter. Three round-ending buttons share one reset sequence, and chip, slider and cross-button
 * events all end in addOneTapPlayBasketAmount followed by fbgControl, so both receive the same
 * amount.
 */
package com.velravio.redblack.views.fragments

// Another game's controls in RedBlackFragment's onViewCreated (a basket of one-tap amounts, boards
// that reset, an exchange rate, a free-bet landing screen: resetBoards, setupExchangeX,
// addToBasketView, addOneTapPlayBasketAmount, fbgControl, JalveDorLandingActivity), none of which
// this game holds. Left out of the build; the class wires its buttons, chips and slider to its own
// handlers (onRedClick, onBlackClick, onPlayNewRoundClick, onChipSelected, ...).

class RedBlackFragment {
    fun onViewCreatedControls() {
        binding?.gameHeader?.getChat()?.setOnClickListener{
            val intent = Intent(requireActivity(), com.velravio.commons.chat.views.ChatActivity::class.java)
            // Started for a result, so the chat screen's reply comes back tagged with
            // CHAT_ACTIVITY_REQUEST_CODE.
            startActivityForResult(intent, CHAT_ACTIVITY_REQUEST_CODE)
        }
        binding?.gameHeader?.setBackListener {
            closeGame()
        }
        binding?.betchipContainer?.setColor(R.color.chip_bg_rb)
        binding?.addMoney?.setOnClickListener(AddMoneyClickListener())
        // Only API level 25 gets the smaller 14sp label; every other version keeps the layout's
        // size.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            binding?.addMoney?.textSize = 14F
        }

        binding?.gameHeader?.spinkitLoader(View.VISIBLE)
        height = getScreenHeight(requireActivity())
        width = getScreenWidth(requireActivity())
        loadAnimations()
        binding?.gameHeader?.setAlpha(0.5F)
        changeCameraDistance()
        binding?.gameHeader?.setNavigationListener(NavigationClickListener(this, 0))

        userHistoryAdapter = UserHistoryAdapter(requireContext())
        binding?.turnCards?.adapter = userHistoryAdapter
        binding?.turnCards?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.selectBlackBtn?.setSafeOnClickListener {
            activity?.finish()
        }
        binding?.selectRedBtn?.setSafeOnClickListener {
            // This is the same reset, exchange setup and card-back animation as the next-hand and
            // another buttons, so keep the three blocks in step.
            resetBoards(this, langCode,soundViewModel)
            setupExchangeX()
            soundViewModel.cardBackAnimation()
        }
        binding?.nextHandBtn?.setSafeOnClickListener {
            resetBoards(this, langCode,soundViewModel)
            setupExchangeX()
            soundViewModel.cardBackAnimation()
        }
        binding?.anotherBtn?.setSafeOnClickListener {
            resetBoards(this, langCode,soundViewModel)
            setupExchangeX()
            soundViewModel.cardBackAnimation()
        }
        binding?.newRoundButton?.setSafeOnClickListener {
            // Both branches end in addToBasketView. When isAddToBasketView is false, the chip
            // amounts are filled and the one-tap bets row is hidden first.
            if(isAddToBasketView) {
                addToBasketView()
            } else {
                binding?.betchipContainer?.setButtonBetAmounts()
                binding?.useOneTapBets?.visibility = View.GONE
                addToBasketView()
            }
        }
        binding?.betchipContainer?.setBetAmountAddListener{ amount->
            addOneTapPlayBasketAmount(amount.toDouble())
            fbgControl(amount.toDouble())
        }
        binding?.betchipContainer?.setFbgClickListener {
            startActivity(Intent(requireContext(), JalveDorLandingActivity::class.java))
        }
        // Clearing the bet sends 0.0 through the same pair of calls, so zero acts as the reset
        // amount.
        binding?.betAmountbox?.getCrossFbg()?.setSafeOnClickListener {
            addOneTapPlayBasketAmount(0.0)
            fbgControl(0.0)
        }
        // amount last handed on by the slider's second listener
        var previousAmount = 0.0
        binding?.redChipSlider?.setAmountChangeListener({ amount, fromUser ->
            if (fromUser) {
                addOneTapPlayBasketAmount(amount.toDouble())
                fbgControl(amount.toDouble())
            }
        }, {
            val currentAmount = binding?.redChipSlider?.getCurrentAmount()?.toDouble() ?: 0.0
            // Duplicate readings are dropped: readings of 5.0, 5.0 and 7.0 call fbgControl only
            // for 5.0 and 7.0. A missing slider reads as 0.0.
            if (currentAmount != previousAmount) {
                previousAmount = currentAmount
                fbgControl(currentAmount)
            }
        }, {
            // Unlike the second listener, this one has no change check, so the current amount goes
            // to both calls every time.
            val lastAmountB = binding?.redChipSlider?.getCurrentAmount()?.toDouble() ?: 0.0
            addOneTapPlayBasketAmount(lastAmountB)
            fbgControl(lastAmountB)
        })
    }
}
