package com.elnetia.plugin.elmelio.search

import com.dorrimex.android.common.extensions.gone
import com.elnetia.plugin.elmelio.data.BoostResult
import com.elnetia.plugin.elmelio.search.widget.searchlivepanel.SearchLivePanel
import com.elnetia.plugin.elmelio.search.widget.searchlivepanel.SearchLivePanelAdapter
import ky.Logger
import v7.Resource2

private class BoostResultObserver(
    private val panel: SearchLivePanel
) : (Resource2<BoostResult>) -> Unit {

    /**
     * On success only the boost data is updated; the recycler's visibility is left unchanged.
     */
    override fun invoke(result: Resource2<BoostResult>) {
        when (result) {
            is Resource2.Success -> {
                (panel.recycler.adapter as? SearchLivePanelAdapter)?.updateBoostResult(result.data)
            }

            is Resource2.Error -> {
                // The list is hidden before the error state is shown, so stale rows do not remain
                // beside it.
                panel.recycler.gone()
                panel.loading.showError()
                Logger.log(result.throwable)
            }

            else -> {}
        }
    }
}
