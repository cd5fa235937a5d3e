package com.velravio.commons.views

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.common.framework.getKoinInstance
import com.velravio.commons.views.adapters.ExitGameListAdapter
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.ExitPopupBinding

/**
 * The exit dialog a game lays over itself (in its own container, on the back stack) when the
 * player leaves it or an error ends it: the message (when given), the games the lobby recommends
 * for this one (a tile closes this game and opens that one), exit (the game closes) and stay (the
 * dialog goes away).
 */
class ExitDialogFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ExitPopupBinding.inflate(inflater, container, false)
        binding.showExitDialog(
            requireActivity(),
            requireArguments(),
            onExit = { requireActivity().finish() },
            onStay = { parentFragmentManager.popBackStack() },
        )
        return binding.root
    }

    companion object {
        internal const val KEY_EXIT_GAMES = "exit_games"
        internal const val KEY_GAME_ID = "game_id"
        internal const val KEY_GAME_NAME = "game_name"
        internal const val KEY_MESSAGE = "message"

        fun newInstance(exitGames: List<GameDetails>, gameId: Int, gameName: String, message: String?) =
            ExitDialogFragment().apply { arguments = exitArguments(exitGames, gameId, gameName, message) }

        internal fun exitArguments(exitGames: List<GameDetails>, gameId: Int, gameName: String, message: String?) =
            bundleOf(
                KEY_EXIT_GAMES to ArrayList(exitGames),
                KEY_GAME_ID to gameId,
                KEY_GAME_NAME to gameName,
                KEY_MESSAGE to message,
            )
    }
}

/** Fills the exit popup from [args] (the keys of [ExitDialogFragment.exitArguments]). */
internal fun ExitPopupBinding.showExitDialog(activity: Activity, args: Bundle, onExit: () -> Unit, onStay: () -> Unit) {
    val games = BundleCompat.getParcelableArrayList(args, ExitDialogFragment.KEY_EXIT_GAMES, GameDetails::class.java).orEmpty()
    val message = args.getString(ExitDialogFragment.KEY_MESSAGE)
    val context = root.context
    // An error names itself in the header; a plain exit asks the question instead.
    errorHeader.visibility = if (message != null) View.VISIBLE else View.GONE
    errorMessage.text = message ?: CMSUpdate.findValue(
        "recommendation_exit_message", context.getString(R.string.sg_recommendation_exit_message)
    )
    youMayText.text = CMSUpdate.findValue("you_may_like_the_game", context.getString(R.string.sg_recommendation_you_may_like))
    youMayText.visibility = if (games.isEmpty()) View.GONE else View.VISIBLE
    confirmButton.text = CMSUpdate.findValue("recommendation_exit", context.getString(R.string.sg_dialog_exit))
    cancelButton.text = CMSUpdate.findValue("recommendation_stay", context.getString(R.string.sg_recommendation_stay))
    gameList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    gameList.adapter = ExitGameListAdapter(
        args.getInt(ExitDialogFragment.KEY_GAME_ID),
        args.getString(ExitDialogFragment.KEY_GAME_NAME),
        games,
        activity,
        getKoinInstance().get(),
    )
    confirmButton.setOnClickListener { onExit() }
    cancelButton.setOnClickListener { onStay() }
    // A tap outside the popup stays, as the back key does.
    greyView.setOnClickListener { onStay() }
}
