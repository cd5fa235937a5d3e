/*
 * Shows a full-screen, non-cancelable dialog listing top wins from CoefficientViewModel, with tabs
 * to sort by payout amount or cashout coefficient and to pick a daily, monthly or yearly range.
 * Each tab click stores the new sort and range, asks the view model for a fresh list and
 * re-attaches the list observer, whose success branch installs the adapter matching the sort. Rows
 * in the payout list call back into this dialog, which requests that win's detail. A detail
 * observer, registered once, then either opens the chat screen with the win attached or opens a
 * ShFairness dialog. dismiss() detaches both observers and resets the detail LiveData.
 */
package com.velravio.sportyherov2.components

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.chat.views.ChatActivity
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.Analytics
import com.velravio.commons.views.GameMainActivity
import com.velravio.sglibrary.databinding.ShTopWinsLayoutV2Binding
import com.velravio.sportyherov2.remote.models.TopWinResponse
import com.velravio.sportyherov2.utils.ShErrorHandler
import com.velravio.sportyherov2.viewmodels.CoefficientViewModel
import com.velravio.sportyherov2.views.LorriTecFragment
import com.velravio.sportyherov2.views.adapter.TopWinsCashoutAdapter
import com.velravio.sportyherov2.views.adapter.TopWinsCoeffAdapter
import navigation.GotoTarget

/**
 * Acts as both the row-click and share-click listener for TopWinsCashoutAdapter, so those
 * callbacks come back to onItemClick and onShareItemClick below.
 */
