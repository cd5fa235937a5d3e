/*
 * Pushes each WDUserAmount it is invoked with into the view model's userAmount stream.
 */
package com.velravio.pelritix

import com.velravio.pelritix.ui.WDUserAmount

internal class FetchUserAmountCollector(
    private val viewModel: WDViewModel
) {

    suspend operator fun invoke(amount: WDUserAmount) = viewModel.userAmount.emit(amount)
}
