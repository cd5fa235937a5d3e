package com.velravio.commons.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.ExitPopupBinding

/**
 * The exit dialog as a screen of its own over a game: the same popup as [ExitDialogFragment].
 * Exit answers RESULT_OK (the game closes itself); stay, back or a recommended game's tile
 * (before that game opens) only close this screen.
 */
class ExitDialogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ExitPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.showExitDialog(
            this,
            intent.extras ?: Bundle(),
            onExit = {
                setResult(Activity.RESULT_OK)
                finish()
            },
            onStay = { onBackPressedDispatcher.onBackPressed() },
        )
    }

    companion object {
        fun createIntent(context: Context, exitGames: List<GameDetails>, gameId: Int, gameName: String, message: String?): Intent =
            Intent(context, ExitDialogActivity::class.java)
                .putExtras(ExitDialogFragment.exitArguments(exitGames, gameId, gameName, message))
    }
}
