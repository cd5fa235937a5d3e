/*
 * Pushes each WDConfig it is invoked with into the view model's config stream.
 */
package com.velravio.pelritix

import com.velravio.pelritix.ui.WDConfig

internal class FetchConfigCollector(
    private val viewModel: WDViewModel
) {

    suspend operator fun invoke(config: WDConfig) = viewModel.config.emit(config)
}
