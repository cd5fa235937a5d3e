/*
 * Shows a tournament win pop-up as a fragment whose content is drawn with Compose. newInstance
 * puts the id, name, currency and amount in the fragment's arguments and keeps the close callback
 * in a field. onCreate reads those arguments back into fields, and onCreateView returns a
 * ComposeView that renders TournamentWinPopUpUi from them. Closing from the UI goes through
 * closePopUp, which reports the tournament id and then pops the back stack.
 */
package com.velravio.commons.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.velravio.commons.tournament.compose.TournamentWinPopUpUi

class TournamentWinPopUp : Fragment() {

    /**
     * These defaults are replaced in onCreate; getLong gives 0 when the key is absent.
     */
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
        // The callback runs before the pop and receives the id read from the arguments; when
        // onClose is null, nothing is reported.
        onClose?.invoke(tournamentId)
        if (!isRemoving) parentFragmentManager.popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().run {
            tournamentId = getLong("tournamentId")
            tournamentName = getString("tournamentName", "")
            currency = getString("currency", "")
            onlyAmount = getString("onlyAmount", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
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
            // The id and texts are kept in the arguments, so a pop-up recreated after process death
            // or a configuration change shows the same win; onClose is a field only and is then null.
            return TournamentWinPopUp().apply {
                arguments = bundleOf(
                    "tournamentId" to tournamentId, "tournamentName" to tournamentName,
                    "currency" to currency, "onlyAmount" to onlyAmount
                )
                // A (Long?) -> Unit callback fits this (Long) -> Unit field because function
                // parameter types are contravariant.
                this.onClose = onClose
            }
        }
    }
}
