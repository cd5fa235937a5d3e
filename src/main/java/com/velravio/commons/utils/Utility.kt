package com.velravio.commons.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import com.velravio.commons.VelraVioManager
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

/** Small helpers the games share, and the flags the game host reads on exit. */
object Utility {
    /** A round is running: leaving the game asks first. */
    @JvmField
    var isGameInProgress = false

    /** The player must act (confirm or cancel) before leaving. */
    @JvmField
    var actionRequired = false

    /** The number with two decimals, half up ("0.00": 2.345 -> "2.35"), or in [pattern]. */
    @JvmStatic
    @JvmOverloads
    fun round(value: Double, pattern: String = "0.00"): String =
        DecimalFormat(pattern, VelraVioManager.decimalFormatSymbols).apply { roundingMode = RoundingMode.HALF_UP }
            .format(value)

    /** A time in milliseconds written in [pattern] (e.g. "dd/MM/yy"); empty for no time. */
    @JvmStatic
    fun getDateFormatted(time: Long?, pattern: String): String =
        if (time == null) "" else SimpleDateFormat(pattern, VelraVioManager.locale).format(Date(time))

    /** True when the number would be written in scientific notation (1.0E7). */
    @JvmStatic
    fun isExponentialValue(value: Double): Boolean = value.toString().contains('E')

    /** True when the device is on a cellular or Wi-Fi network. */
    @JvmStatic
    fun checkConnection(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    @JvmStatic
    fun showToastMessage(context: Context, message: String, duration: Int) {
        Toast.makeText(context, message, duration).show()
    }

    /** What the player's free-bet gifts hold in all: the sum of their current balances. */
    fun calculatePrice(gifts: List<com.velravio.common.ui.model.GiftItem>): Double = gifts.sumOf { it.curBal }

    /** The game a CMS game name stands for, as analytics names it ("sg_red_black" -> "red-black"). */
    fun getActualGameNameByCmsGameName(cmsGameName: String): String =
        cmsGameName.removePrefix("sg_").replace('_', '-')

    /** A game's biz id from the name the game goes by ("sg_sporty_hero", "sporty hero" -> "sporty-hero"). */
    fun getBizGameIdByGameName(gameName: String): String =
        gameName.lowercase().removePrefix("sg_").replace('_', '-').replace(' ', '-')

    /**
     * The part of [balance] that can be staked: the balance cut (not rounded up) to the currency's [decimals] through
     * [formatter]; null when it cannot be read back.
     */
    fun getSpendAmountBalance(decimals: Int, formatter: DecimalFormat, balance: Double): Double? {
        formatter.maximumFractionDigits = decimals
        formatter.roundingMode = RoundingMode.DOWN
        return formatter.format(balance).toDoubleOrNull()
    }

    /** Marks a bet as placed ([isBet]) and the game as in progress ([inProgress]), for the host's exit. */
    fun setBet(isBet: Boolean, inProgress: Boolean, preferences: android.content.SharedPreferences?) {
        isGameInProgress = inProgress
        preferences?.edit()?.putBoolean("isBetPlaced", isBet)?.apply()
    }

    /** Asks the "my bets" list to load again the next time it shows. */
    fun setUpdateMyBets(update: Boolean, preferences: android.content.SharedPreferences?) {
        preferences?.edit()?.putBoolean("updateMyBets", update)?.apply()
    }
}
