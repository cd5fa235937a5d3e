/*
 * Renders a pill-shaped on/off toggle whose click reports the requested state through
 * statusListener, while setStatus is what changes the visible state and fill color. When
 * addPopup() has been called, the first switch-on may instead show a confirmation dialog on the
 * activity given to setOnOffColor, and it records acceptance in default shared preferences so
 * later switch-ons skip it. setValentine and removeValentine swap between a heart thumb and a
 * circle thumb and resize the track. Callers must set the listener through setup or
 * setOnStateChange before any click, since it is lateinit.
 */
package com.velravio.sportyherov1.components

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.views.GameMainActivity
import com.velravio.sglibrary.databinding.ShToggleButtonBinding
import com.velravio.sportyherov1.views.LorriTecFragment
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

class SHBetToggle : LinearLayoutCompat {
    private lateinit var gameMainActivity: GameMainActivity

    /**
     * Receives the requested new state. It is called directly on click or, after confirmation,
     * with the already-updated state.
     */
    lateinit var statusListener: (Boolean) -> Unit

    /**
     * Color resource ids, not color ints. Null only if no attributes were given at inflation, and
     * then the fill is left unset.
     */
    private var onColor: Int? = null

    private var offColor: Int? = null

    private var preferences : SharedPreferences?= null

    private var editor : SharedPreferences.Editor?= null

    /**
     * Acts as a flag: 1 enables the confirmation check on switch-on, 0 (the default) skips it.
     */
    private var addPopup: Int = 0

    private var sHConfirmDialogFragment: SHConfirmDialogFragment? = null

    private var isValentinesTheme = false

    /**
     * When true, the confirmation is bypassed even on the first switch-on.
     */
    private var fbgApplied = false



    private var toggleStatus: Boolean = false
    lateinit var binding: ShToggleButtonBinding
    private val shapeAppearanceModel =
        ShapeAppearanceModel().toBuilder()
            .setAllCornerSizes(ShapeAppearanceModel.PILL).build()

