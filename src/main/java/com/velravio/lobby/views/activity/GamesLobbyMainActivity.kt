package com.velravio.lobby.views.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.compose.GamesLobbyV2MainFragmentNew
import com.velravio.compose.LobbyTabViewModel
import com.velravio.lobby.views.fragment.GamesLobbyMainFragment
import com.velravio.sglibrary.databinding.EntranceLobbyBinding

/**
 * The games lobby's entrance: it fetches the lobby's configuration, then shows the lobby in
 * lobby_fragment_container (the Compose lobby, or the View lobby when the back end answers that it
 * has no lobby configuration), or a retry button when the back end cannot be reached. The launch
 * extras (a deep link's "game", "source", ...) go to the lobby, which opens that game.
 */
class GamesLobbyMainActivity : AppCompatActivity() {

    private lateinit var binding: EntranceLobbyBinding
    private val tabViewModel: LobbyTabViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VelraVioManager.init(applicationContext)
        binding = EntranceLobbyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.retryButton.setOnClickListener { loadLobby() }
        if (savedInstanceState == null) {
            tabViewModel.setArguments(intent.extras)
            loadLobby()
        }
    }

    private fun loadLobby() {
        binding.retryButton.visibility = View.GONE
        binding.loader.visibility = View.VISIBLE
        tabViewModel.getLobby { config ->
            binding.loader.visibility = View.GONE
            if (config == null && !tabViewModel.configurationMissing) {
                binding.retryButton.visibility = View.VISIBLE
            } else if (supportFragmentManager.findFragmentById(R.id.lobby_fragment_container) == null) {
                // A back end without the lobby configuration serves the lobby before it: the View lobby.
                val lobby = if (config == null) GamesLobbyMainFragment.newInstance(intent.extras)
                else GamesLobbyV2MainFragmentNew.newInstance(intent.extras)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.lobby_fragment_container, lobby)
                    .commit()
            }
        }
    }
}
