/*
 * Reads the regions and the current region from RegionHelper and shows them as a single-choice
 * list with the current one checked. A tap saves the picked code, clears the tier data through the
 * view model, and returns the code under EXTRA_REGION with RESULT_OK. The back button closes the
 * screen without setting a result.
 */
package com.elnetia.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.elnetia.android.account.international.AccountViewModelFactory
import cc.RegionHelper
import com.renvato.app.android.R

/** Lists the site regions; picking one makes it the app's region and closes the list. */
class ChangeRegionActivity : AppCompatActivity() {

    private val viewModel by viewModels<ChangeRegionViewModel> { AccountViewModelFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_region)
        val regions = RegionHelper.getRegions(this)
        val current = RegionHelper.getRegion(this)
        val list = requireViewById<ListView>(R.id.region_list)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, regions.map { it.title })
        // indexOfFirst gives -1 when no region has the current code.
        list.setItemChecked(regions.indexOfFirst { it.code == current.code }, true)
        list.setOnItemClickListener { _, _, position, _ ->
            RegionHelper.setRegion(this, regions[position].code)
            // the tier the app holds is the old region's account's
            viewModel.clearTierSystemData()
            // The region is already saved by the time the opener gets its code here.
            setResult(RESULT_OK, Intent().putExtra(EXTRA_REGION, regions[position].code))
            finish()
        }
        requireViewById<android.view.View>(R.id.region_back).setOnClickListener { finish() }
    }

    companion object {
        const val EXTRA_REGION = "region"
        private const val EXTRA_FROM = "from"

        /** The region list; from names the screen that opens it (may be null). */
        @JvmStatic
        fun createIntent(context: Context, from: String?): Intent =
            Intent(context, ChangeRegionActivity::class.java).putExtra(EXTRA_FROM, from)

        /**
         * Gives the same intent as createIntent.
         */
        @JvmStatic
        fun newIntent(context: Context, from: String?): Intent = createIntent(context, from)
    }
}