    /**
     * A single drawable instance is kept so that setStatus and the theme methods only need to swap
     * its fillColor.
     */
    private val materialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)

    constructor(context: Context) : this(context, null)

    /**
     * super receives the application context, so the view's own context property differs from the
     * constructor parameter used inside this constructor and its click lambda.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context.applicationContext, attrs) {

        binding = ShToggleButtonBinding.inflate(LayoutInflater.from(context), this, true)

        if (attrs != null) {
            val theme = context.obtainStyledAttributes(attrs, R.styleable.SGToggle)
            setThemeAttribute(theme)
            theme.recycle()
        }

        val drawableItem =
            offColor?.let { ResourcesCompat.getColorStateList(context.resources, it, context.theme) }

        // Starts in the off color because toggleStatus begins false.
        materialShapeDrawable.fillColor = drawableItem
        binding.toggleBackground.background = materialShapeDrawable

        // The first switch-on asks for one-tap confirmation unless it was already accepted
        binding.llToggle.setOnClickListener {
            preferences =   PreferenceManager.getDefaultSharedPreferences(context)
            editor = preferences?.edit()
            // Example: toggle off, addPopup 1, preference unset, fbgApplied false, so the dialog
            // is shown. If the toggle is on, statusListener(false) is called with no dialog.
            if(!toggleStatus && addPopup == 1 && preferences?.getBoolean("SPORTY_HERO_ONE_TAP",false) == false){
                if(fbgApplied) statusListener(!toggleStatus)
                else {
                    showOneTapConfirmation()
                }
            }else{
                statusListener(!toggleStatus)
            }
        }
    }

    /**
     * Does nothing unless setOnOffColor was called first, because gameMainActivity is lateinit and
     * checked here.
     */
    private fun showOneTapConfirmation() {
        if (::gameMainActivity.isInitialized) {
            val fragmentManager: FragmentManager = gameMainActivity.supportFragmentManager


            // Skips building a second dialog while one is already showing, which prevents stacked
            // copies from repeated taps.
            if (sHConfirmDialogFragment?.isVisible != true) {
                if (context != null) {
                    // The CMS lookup may return null, so the placeholder falls back to an empty
                    // string.
                    val oneTapMessage = CMSUpdate.findValue(context.getString(R.string.auto_bet_requirement_message_cms),context.getString(R.string.auto_bet_one_tap), null)
                    sHConfirmDialogFragment = SHConfirmDialogFragment.newInstance(
                        game = "Sporty Hero",
                        dialogName = "one_tap",
                        response = null,
                        messageText = oneTapMessage,
                        placeHolderMessage = oneTapMessage ?: "",
                        confirmBtnText = CMSUpdate.findValue(context.getString(R.string.yes_btn_cms),context.getString(R.string.yes_bet), null),
                        cancelBtnText = CMSUpdate.findValue(context.getString(R.string.cancel_btn_cms),context.getString(R.string.cancel_bet), null),
                        callBack = { confirm ->

                            if (confirm) {
                                // The state is flipped before notifying, so the listener gets the
                                // new value, unlike the click path, which passes the negated value
                                // without changing state.
                                setStatus(!toggleStatus)
                                statusListener(toggleStatus)
                                // Stored only on confirmation, so cancelling leaves the dialog
                                // active for the next switch-on.
                                editor?.putBoolean("SPORTY_HERO_ONE_TAP",true)
                                editor?.apply()
                                (gameMainActivity.supportFragmentManager.findFragmentById(R.id.main_game_container) as LorriTecFragment).initHamburgerMenu()
                                // Clearing the reference lets the next click create a new dialog
                                // instead of reusing a dismissed one.
                                sHConfirmDialogFragment = null
                                gameMainActivity.onBackPressed()

                            } else {
                                sHConfirmDialogFragment = null
                                gameMainActivity.onBackPressed()
                            }
                        },
                        clickListener = {},
                        cancelBtnColor = context.getColor(R.color.redblack_confirm_dialog_left_button),
                        confirmBtnColor = context.getColor(R.color.redblack_confirm_dialog_right_button),
                    )
                }

                // Added to flContent with a back-stack entry, so the onBackPressed calls in the
                // callback go through the activity's back handling after a choice.
                sHConfirmDialogFragment?.let {
                    val fragment = fragmentManager.beginTransaction()
                    fragment.add(R.id.flContent, it)
                    fragment.addToBackStack("SH_BET_TOGGLE")
                    fragment.commit()
                }
            }
        }
    }

    /**
     * Reads the off and on color resource ids from the SGToggle attributes. During construction
     * isValentinesTheme is still false, so the non-valentine defaults apply.
     */
    private fun setThemeAttribute(theme: TypedArray) {
        offColor =
            if (isValentinesTheme)
                theme.getResourceId(R.styleable.SGToggle_off_color, R.color.sh_toggle_color)
            else
                theme.getResourceId(R.styleable.SGToggle_off_color, R.color.sh_toggle_color)
        onColor =
            if (isValentinesTheme)
                theme.getResourceId(R.styleable.SGToggle_on_color, R.color.valentine)
            else
                theme.getResourceId(R.styleable.SGToggle_on_color, R.color.sh_toggle_on_color)
    }

    fun setOnOffColor(activity: Activity) {
        // Only stores the activity, cast to GameMainActivity; any other Activity type throws
        // ClassCastException.
        this.gameMainActivity = activity as GameMainActivity
    }

    fun setOnStateChange(statusChangeListener: (Boolean) -> Unit) {
        statusListener = statusChangeListener
    }

    /**
     * Updates the label visibility, thumb colors and track fill, but does not call statusListener.
     */
    fun setStatus(toggleStatus: Boolean) {
        this.toggleStatus = toggleStatus
        if (toggleStatus) {
            binding.offTextview.visibility = View.GONE
            binding.onTextview.visibility = View.VISIBLE
            binding.switchHeart.backgroundTintList = ResourcesCompat.getColorStateList(binding.switchHeart.resources, R.color.white, null)
            binding.switchCircle.setBackgroundColor(context.getColor(R.color.white))
            val drawableItem =
                onColor?.let { ContextCompat.getColorStateList(context, it)  }
            materialShapeDrawable.fillColor = drawableItem
        } else {
            binding.offTextview.visibility = View.VISIBLE
            binding.onTextview.visibility = View.GONE
            binding.switchCircle.setBackgroundColor(context.getColor(R.color.sh_valentine))
            binding.switchHeart.backgroundTintList = ResourcesCompat.getColorStateList(binding.switchHeart.resources, R.color.sh_valentine, null)
            val drawableItem =
                offColor?.let { ContextCompat.getColorStateList(context, it)  }
            materialShapeDrawable.fillColor = drawableItem
        }
    }


    fun setValentine() {
        isValentinesTheme = true
        // Replaces any on color read from attributes, so later setStatus(true) calls use the
        // valentine color.
        onColor = R.color.valentine
        val params : ViewGroup.LayoutParams =   binding.toggleContainer.layoutParams
        // The track grows to 48x20 sdp with inset margins and no padding. removeValentine restores
        // 40x18 sdp, no margins and 2 sdp horizontal padding.
        params.width = this.resources.getDimension(R.dimen._48sdp).toInt()
        params.height = this.resources.getDimension(R.dimen._20sdp).toInt()
        binding.toggleContainer.layoutParams=params
        binding.switchCircle.visibility = GONE
        binding.switchHeart.visibility = VISIBLE
        val layoutParams : ViewGroup.MarginLayoutParams =  binding.toggleBackground.layoutParams as ViewGroup.MarginLayoutParams
        val horizontalMargin = this.resources.getDimension(R.dimen._5sdp).toInt()
        val verticalMargin = this.resources.getDimension(R.dimen._4sdp).toInt()
        layoutParams.setMargins(
            horizontalMargin,
            verticalMargin,
            horizontalMargin,
            verticalMargin
        )
        binding.toggleBackground.layoutParams = layoutParams
        binding.llToggle.setPadding(
            0, 0, 0,0
        )
        // Only the on fill needs repainting, since these methods leave offColor unchanged.
        if(toggleStatus) {
            val drawableItem =
                onColor?.let { ContextCompat.getColorStateList(context, it)  }
            materialShapeDrawable.fillColor = drawableItem
        }
    }

    fun removeValentine()
    {
        isValentinesTheme = false
        onColor = R.color.sh_toggle_on_color
        val params : ViewGroup.LayoutParams = binding.toggleContainer.layoutParams
        params.width = this.resources.getDimension(R.dimen._40sdp).toInt()
        params.height = this.resources.getDimension(R.dimen._18sdp).toInt()
        binding.toggleContainer.layoutParams=params
        binding.switchCircle.visibility = VISIBLE
        binding.switchHeart.visibility = GONE
        val backgroundParams  : ViewGroup.MarginLayoutParams = binding.toggleBackground.layoutParams as ViewGroup.MarginLayoutParams
        backgroundParams.setMargins(
            0,
            0,
            0,
            0
        )
        binding.toggleBackground.layoutParams = backgroundParams
        val paddingSize = this.resources.getDimension(R.dimen._2sdp).toInt()
        binding.llToggle.setPadding(
            paddingSize, 0, paddingSize, 0
        )

        if(toggleStatus) {
            val drawableItem =
                onColor?.let { ContextCompat.getColorStateList(context, it)  }
            materialShapeDrawable.fillColor = drawableItem
        }
    }

    /**
     * Does the same as setOnStateChange; either one satisfies the lateinit listener.
     */
    fun setup(statusChangeListener: (Boolean) -> Unit) {
        statusListener = statusChangeListener
    }
    fun updateFbgApplied(fbgApplied: Boolean){
        this.fbgApplied = fbgApplied
    }
    fun addPopup(){
        addPopup = 1
    }

}
