/*
 * Shows a full-screen, non-cancelable dialog that lists recent wins in a RecyclerView, with a
 * loader, and reports its close tap to analytics. initDialog stores the list and the close
 * callback. fullDialog then calls show(), and onCreate builds the list from the stored data.
 * updateRecentWins and showLoader do nothing until onCreate has created the binding. A close tap
 * sends a popup_action event, runs the callback and then dismisses the dialog.
 */
package com.velravio.soldevo.components

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.Analytics
import com.velravio.sglibrary.databinding.SgRecentWinsSoldevoBinding
import com.velravio.soldevo.model.local.RecentWins
import com.velravio.soldevo.view.adapters.SoldeVoRecentWinsAdapter

class SoldeVoRecentWins(activity: Activity) : Dialog(activity) {

    /**
     * Stored by initDialog and read only once, in onCreate.
     */
    private var recentWinsData: ArrayList<RecentWins>? = null
    private var binding: SgRecentWinsSoldevoBinding? = null
    /**
     * Has no value until initDialog sets it, so a close tap with no initDialog call throws.
     */
    lateinit var dismissListener: () -> Unit

    init {
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = SgRecentWinsSoldevoBinding.inflate(layoutInflater, null, false)
        binding?.let { setContentView(it.root) }
        val onCloseClickListener = {
            dismissListener()
            dismiss()
        }

        binding?.closeDialog?.setOnClickListener {
            sendEvent()
            onCloseClickListener()
        }
        // Fills the list with the data given to initDialog before the dialog was shown.
        updateRecentWins(recentWinsData)
        CMSUpdate.updateTextView(arrayListOf(binding?.tvName,binding?.tvAmount,binding?.tvTime))
    }

    /**
     * Does nothing before onCreate, because the binding is still null then.
     */
    fun showLoader(isLoading: Boolean){
        if (isLoading) binding?.progressBar?.visibility = View.VISIBLE else binding?.progressBar?.visibility = View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateRecentWins(recentWins: ArrayList<RecentWins>?){
        binding?.recentWins?.apply {
            if (recentWins != null && recentWins.isNotEmpty()) {
                layoutManager = LinearLayoutManager(context)
                adapter = SoldeVoRecentWinsAdapter(recentWins)
            }
        }
        // Refreshes whichever adapter is attached, including an older one that was kept when the
        // new list was empty.
        binding?.recentWins?.adapter?.notifyDataSetChanged()
    }

    fun initDialog(
        recentWinsData: ArrayList<RecentWins>?,
        callbackOnClose: () -> Unit = { }
    ): SoldeVoRecentWins {
        this.recentWinsData = recentWinsData
        this.dismissListener = callbackOnClose
        return this
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadRecentWins(): SoldeVoRecentWins{
        return this
    }

    fun fullDialog(): SoldeVoRecentWins{
        this.window?.let {
            val lp = it.attributes
            lp.gravity = Gravity.CENTER
            // Clears the blur-behind bit with a mask and keeps every other window flag unchanged.
            lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
            it.attributes = lp
            it.setBackgroundDrawableResource(R.color.dialog_bg_color)
        }
        this.show()
        // Sets the window to match the parent in both directions once the dialog has been shown.
        this.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
        return this
    }


    private fun sendEvent() {
        // Counts as logged-in only when the manager holds a non-null user.
        val stateOfUser = if (VelraVioManager.getInstance().user != null) "logged-in" else "non logged-in"
        val popupActionEvent = Bundle().apply {
            // Only this popup_name differs from the event sent by the how-to-play dialog.
            putString("popup_name", "recent wins")
            putString("button_name", "close")
            putString("game_name","SoldeVo")
            putString("user_state",stateOfUser)
        }
        Analytics.sendEvent("popup_action", popupActionEvent)
    }

}
