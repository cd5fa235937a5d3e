package com.velravio.component.recommendation

import com.velravio.common.business.CommonGameDetails

/**
 * Represents the possible UI states for the recommendation exit dialog.
 *
 * The dialog can either be loading data, or ready to show with a list of
 * recommended games (possibly null).
 *
 * Use this to drive conditional rendering inside the dialog UI:
 * - Show a loading spinner when [Loading].
 * - Show a list of games (or a “no data” message) when [ShowWithData].
 */
sealed interface ExitDialogState {

    /**
     * The dialog is in a loading state while recommendations are being fetched.
     */
    data object Loading : ExitDialogState

    /**
     * The dialog has finished loading and is ready to display with recommendation data.
     *
     * @property data The list of recommended [CommonGameDetails], or `null`.
     */
    @JvmInline
    value class ShowWithData(val data: List<CommonGameDetails>?) : ExitDialogState
}
