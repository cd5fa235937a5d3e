package com.velravio.commons.views

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.GameLauncher
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.SgActivityMainBinding

/**
 * The host of a game played on the web (GameLauncher starts it for the games this app does not
 * play natively): the game's page (its gameUrl, else its launchUrl) in the WebView, with the
 * spinner until the page has loaded; back goes back within the page, then leaves the game.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: SgActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VelraVioManager.init(applicationContext)
        binding = SgActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val game = IntentCompat.getParcelableExtra(intent, GameLauncher.KEY_GAME_DETAILS, GameDetails::class.java)
        val url = game?.metaInfo?.gameUrl ?: game?.launchUrl
        if (url == null) {
            finish()
            return
        }
        binding.placeHolderFragment.root.visibility = View.GONE
        binding.sgToolbarMain.title = game?.displayName
        binding.backIcon.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.sgWebView.canGoBack()) binding.sgWebView.goBack() else finish()
            }
        })
        binding.sgWebView.settings.javaScriptEnabled = true
        binding.sgWebView.settings.domStorageEnabled = true
        binding.sgWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.spinKit.visibility = View.GONE
            }
        }
        binding.sgWebView.loadUrl(url)
    }
}
