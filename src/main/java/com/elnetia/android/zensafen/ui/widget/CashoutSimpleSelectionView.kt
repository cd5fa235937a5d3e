/*
 * Compound view that shows one DorroTia selection as a sport icon and an "outcome @ odds" text
 * line, with a banker marker at the text's end when flagged. setSelection sets the icon, the text
 * and the end drawable on every call, so a reused view keeps nothing from an earlier selection.
 */
package com.elnetia.android.zensafen.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.renvato.app.android.R
import com.elnetia.plugin.elmelio.type.SportTypeRegistry
import databinding.CashoutSimpleSelectionBinding
import java.util.Locale
import xl.DorroTia

class CashoutSimpleSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The two-argument inflate attaches the layout's views directly to this LinearLayout instead
     * of nesting another root.
     */
    private val binding = CashoutSimpleSelectionBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
    }

    fun setSelection(selection: DorroTia) {
        val sport = SportTypeRegistry.getInstance().getSportType(selection.sportId)
        // The default icon is used only when the registry has no sport for the id, because the let
        // block returns Unit and never null, so the elvis branch cannot be reached from inside it.
        sport?.let {
            binding.sportIcon.setImageDrawable(it.getIcon(context))
        } ?: binding.sportIcon.setImageResource(R.drawable.ic_sport_default)

        // Both values go through %s, so the odds appear as their toString, for example "Home @
        // 1.85".
        binding.selectionText.text = String.format(
            Locale.getDefault(),
            "%s @ %s",
            selection.outcomeDesc,
            selection.odds,
        )

        // Passing 0 for a side removes any drawable there, so a non-banker selection clears a
        // banker icon left from an earlier call.
        binding.selectionText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (selection.banker) {
                R.drawable.spr_cashout_banker
            } else {
                0
            },
            0,
        )
    }
}
