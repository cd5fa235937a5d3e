package com.velravio.commons.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.velravio.commons.tournament.compose.TournamentWinPopUpUi

class TournamentWinPopUp : Fragment() {

    private var tournamentId: Long = 0
    private var tournamentName: String = ""
    private var currency: String = ""
    private var onlyAmount: String = ""
    private var onClose: ((Long) -> Unit)? = null

    @Composable
    private fun renderContent() {
        TournamentWinPopUpUi(
            title = tournamentName,
            amount = onlyAmount,
            currency = currency,
            onClose = {
                closePopUp()
            },
        )
    }

    // Notifies the caller and pops this fragment unless it is already being removed.
    private fun closePopUp() {
        onClose?.invoke(tournamentId)
        // Guarding on isRemoving prevents popping a second back stack entry when closing races
        // with removal.
        if (!isRemoving) parentFragmentManager.popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The UI is pure Compose; no XML layout is inflated, so inflater is used only for its
        // context.
        return ComposeView(inflater.context).apply {
            setContent {
                renderContent()
            }
        }
    }

    companion object {

        fun newInstance(
            tournamentName: String,
            tournamentId: Long,
            currency: String,
            onlyAmount: String,
            onClose: (itemClicked: Long?) -> Unit,
        ): TournamentWinPopUp {
            // State is set through plain fields, not arguments, so it is lost if the fragment is
            // recreated after process death or configuration change; then values revert to 0 and
            // empty strings and onClose becomes null.
            return TournamentWinPopUp().apply {
                this.tournamentId = tournamentId
                this.tournamentName = tournamentName
                this.currency = currency
                this.onlyAmount = onlyAmount
                // onClose accepts a nullable Long; it is only ever invoked with the stored
                // non-null tournamentId, so callers never receive null from this fragment.
                this.onClose = onClose
            }
        }
    }
}
