/*
 * Runs a one-second countdown for a TournamentBanner and writes the remaining days, hours, minutes
 * and seconds into the banner's bound views. It shares state with the banner: it reads
 * bannerStatus and tournamentConfigVO and clears banner.timer when it stops. On each tick, at
 * least one day left shows the "new" group with the animated tournament name; less than a day
 * shows the "old" group with an uppercased "Starts in" label. When time runs out, both groups are
 * hidden and, unless the banner is stopped, the banner switches to its first-bet content.
 */
package com.velravio.commons.tournament

import android.os.CountDownTimer
import android.view.View
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import text.AnimatedTextSetter
import java.util.Locale
import java.util.concurrent.TimeUnit

class TournamentBannerCountdownTimer(millisInFuture: Long, private val banner: TournamentBanner):
    CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntil: Long) {
        // Skips the whole tick while the banner has no context, since every label lookup below
        // needs it.
        val context = banner.context ?: return
        // A "stopped" banner cancels and drops the timer so no further ticks arrive, and hides
        // both timer groups.
        if (banner.bannerStatus == "stopped") {
            banner.timer?.cancel()
            banner.timer = null
            banner.binding.grpTimerBannerNew.visibility = View.GONE
            banner.binding.grpTimerBannerOld.visibility = View.GONE
            return
        }
        val days = TimeUnit.MILLISECONDS.toDays(millisUntil)
        // Each unit is taken modulo the next larger one, e.g. 90,061,000 ms gives 1 day, 25 hours
        // % 24 = 1, 1 minute and 1 second.
        val hours = TimeUnit.MILLISECONDS.toHours(millisUntil) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntil) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntil) % 60


        // Exactly one day left (e.g. 86,400,000 ms) already counts as the day-based layout.
        if (days >= 1) {
            banner.binding.grpTimerBannerNew.visibility = View.VISIBLE
            banner.binding.grpTimerBannerOld.visibility = View.GONE
            AnimatedTextSetter.setAnimatedText(banner.tournamentConfigVO?.name, "! ", banner.binding.tvTimerBannerTextNew)
        } else {
            banner.binding.grpTimerBannerNew.visibility = View.GONE
            banner.binding.grpTimerBannerOld.visibility = View.VISIBLE
            banner.binding.tvTimerBannerTextOld.text = "${banner.tournamentConfigVO?.name}! "
            val startsIn =
                CMSUpdate.findValue(context.getString(R.string.starts_in_cms), "Starts in", null).uppercase(Locale.ROOT)
            banner.binding.tvStartsIn.text = startsIn
        }

        // Fields of both layouts are filled on every tick, whichever group is currently visible.
        banner.binding.tvDaysNew.text = String.format("%02d", days)
        banner.binding.tvHoursNew.text = String.format("%02d", hours)
        banner.binding.tvMinutesNew.text = String.format("%02d", minutes)


        // Only counts above one take the plural label, so 0 and 1 both show the singular, e.g. 0
        // days reads "DAY".
        if(days > 1) {
            banner.binding.day.text = CMSUpdate.findValue(banner.context?.getString(R.string.days_cms_plural) ?: "", "Days", null).uppercase(Locale.ROOT)
        } else {
            banner.binding.day.text = CMSUpdate.findValue(banner.context?.getString(R.string.day_cms_caps) ?: "", "Day", null).uppercase(Locale.ROOT)
        }

        if(hours > 1) {
            banner.binding.hour.text = CMSUpdate.findValue(banner.context?.getString(R.string.hrs_cms_plural) ?: "", "Hrs", null).uppercase(Locale.ROOT)
        } else {
            banner.binding.hour.text = CMSUpdate.findValue(banner.context?.getString(R.string.hour_cms) ?: "", "Hr", null).uppercase(Locale.ROOT)
        }

        if(minutes > 1) {
            banner.binding.minute.text = CMSUpdate.findValue(banner.context?.getString(R.string.mins_cms_plural) ?: "", "Mins", null).uppercase(Locale.ROOT)
        } else {
            banner.binding.minute.text = CMSUpdate.findValue(banner.context?.getString(R.string.minute_cms) ?: "", "Min", null).uppercase(Locale.ROOT)
        }


        // The "old" layout shows hours, minutes and seconds, while the "new" one shows days, hours
        // and minutes.
        banner.binding.tvHours.text = String.format("%02d", hours)
        banner.binding.tvMinutes.text = String.format("%02d", minutes)
        banner.binding.tvSeconds.text = String.format("%02d", seconds)
    }


    /**
     * Hides both groups and clears the timer before the status check, so even a stopped banner
     * ends with no countdown showing.
     */
    override fun onFinish() {
        banner.binding.grpTimerBannerNew.visibility = View.GONE
        banner.binding.grpTimerBannerOld.visibility = View.GONE
        banner.timer?.cancel()
        banner.timer = null
        if (banner.bannerStatus == "stopped") return
        banner.setPlaceFirstBetBannerData()
    }
}
