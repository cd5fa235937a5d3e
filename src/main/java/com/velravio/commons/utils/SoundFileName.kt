/*
 * Turns a sound asset URL into a sound name by testing it against a fixed, ordered list of string
 * resources and returning the first resource whose value is found in the URL. Each comparison
 * ignores case. A few checks need the name followed by ".mp3", one block looks only at the last
 * path segment, and the rest search the whole URL. Because every test is a substring test and the
 * first hit returns, the order of the checks decides which name wins when several could match. A
 * URL that matches none of them yields the sound_toggle resource.
 */
package com.velravio.commons.utils

import android.content.Context
import com.velravio.aggregator.R

/**
 * Holds only a Context, which is used to read string resources on every call; no result is cached,
 * so each call does one getString for every check it passes through and another for the match it
 * returns.
 */
class SoundFileName(
    private var context: Context
) {

    // Maps a sound URL to the name of the sound it matches; falls back to the toggle sound.
    fun setsoundFileName(url: String): String {
        val bgMusic = context.getString(R.string.revamp_bg_music)
        if (url.contains(bgMusic + ".mp3", true)) {
            return context.getString(R.string.revamp_bg_music)
        }
        // These prefixed checks run before the plain cashout, fly_away and place_bet checks
        // further down, so a URL that satisfies both is claimed here first.
        if (url.contains(context.getString(R.string.revamp_cashout) + ".mp3", true)) {
            return context.getString(R.string.revamp_cashout)
        }
        if (url.contains(context.getString(R.string.revamp_fly_away) + ".mp3", true)) {
            return context.getString(R.string.revamp_fly_away)
        }
        if (url.contains(context.getString(R.string.revamp_place_bet) + ".mp3", true)) {
            return context.getString(R.string.revamp_place_bet)
        }

        if (url.contains(context.getString(R.string.powering_up) + ".mp3", true)) {
            return context.getString(R.string.powering_up)
        }
        // From here, checks without ".mp3" match the name anywhere in the URL, including inside a
        // longer file name or a directory name.
        if (url.contains(context.getString(R.string.rocket_crashed), true)) {
            return context.getString(R.string.rocket_crashed)
        }
        if (url.contains(context.getString(R.string.rocket_launched), true)) {
            return context.getString(R.string.rocket_launched)
        }
        // The three wheel spin phases are tested in start, middle, end order; if one resource
        // value is contained in another, the one tested earlier always wins.
        if (url.contains(context.getString(R.string.sg_soldevo_sound_wheel_spin_start), true)) {
            return context.getString(R.string.sg_soldevo_sound_wheel_spin_start)
        }
        if (url.contains(context.getString(R.string.sg_soldevo_sound_wheel_spin_middle), true)) {
            return context.getString(R.string.sg_soldevo_sound_wheel_spin_middle)
        }
        if (url.contains(context.getString(R.string.sg_soldevo_sound_wheel_spin_end), true)) {
            return context.getString(R.string.sg_soldevo_sound_wheel_spin_end)
        }
        // split always returns at least one element, so last() does not throw; for a URL with no
        // "/" the whole URL is treated as the last segment.
        val urlArray = url.split("/")
        // This block tests only the file name part, so a matching word that appears only in a
        // directory name does not count here, unlike the whole-URL checks around it.
        if (urlArray.last().contains(context.getString(R.string.bg_music_spin_match) + ".mp3", true)) {
            return context.getString(R.string.bg_music_spin_match)
        }
        if (urlArray.last().contains(context.getString(R.string.bet_lost), true)) {
            return context.getString(R.string.bet_lost)
        }
        if (urlArray.last().contains(context.getString(R.string.bet_win), true)) {
            return context.getString(R.string.bet_win)
        }
        // A file name that matches here but fails the parent test below does not return; it falls
        // through and can still be claimed by any later check.
        if (urlArray.last().contains(context.getString(R.string.chip_bet_less), true)) {
            // Only counts when the parent path segment belongs to the spin match game
            if (urlArray.takeLast(2)[0].contains(context.getString(R.string.spin_match_name))){
                return context.getString(R.string.chip_bet_less)
            }
        }
        if (urlArray.last().contains(context.getString(R.string.chip_click), true)) {
            return context.getString(R.string.chip_click)
        }
        if (urlArray.last().contains(context.getString(R.string.clear_all), true)) {
            return context.getString(R.string.clear_all)
        }
        if (urlArray.last().contains(context.getString(R.string.free_spin_sound), true)) {
            return context.getString(R.string.free_spin_sound)
        }
        if (urlArray.last().contains(context.getString(R.string.next_spin_sound), true)) {
            return context.getString(R.string.next_spin_sound)
        }
        if (urlArray.last().contains(context.getString(R.string.rebet_sound), true)) {
            return context.getString(R.string.rebet_sound)
        }
        if (urlArray.last().contains(context.getString(R.string.select_multiplier), true)) {
            return context.getString(R.string.select_multiplier)
        }
        // This generic spin check comes after the free spin and next spin checks, so those file
        // names are resolved first.
        if (urlArray.last().contains(context.getString(R.string.spin_sound), true)) {
            return context.getString(R.string.spin_sound)
        }
        // Matching goes back to the whole URL here, so these names and all later ones can also be
        // matched by a directory name.
        if (url.contains(context.getString(R.string.sg_fruit_hunt_knife_cut_fruit), true)){
            return context.getString(R.string.sg_fruit_hunt_knife_cut_fruit)
        }
        if (url.contains(context.getString(R.string.sg_fruit_hunt_knife_direction), true)){
            return context.getString(R.string.sg_fruit_hunt_knife_direction)
        }
        if (url.contains(context.getString(R.string.sg_fruit_hunt_knife_hit_fruit), true)){
            return context.getString(R.string.sg_fruit_hunt_knife_hit_fruit)
        }
        if (url.contains(context.getString(R.string.sg_fruit_hunt_knife_fire), true)){
            return context.getString(R.string.sg_fruit_hunt_knife_fire)
        }
        if (url.contains(context.getString(R.string.sg_fruit_hunt_knife_miss), true)){
            return context.getString(R.string.sg_fruit_hunt_knife_miss)
        }
        if (url.contains(context.getString(R.string.sg_fruit_hunt_knife_cut_rotten_fruit), true)){
            return context.getString(R.string.sg_fruit_hunt_knife_cut_rotten_fruit)
        }
        if (url.contains(context.getString(R.string.sg_fruit_hunt_round_win), true)){
            return context.getString(R.string.sg_fruit_hunt_round_win)
        }
        if (url.contains(context.getString(R.string.sg_fruit_hunt_select_stake_click), true)){
            return context.getString(R.string.sg_fruit_hunt_select_stake_click)
        }
        if (url.contains(context.getString(R.string.sg_fruit_hunt_select_stake_open), true)){
            return context.getString(R.string.sg_fruit_hunt_select_stake_open)
        }
        if (url.contains(context.getString(R.string.sg_fruit_hunt_select_stake_close), true)){
            return context.getString(R.string.sg_fruit_hunt_select_stake_close)
        }

        // The shorter sg_rush names are tested before their sg_rush_rush counterparts; if a
        // shorter value is a substring of a longer one, the longer check can never be reached for
        // that URL.
        if (url.contains(context.getString(R.string.sg_rush_auto_off), true)) {
            return context.getString(R.string.sg_rush_auto_off)
        }
        if (url.contains(context.getString(R.string.sg_rush_auto_on), true)) {
            return context.getString(R.string.sg_rush_auto_on)
        }
        if (url.contains(context.getString(R.string.sg_rush_bet_lost), true)) {
            return context.getString(R.string.sg_rush_bet_lost)
        }
        if (url.contains(context.getString(R.string.sg_rush_bet_win), true)) {
            return context.getString(R.string.sg_rush_bet_win)
        }
        if (url.contains(context.getString(R.string.sg_rush_car_move_pickup), true)) {
            return context.getString(R.string.sg_rush_car_move_pickup)
        }
        if (url.contains(context.getString(R.string.sg_rush_car_pass_away), true)) {
            return context.getString(R.string.sg_rush_car_pass_away)
        }
        if (url.contains(context.getString(R.string.sg_rush_rush_auto_off), true)) {
            return context.getString(R.string.sg_rush_rush_auto_off)
        }
        if (url.contains(context.getString(R.string.sg_rush_rush_auto_on), true)) {
            return context.getString(R.string.sg_rush_rush_auto_on)
        }
        if (url.contains(context.getString(R.string.sg_rush_rush_bet_lost), true)) {
            return context.getString(R.string.sg_rush_rush_bet_lost)
        }
        if (url.contains(context.getString(R.string.sg_rush_rush_bet_win), true)) {
            return context.getString(R.string.sg_rush_rush_bet_win)
        }
        // Only this background music entry in the sg_rush group needs the ".mp3" suffix; the other
        // entries in the group match on the bare name.
        if (url.contains(context.getString(R.string.sg_rush_rush_bg_music) + ".mp3", true)) {
            return context.getString(R.string.sg_rush_rush_bg_music)
        }
        if (url.contains(context.getString(R.string.sg_rush_rush_car_move_pickup), true)) {
            return context.getString(R.string.sg_rush_rush_car_move_pickup)
        }
        if (url.contains(context.getString(R.string.sg_rush_rush_car_pass_away), true)) {
            return context.getString(R.string.sg_rush_rush_car_pass_away)
        }
        if (url.contains(context.getString(R.string.sg_rush_rush_place_bet), true)) {
            return context.getString(R.string.sg_rush_rush_place_bet)
        }
        if (url.contains(context.getString(R.string.sg_rush_rush_start_drum_roll), true)) {
            return context.getString(R.string.sg_rush_rush_start_drum_roll)
        }
        if (url.contains(context.getString(R.string.sg_rush_start_drum_roll), true)) {
            return context.getString(R.string.sg_rush_start_drum_roll)
        }
        // The small popup variants are tested before popup_open and popup_close, so they get first
        // claim on any URL that contains both names.
        if (url.contains(context.getString(R.string.popup_small_open), true)){
            return context.getString(R.string.popup_small_open)
        }
        if (url.contains(context.getString(R.string.popup_small_close), true)){
            return context.getString(R.string.popup_small_close)
        }
        if (url.contains(context.getString(R.string.popup_open), true)){
            return context.getString(R.string.popup_open)
        }
        if (url.contains(context.getString(R.string.click_main_menu), true)){
            return context.getString(R.string.click_main_menu)
        }
        if (url.contains(context.getString(R.string.popup_close), true)){
            return context.getString(R.string.popup_close)
        }
        if (url.contains(context.getString(R.string.click_close), true)){
            return context.getString(R.string.click_close)
        }
        if (url.contains(context.getString(R.string.click_primary), true)){
            return context.getString(R.string.click_primary)
        }
        if (url.contains(context.getString(R.string.click_secondary), true)){
            return context.getString(R.string.click_secondary)
        }
        if (url.contains(context.getString(R.string.game_win), true)){
            return context.getString(R.string.game_win)
        }
        if (url.contains(context.getString(R.string.click_chip), true)){
            return context.getString(R.string.click_chip)
        }
        if (url.contains(context.getString(R.string.slider), true)){
            return context.getString(R.string.slider)
        }
        if (url.contains(context.getString(R.string.joker), true)){
            return context.getString(R.string.joker)
        }
        if (url.contains(context.getString(R.string.game_lose), true)){
            return context.getString(R.string.game_lose)
        }
        if (url.contains(context.getString(R.string.house_win), true)){
            return context.getString(R.string.house_win)
        }
        if (url.contains(context.getString(R.string.card_deal), true)){
            return context.getString(R.string.card_deal)
        }
        if (url.contains(context.getString(R.string.cashout), true)){
            return context.getString(R.string.cashout)
        }
        if (url.contains(context.getString(R.string.dice_roll), true)){
            return context.getString(R.string.dice_roll)
        }
        // The christmas name matches anywhere in the URL, while the xmas name below needs the
        // ".mp3" suffix.
        if (url.contains(context.getString(R.string.bg_music_christmas), true)){
            return context.getString(R.string.bg_music_christmas)
        }
        if (url.contains(context.getString(R.string.bg_music_xmas) + ".mp3", true)) {
            return context.getString(R.string.bg_music_xmas)
        }
        if (url.contains(context.getString(R.string.bg_music_valentine), true)){
            return context.getString(R.string.bg_music_valentine)
        }

        // The generic background music name is tested only after the revamp, spin match, sg_rush
        // and seasonal variants, each of which gets first claim on its URLs.
        if (url.contains(context.getString(R.string.bg_music) + ".mp3", true)) {
            return context.getString(R.string.bg_music)
        }
        if (url.contains(context.getString(R.string.place_bet), true)) {
            return context.getString(R.string.place_bet)
        }
        if (url.contains(context.getString(R.string.fly_away), true)) {
            return context.getString(R.string.fly_away)
        }
        if (url.contains(context.getString(R.string.bottle), true)) {
            return context.getString(R.string.bottle)
        }
        if (url.contains(context.getString(R.string.sg_soldevo_sound_number_select), true)) {
            return context.getString(R.string.sg_soldevo_sound_number_select)
        }
        if (url.contains(context.getString(R.string.sg_soldevo_sound_clear), true)) {
            return context.getString(R.string.sg_soldevo_sound_clear)
        }

        if (url.contains(context.getString(R.string.sg_soldevo_sound_click_go), true)) {
            return context.getString(R.string.sg_soldevo_sound_click_go)
        }
        if (url.contains(context.getString(R.string.sg_soldevo_sound_bet_confirm), true)) {
            return context.getString(R.string.sg_soldevo_sound_bet_confirm)
        }
        if (url.contains(context.getString(R.string.sg_soldevo_sound_chip_bet_less), true)) {
            return context.getString(R.string.sg_soldevo_sound_chip_bet_less)
        }
        if (url.contains(context.getString(R.string.sg_soldevo_sound_lose), true)) {
            return context.getString(R.string.sg_soldevo_sound_lose)
        }
        if (url.contains(context.getString(R.string.sg_soldevo_sound_win), true)) {
            return context.getString(R.string.sg_soldevo_sound_win)
        }

        // Reached when no check matched, including an empty URL or a chip_bet_less file whose
        // parent segment failed the test and that no later check claimed; callers always receive a
        // name and never null.
        return context.getString(R.string.sound_toggle)
    }
}
