/*
 * Shows a full-screen how-to-play dialog for Fruit Hunt that the user cannot cancel. onCreate
 * inflates the layout, fills the title from getCmsText with a fallback string resource, and makes
 * the close button the only way to dismiss. It then hands seven text slots and seven image slots
 * to CMSUpdate.setHowToPlay. Callers should open it through showDialog, which applies the window
 * settings, shows it and returns the dialog for chaining.
 */
package com.velravio.quamera.views.howto

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.quamera.utils.getCmsText

internal class FHuntHowToPlay(val activity: Activity) : Dialog(activity){
    init {
        // The back key cannot cancel the dialog, so fabClose's dismiss() is the only way to close
        // it.
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because the platform rejects window features
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.fh_howtoplay_dialog)


        findViewById<AppCompatTextView>(R.id.title)?.text = getCmsText(
            activity,
            R.string.about_fruit_hunt_cms,
            R.string.about_fruit_hunt
        )
        findViewById<FloatingActionButton>(R.id.fabClose)?.setOnClickListener {
            dismiss()
        }
        // The three lists match by index, so entry i of the texts, images and drawables describes
        // one step. All seven drawables are null, and any view missing from the layout also
        // appears here as null.
        CMSUpdate.setHowToPlay(
            arrayListOf(
                findViewById<TextView>(R.id.htpText1),
                findViewById<TextView>(R.id.htpText2),
                findViewById<TextView>(R.id.htpText3),
                findViewById<TextView>(R.id.htpText4),
                findViewById<TextView>(R.id.htpText5),
                findViewById<TextView>(R.id.htpText6),
                findViewById<TextView>(R.id.htpText7)
            ),
            arrayListOf(
                findViewById<ImageView>(R.id.htpImage1),
                findViewById<ImageView>(R.id.htpImage2),
                findViewById<ImageView>(R.id.htpImage3),
                findViewById<ImageView>(R.id.htpImage4),
                findViewById<ImageView>(R.id.htpImage5),
                findViewById<ImageView>(R.id.htpImage6),
                findViewById<ImageView>(R.id.htpImage7)
            ),
            arrayListOf<Drawable?>(
                null,
                null,
                null,
                null,
                null,
                null,
                null
            ),
            activity
        )
    }

    fun showDialog() : FHuntHowToPlay {
        // Dismissing first means a second call on a visible dialog re-applies the window settings
        // below before showing again.
        dismiss()
        // If the window or its attributes are null, nothing is shown, but the dialog is still
        // returned.
        window?.attributes?.let { params ->
            params.gravity = Gravity.CENTER
            // This clears only the blur bit with and/inv and keeps every other flag already set.
            params.flags = params.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
            window?.attributes = params
            window?.setBackgroundDrawableResource(R.color.dialog_bg_color)
            show()
            // The full-screen size is set after show(), on the window that is now attached.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Each showing starts at the top rather than at the previous scroll position.
            findViewById<ScrollView>(R.id.scrollView)?.scrollTo(0,0)
        }
        return this
    }
}
