package com.elnetia.android.galvovio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import com.elnetia.android.activity.BaseActivity2
import com.elnetia.android.data.galvovio.MultiSelectFilterItem
import betslipcore.JalvedorManager
import com.renvato.app.android.R
import jalvedor.JalvedorHelper
import xl.DorroTia

/**
 * The multi maker: the bet slip's selections as a multi-select list, those that can go in a multiple first, then
 * those in it; Done puts the checked ones in the slip's multiple. The bet slip and the load-code page open it.
 */
class GalvoVioActivity : BaseActivity2() {

    companion object {
        private const val KEY_EDIT = "key_edit"

        /** [edit]: the list starts from the slip's multiple (its selections checked). */
        @JvmStatic
        fun createIntent(context: Context, edit: Boolean): Intent =
            Intent(context, GalvoVioActivity::class.java).putExtra(KEY_EDIT, edit)
    }

    private val rows = mutableListOf<Pair<DorroTia, CheckBox>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_galvo_vio)
        val list = ActivityCompat.requireViewById<LinearLayout>(this, R.id.galvoVioList)
        val manager = JalvedorManager.getInstance()
        val edit = intent.getBooleanExtra(KEY_EDIT, false)
        JalvedorHelper.getSelections()
            .map { selection ->
                selection to MultiSelectFilterItem(
                    name = "${selection.event.homeTeamName} - ${selection.event.awayTeamName}: ${selection.outcome.desc.orEmpty()}",
                    isEnable = JalvedorHelper.isSelectable(selection),
                    isSelected = edit && manager.selections.containsKey(selection.event.eventId),
                )
            }
            .sortedWith(compareBy({ NotEnabledSortKey(it.second) }, { NotSelectedSortKey(it.second) }))
            .forEach { (selection, item) ->
                val box = CheckBox(this).apply {
                    text = item.name
                    isChecked = item.isSelected
                    isEnabled = item.isEnable
                }
                list.addView(box)
                rows.add(selection to box)
            }
        ActivityCompat.requireViewById<View>(this, R.id.galvoVioClose).setOnClickListener { finish() }
        ActivityCompat.requireViewById<View>(this, R.id.galvoVioDone).setOnClickListener {
            rows.forEach { (selection, box) -> manager.setSelected(selection.event, box.isChecked) }
            finish()
        }
    }
}
