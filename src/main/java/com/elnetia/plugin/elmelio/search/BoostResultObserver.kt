/*
 * Applies each boost-result resource to a search live panel. Success passes the data to the
 * panel's list adapter. Error hides the list, shows the loading view's error state and logs the
 * throwable. Any other resource state is ignored.
 */
package com.elnetia.plugin.elmelio.search

import com.dorrimex.android.common.extensions.hide
import com.elnetia.plugin.elmelio.data.BoostResult
import com.elnetia.plugin.elmelio.search.widget.searchlivepanel.SearchLivePanel
import com.elnetia.plugin.elmelio.search.widget.searchlivepanel.SearchLivePanelAdapter
import ky.Logger
import v7.Resource

internal class BoostResultObserver(
    private val panel: SearchLivePanel
) : (Resource<BoostResult>) -> Unit {

    override fun invoke(result: Resource<BoostResult>) {
        // The adapter is reached through a safe cast, so a success is dropped when the recycler
        // has no adapter or an adapter of another type.
        when (result) {
            is Resource.Success -> {
                (panel.recycler.adapter as? SearchLivePanelAdapter)?.updateBoostResult(result.data)
            }

            is Resource.Error -> {
                panel.recycler.hide()
                panel.loading.showError()
                Logger.log(result.throwable)
            }

            else -> {}
        }
    }
}
