package com.velravio.commons.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.velravio.common.business.AbstractGameLauncher
import com.velravio.common.business.CommonGameDetails
import com.velravio.commons.VelraVioManager
import com.velravio.commons.constants.Constant
import com.velravio.commons.constants.DeeplinkConstant
import com.velravio.commons.views.GameMainActivity
import com.velravio.commons.views.MainActivity
import com.velravio.compose.lobbyv2.models.GameLogData
import com.velravio.lobby.remote.models.GameDetails

/**
 * Opens a lobby game: natively in GameMainActivity when the app holds the game, the game does not
 * ask for the web, this app version supports it natively and the device is within its launch
 * rate; otherwise its web page, in the web host MainActivity.
 */
class GameLauncher : AbstractGameLauncher() {

    @JvmOverloads
    fun launchGame(
        gameDetails: GameDetails,
        context: Context,
        bundle: Bundle?,
        flags: Int,
        source: String,
        gameLogData: GameLogData? = null,
        messageKey: String? = null,
    ) {
        if (isNative(gameDetails, context)) {
            val intent = Intent(context, activities[gameDetails.name] ?: GameMainActivity::class.java)
                .putExtra(KEY_GAME_DETAILS, gameDetails)
                .putExtra(Constant.SOURCE, source)
                .addFlags(flags)
            bundle?.let { intent.putExtras(it) }
            messageKey?.let { intent.putExtra(KEY_MESSAGE, it) }
            gameLogData?.let { intent.putExtra(KEY_LOG_STAGE, it.parentStage).putExtra(KEY_LOG_SECTION, it.parentSection) }
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            // A web game plays in the web host, MainActivity.
            if ((gameDetails.metaInfo?.gameUrl ?: gameDetails.launchUrl) == null) return
            val intent = Intent(context, MainActivity::class.java)
                .putExtra(KEY_GAME_DETAILS, gameDetails)
                .putExtra(Constant.SOURCE, source)
                .addFlags(flags)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun launchGame(gameDetails: CommonGameDetails, context: Context, bundle: Bundle?, flags: Int, source: String) {
        launchGame(gameDetails.convert(), context, bundle, flags, source)
    }

    /** True when [gameDetails] is to be played natively here. */
    fun isNative(gameDetails: GameDetails, context: Context): Boolean {
        if (gameDetails.forceUseWebView == true || !hasGame(gameDetails)) return false
        val version = VelraVioManager.getInstance().versionCode
        if ((gameDetails.nativeSupportVersion ?: 0) > version) return false
        if ((gameDetails.metaInfo?.minimumAppVersionSupported ?: 0) > version) return false
        val deviceId = (context as? LaunchRateAlgo.ReturnDeviceIdentifier)?.getAndroidDeviceId()
            ?: VelraVioManager.getInstance().deviceId
        val rate = gameDetails.launchRate ?: return true
        return LaunchRateAlgo().isLaunchAvailable(rate, gameDetails.name.orEmpty(), deviceId)
    }

    /**
     * The game a deep link names ("game" = its deep-link code, slug or one of DeeplinkConstant's
     * keys) among [games], or null.
     */
    fun findMatchingGameDetails(deepLink: Bundle, games: List<GameDetails>): GameDetails? {
        val key = deepLink.getString(KEY_DEEP_LINK_GAME)?.takeIf { it.isNotBlank() } ?: return null
        val value = DeeplinkConstant.getDeeplinkValue(key)
        return games.firstOrNull { game ->
            game.metaInfo?.deepLinkCode.equals(key, true) || game.name.equals(key, true) ||
                (value != null && (game.name.equals(value, true) || game.displayName.equals(value, true)))
        }
    }

    companion object {
        const val KEY_GAME_DETAILS = "KEY_GAME_DETAILS"
        const val KEY_DEEP_LINK_GAME = "game"
        const val KEY_MESSAGE = "key - game sender"
        const val KEY_LOG_STAGE = "log_parent_stage"
        const val KEY_LOG_SECTION = "log_parent_section"

        /**
         * The games this app plays natively: a game's slug (GameDetails.name) to its main fragment.
         * Each game adds its line here as it comes into the build.
         */
        private val games: Map<String, (GameDetails) -> Fragment> = mapOf(
            "rush" to { com.velravio.rush.view.RushFragment.newInstance(it) },
            "sporty-hero" to { details -> com.velravio.sportyherov2.views.LorriTecFragment.newInstance(details) },
            "wheel-and-deal" to { com.velravio.pelritix.LuckyWheelFragment.newInstance(it) },
            "sporty-jet" to { com.velravio.crash.CrashFragment.newInstance(it, com.velravio.sportyjet.views.SportyJetFragment()) },
            "the-goldmine" to { com.velravio.goldmine.TheGoldmineFragment.newInstance(it) },
            "crazy-rider" to { com.velravio.crash.CrashFragment.newInstance(it, com.velravio.crazyrider.views.CrazyRiderFragment()) },
            "sporty-kick" to { com.velravio.crash.CrashFragment.newInstance(it, com.velravio.sportykick.views.SportyKickFragment()) },
            "sporty-skills" to { com.velravio.crash.CrashFragment.newInstance(it, com.velravio.ralnomex.RalnoMexFragment()) },
            "galaxy-go" to { com.velravio.crash.CrashFragment.newInstance(it, com.velravio.solvozo.views.SolvoZoFragment()) },
            "one-punch" to { com.velravio.onepunch.views.OnePunchFragment.newInstance(it) },
            "night-n-day" to { com.velravio.brimetix.BrimeTixFragment.newInstance(it) },
            "red-card" to { com.velravio.beldanix.BeldaNixFragment.newInstance(it) },
            "speedy-bingo" to { com.velravio.talrivik.TalriVikFragment.newInstance(it) },
            "pocket-rockets" to { com.velravio.landenex.views.LandeNexFragment.newInstance(it) },
            "red-black" to { com.velravio.redblack.views.fragments.RedBlackFragment.newInstance(it) },
            "spin-to-win" to { com.velravio.soldevo.view.SoldeVoFragment.newInstance(it) },
            "fruit-hunt" to { com.velravio.quamera.views.QuameRaFragment.newInstance(it) },
            "spin-match" to { com.velravio.ralmevan.views.RalmeVanFragment.newInstance(it) },
            "even-odd" to { com.velravio.evenodd.views.fragments.EvenOddFragment.newInstance(it) },
            "ping-pong" to { com.velravio.pingpong.views.PingPongFragment.newInstance(it) },
            "spin-da-bottle" to { com.velravio.pelnobex.views.SpinFragment.newInstance(it) },
        )

        /** The games that play in an activity of their own: a game's slug to that activity. */
        private val activities: Map<String, Class<out android.app.Activity>> = mapOf(
            "soccer" to com.velravio.aldaza.activities.GameModeActivity::class.java,
            "roulette" to com.velravio.roulette.activities.RouletteActivity::class.java,
        )

        fun hasGame(gameDetails: GameDetails): Boolean = games.containsKey(gameDetails.name) || activities.containsKey(gameDetails.name)

        /** The main fragment of [gameDetails]'s game, or null when this app does not hold it. */
        fun gameFragment(gameDetails: GameDetails): Fragment? = games[gameDetails.name]?.invoke(gameDetails)
    }
}
