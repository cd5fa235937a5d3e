package com.velravio.commons.views

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.velravio.aggregator.R
import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.utils.GPSProvider
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.utils.OnPermissionDeniedCallback
import com.velravio.commons.utils.OnPermissionGrantedCallback
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.SgMainGameActivityBinding

/**
 * Hosts one game: the fragment GameLauncher names for the game in the extras is shown in
 * main_game_container. It tells the game of its own resume and pause, and asks for the location
 * where a bet must carry it.
 */
class GameMainActivity : AppCompatActivity() {

    /** A game's main fragment. */
    interface GameFragment {
        fun onActivityResume() {}

        fun onActivityPause() {}

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

        /** Starts the game over (spin-to-win's screen answers it). */
        fun reLaunchGame() {}

        /** The back key in the game: it closes the game unless the screen answers it (spin-to-win's, the Compose games'). */
        fun doOnBackPress() {
            (this as? Fragment)?.activity?.finish()
        }
    }

    lateinit var binding: SgMainGameActivityBinding
        private set

    var gpsProvider: GPSProvider? = null
        private set

    private var permissionGranted: OnPermissionGrantedCallback? = null
    private var permissionDenied: OnPermissionDeniedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SgMainGameActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // the back key goes to the game once no stacked screen is left to pop
        onBackPressedDispatcher.addCallback(this) {
            if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack()
            else gameFragment?.doOnBackPress() ?: finish()
        }
        gpsProvider = GPSProvider.getGPSProvider(this)
        if (savedInstanceState == null) {
            val details = intent.getParcelableExtra<GameDetails>(GameLauncher.KEY_GAME_DETAILS)
            val fragment = details?.let { GameLauncher.gameFragment(it) }
            if (fragment == null) {
                finish()
                return
            }
            fragment.arguments = (fragment.arguments ?: Bundle()).apply {
                intent.extras?.let { putAll(it) }
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_game_container, fragment)
                .commit()
        }
    }

    private val gameFragment: GameFragment?
        get() = supportFragmentManager.findFragmentById(R.id.main_game_container) as? GameFragment

    override fun onResume() {
        super.onResume()
        gameFragment?.onActivityResume()
    }

    override fun onPause() {
        super.onPause()
        gameFragment?.onActivityPause()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        gameFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Leaves a game screen: the fragment stacked under [tag] is popped when there is one,
     * otherwise the game closes.
     */
    fun exitFragment(tag: String, isGameInProgress: Boolean, fragment: Fragment) {
        val fm = supportFragmentManager
        val stacked = (0 until fm.backStackEntryCount).any { fm.getBackStackEntryAt(it).name == tag }
        if (stacked) {
            fm.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else if (!isFinishing) {
            finish()
        }
    }

    /** Runs [success] once the location permission is granted, [failure] when it is refused. */
    fun gpsPermission(success: OnPermissionGrantedCallback, failure: OnPermissionDeniedCallback) {
        if (GPSProvider.hasPermission(this)) {
            success.onPermissionGranted()
            return
        }
        permissionGranted = success
        permissionDenied = failure
        requestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            REQUEST_LOCATION,
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_LOCATION) return
        val granted = grantResults.any { it == PackageManager.PERMISSION_GRANTED }
        if (granted) {
            permissionGranted?.onPermissionGranted()
        } else {
            permissionDenied?.onPermissionDenied(!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION))
        }
        permissionGranted = null
        permissionDenied = null
    }

    /** Tells the player that a bet needs the location: [gpsOff] when it is off, else the permission is missing. */
    fun showGPSPermissionDialog(gpsOff: Boolean) {
        AlertDialog.Builder(this)
            .setTitle(R.string.sg_gps_dialog_title)
            .setMessage(if (gpsOff) R.string.sg_gps_off_message else R.string.sg_gps_permission_message)
            .setPositiveButton(R.string.sg_gps_settings) { _, _ ->
                val settings = if (gpsOff) {
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                } else {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                }
                startActivity(settings)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** A game starts with free-bet gifts: the player is told how many wait in the stake's gift box. */
    fun showPromotionGift(response: PromotionGiftsResponse?, gameName: String) {
        val count = response?.entityList?.size ?: 0
        if (count > 0) {
            AlertDialog.Builder(this)
                .setTitle(gameName)
                .setMessage(resources.getQuantityString(R.plurals.sg_gifts_waiting, count, count))
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    companion object {
        const val POP_SPIN_TO_WIN_FRAGMENT_TAG = "POP_SPIN_TO_WIN_FRAGMENT_TAG"
        private const val REQUEST_LOCATION = 4201
    }
}