class ShTopWins(
    private val context: Activity,
    private val coefficientViewModel: CoefficientViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
    private val botId: String,
    private val roomId: String,
) : Dialog(context),
    TopWinsCashoutAdapter.ItemClickListener,
    TopWinsCashoutAdapter.ShareClickListener {
    /**
     * Assigned in onCreate; setAdapter reads it, so it must not run before the dialog has been
     * created.
     */
    lateinit var binding: ShTopWinsLayoutV2Binding
    /**
     * Sort and range hold localized string resources, not codes; they go to getTopWins unchanged
     * and setAdapter compares sortBy against the same resource to choose the adapter.
     */
    private var sortBy: String = context.getString(R.string.payout_amount)
    private var timeRange: String = context.getString(R.string.daily)
    /**
     * Guards registerObserverViewModal so the detail observer is added only once per dialog
     * instance; nothing here sets it back to false.
     */
    private var isObserverRegister = false

    init {
        // Back press and outside touches do not close the dialog; it closes only through the close
        // button or an explicit dismiss().
        setCancelable(false)
    }

    fun fullDialog(): ShTopWins {
        window?.attributes?.apply {
            gravity = Gravity.CENTER
            // Clears just the FLAG_BLUR_BEHIND bit by AND-ing with its inverse, leaving every
            // other window flag as it was.
            flags = flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
            // Writes the edited attributes back so the window applies the new gravity and flags.
            window?.attributes = this
        }
        window?.setBackgroundDrawableResource(R.color.dialog_bg_color)
        // Dialog.show() runs onCreate on first show, so the layout is inflated and the first list
        // request is sent here; the full-screen size is set afterwards.
        show()
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception during setup is swallowed, leaving the dialog shown with whatever was
        // wired before the failure.
        runCatching {
            binding = ShTopWinsLayoutV2Binding.inflate(layoutInflater)
            setContentView(binding.root)
            coefficientViewModel.getTopWins(sortBy, 50, 0, timeRange)
            // Matches the initial sortBy, so the first result renders with the cashout adapter.
            observeTopWins(context.getString(R.string.payout_amount))
            binding.close.setOnClickListener {
                dismiss()
                Analytics.sendEvents("popup_action", "Sporty Hero", "top wins", "close")
            }
            binding.biggestCoeff.visibility = View.GONE
            // The day tab keeps the current sort and changes only the range, then highlights day
            // and resets month and year.
            binding.day.setOnClickListener {
                timeRange = context.getString(R.string.daily)
                coefficientViewModel.getTopWins(sortBy,50,0, timeRange)
                observeTopWins(sortBy)
                binding.day.setBackgroundColor(context.getColor(R.color.bg_primary))
                binding.month.setBackgroundColor(context.getColor(R.color.sh_dialog_bg_dark_theme))
                binding.year.setBackgroundColor(context.getColor(R.color.sh_dialog_bg_dark_theme))
            }
            // Choosing a sort also resets the range to daily, which is why the day tab is
            // highlighted again along with the sort tab.
            binding.cashoutAmount.setOnClickListener {
                sortBy = context.getString(R.string.payout_amount)
                timeRange = context.getString(R.string.daily)
                coefficientViewModel.getTopWins(sortBy,50,0, timeRange)
                observeTopWins(sortBy)
                binding.cashoutAmount.setTextColor(context.getColor(R.color.swipe_color))
                binding.cashoutAmount.setBackgroundColor(context.getColor(R.color.sb_black_100))
                binding.coefficient.setBackgroundColor(context.getColor(R.color.sh_unselected_bg_dark_theme))
                binding.day.setBackgroundColor(context.getColor(R.color.bg_primary))
                binding.month.setBackgroundColor(context.getColor(R.color.sh_dialog_bg_dark_theme))
                binding.year.setBackgroundColor(context.getColor(R.color.sh_dialog_bg_dark_theme))
                binding.coefficient.setTextColor(context.getColor(R.color.text_secondary))
            }
            // Mirror of the payout tab: switches the sort to coefficient, resets to daily and
            // swaps the selected and unselected colors of the two sort tabs.
            binding.coefficient.setOnClickListener {
                sortBy = context.getString(R.string.cashout_coefficient)
                timeRange = context.getString(R.string.daily)
                coefficientViewModel.getTopWins(sortBy,50,0, timeRange)
                observeTopWins(sortBy)
                binding.coefficient.setTextColor(context.getColor(R.color.swipe_color))
                binding.coefficient.setBackgroundColor(context.getColor(R.color.sb_black_100))
                binding.cashoutAmount.setBackgroundColor(context.getColor(R.color.sh_unselected_bg_dark_theme))
                binding.cashoutAmount.setTextColor(context.getColor(R.color.text_secondary))
                binding.day.setBackgroundColor(context.getColor(R.color.bg_primary))
                binding.month.setBackgroundColor(context.getColor(R.color.sh_dialog_bg_dark_theme))
                binding.year.setBackgroundColor(context.getColor(R.color.sh_dialog_bg_dark_theme))
            }
            binding.month.setOnClickListener {
                timeRange = context.getString(R.string.monthly)
                coefficientViewModel.getTopWins(sortBy,50,0, timeRange)
                observeTopWins(sortBy)
                binding.day.setBackgroundColor(context.getColor(R.color.sh_dialog_bg_dark_theme))
                binding.month.setBackgroundColor(context.getColor(R.color.bg_primary))
                binding.year.setBackgroundColor(context.getColor(R.color.sh_dialog_bg_dark_theme))
            }
            // Same steps as the month tab; observeTopWins runs after the color changes here, and
            // the order does not matter because the observer only acts when a result arrives.
            binding.year.setOnClickListener {
                timeRange = context.getString(R.string.yearly)
                coefficientViewModel.getTopWins(sortBy,50,0, timeRange)
                binding.day.setBackgroundColor(context.getColor(R.color.sh_dialog_bg_dark_theme))
                binding.month.setBackgroundColor(context.getColor(R.color.sh_dialog_bg_dark_theme))
                binding.year.setBackgroundColor(context.getColor(R.color.bg_primary))
                observeTopWins(sortBy)
            }
            CMSUpdate.updateTextView(listOf(binding.day,binding.month,binding.year,binding.coefficient,binding.cashoutAmount,binding.topWinsText), null)
        }
    }

    private fun registerObserverViewModal() {
        runCatching {
            if(isObserverRegister) {
                isObserverRegister = true
                return@runCatching
            }
            isObserverRegister = true
            // Only SUCCESS is handled; RUNNING and FAILED results from the detail request are
            // ignored.
            coefficientViewModel.observeTopWinDetail().observe(viewLifecycleOwner, Observer { loadingState ->
                when (loadingState.status) {
                    Status.RUNNING -> {}
                    Status.SUCCESS -> {
                        val data = loadingState.data?.data
                        // The string matches the tag onShareItemClick passes to getTopWinsDetail;
                        // anything else, including null data, takes the fairness branch.
                        if (data?.calledFrom == "ShareChat") {
                            // Copies the shared win's fields onto the detail object before it is
                            // sent as "betObject"; if topWinOther is null, all four fields become
                            // null.
                            val topWinOther = data.topWinOther
                            data.countryCode = topWinOther?.countryCode
                            data.payoutOrCoefficient = topWinOther?.payoutOrCoefficient
                            data.timeRange = topWinOther?.timeRange
                            data.updateTime = topWinOther?.updateTime
                            val intent = Intent(context, ChatActivity::class.java)
                            intent.putExtra("roomId", roomId)
                            intent.putExtra("botId", botId)
                            intent.putExtra("roundId", loadingState.data?.data?.roundId)
                            // Passes the color resource id, not a resolved color value.
                            intent.putExtra("color", R.color.toolbar_strip_bottle)
                            intent.putExtra("gameName", "Sporty Hero")
                            intent.putExtra("betObject", loadingState.data?.data)
                            intent.putExtra("share_data_type", "top_wins")
                            // The hard cast requires the hosting Activity to be a
                            // GameMainActivity, and this lambda runs outside the enclosing
                            // runCatching.
                            val gameMainActivity = context as GameMainActivity
                            (gameMainActivity.supportFragmentManager.findFragmentById(R.id.main_game_container) as? LorriTecFragment)?.apply {
                                chatViewed = true
                                chatVisible = true
                            }
                            context.startActivity(intent)
                        } else {
                            shFairness = data?.roundId?.let {
                                // Without a `roundId` no fairness dialog is opened. This lambda
                                // runs later, outside the enclosing `runCatching`, so exceptions
                                // are not caught there.
                                ShFairness(context, coefficientViewModel,viewLifecycleOwner,it)
                            } ?: return@Observer
                            shFairness.fullDialog()
                            Analytics.sendEvents("FairnessClicked", "Sporty Hero", "top wins")
                        }
                    }
                    Status.FAILED -> {}
                }
            })
        }
    }

    private fun observeTopWins(sortBy: String) {
        // Each call replaces the observer on the same LiveData and owner. Each lambda captures the
        // `sortBy` passed to that call, which picks the adapter type.
        coefficientViewModel.observeTopWins().removeObservers(viewLifecycleOwner)
        coefficientViewModel.observeTopWins().observe(viewLifecycleOwner, Observer { loadingState ->
            when (loadingState.status) {
                Status.RUNNING -> {}
                Status.SUCCESS -> {
                    // A success result with null data leaves the current list unchanged.
                    loadingState.data?.data?.let { setAdapter(it, sortBy) }
                }
                Status.FAILED -> {
                    // Closing first also removes this observer through the dismiss() override.
                    dismiss()
                    // A 403 error sends the user to login instead of showing the error dialog.
                    if (loadingState.error?.code == 403) {
                        VelraVioManager.getInstance().gotoElneTia(GotoTarget.Login, null)
                    } else {
                        ShErrorHandler.showErrorDialog(
                            context,
                            "Sporty Hero",
                            error = loadingState.error,
                            tryAgainClick = { dismiss() },
                            refreshClick = {},
                            backClick = {},
                            icon = 0,
                            tryAgainColor = context.getColor(R.color.try_again_color)
                        )
                    }
                }
            }
        })
    }

    private fun setAdapter(list: List<TopWinResponse>, sortBy: String) {
        // A new layout manager is set on every result, so each adapter swap starts from a fresh
        // vertical list.
        binding.list.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        // Only the payout sort gets the cashout adapter, which receives this dialog as both click
        // listeners; the coefficient list gets no click callbacks.
        if(sortBy == context.getString(R.string.payout_amount)) {
            binding.list.adapter = TopWinsCashoutAdapter(list.toMutableList(), context,roomId,this,this)
        }else {
            binding.list.adapter = TopWinsCoeffAdapter(list.toMutableList(),context)
        }
    }

    override fun onItemClick(itemId: String) {
        // The "Fairness" tag sends the detail result to the else branch of the detail observer,
        // which opens ShFairness when a roundId is present.
        coefficientViewModel.getTopWinsDetail(itemId, "Fairness",null)
        // The request is sent before the observer is attached; a value already set on the LiveData
        // is still delivered once the observer becomes active.
        registerObserverViewModal()
    }

    override fun onShareItemClick(item: TopWinResponse) {
        // Passes the whole row item along with the "ShareChat" tag, so the detail result can be
        // routed to the chat branch.
        coefficientViewModel.getTopWinsDetail(item.betId, "ShareChat", item)
        registerObserverViewModal()
    }

    override fun dismiss() {
        // Replaces topWinDetailLiveData with an empty MutableLiveData, dropping any detail result
        // it held, before both observer sets are removed and the window closes.
        coefficientViewModel.topWinDetailLiveData = MutableLiveData()
        coefficientViewModel.observeTopWinDetail().removeObservers(viewLifecycleOwner)
        coefficientViewModel.observeTopWins().removeObservers(viewLifecycleOwner)
        super.dismiss()
    }

    fun dismissAllDailog(){
        // The isInitialized check avoids an UninitializedPropertyAccessException when no fairness
        // dialog has been opened; this dialog itself stays open.
        if(::shFairness.isInitialized){
            shFairness.dismiss()
        }
    }

    /**
     * Holds the most recently opened fairness dialog; each fairness result replaces it, so
     * dismissAllDailog closes only the latest one.
     */
    private lateinit var shFairness: ShFairness
}
