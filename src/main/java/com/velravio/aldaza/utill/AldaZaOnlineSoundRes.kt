/*
 * Maps each sound constant to a pair of a remote source string and a relative local path under
 * "aldaZa/", and resolves those paths inside the app's external files directory.
 * getNonExistedOnlineResources returns the pairs whose local file is absent, unreadable or empty.
 * getSoundFile(context, id) gives the File the player opens, or null for an unknown id. Neither
 * method creates, downloads or deletes files.
 */
package com.velravio.aldaza.utill

import android.content.Context
import java.io.File

object AldaZaOnlineSoundRes {

    /**
     * Prefix joined to each file name, making every local path relative to the external files
     * directory.
     */
    private const val dir = "aldaZa/"

    /**
     * The ids run 100 to 120 without gaps and are the keys of SOUND_RES_DATA and of the player's
     * soundIds map.
     */
    const val SOUND_AMBIANCE = 100
    const val SOUND_BET_CHIP_SELECTED = 101
    const val SOUND_SHOOT_1 = 102
    const val SOUND_SHOOT_2 = 103
    const val SOUND_SHOOT_3 = 104
    const val SOUND_HIT_NOTHING_1 = 105
    const val SOUND_HIT_NOTHING_2 = 106
    const val SOUND_HIT_NOTHING_3 = 107
    const val SOUND_HIT_GOALKEEPER_1 = 108
    const val SOUND_HIT_GOALKEEPER_2 = 109
    const val SOUND_HIT_GOALKEEPER_3 = 110
    const val SOUND_HIT_TARGET_CENTER = 111
    const val SOUND_HIT_TARGET_EDGE = 112
    const val SOUND_HIT_FRAME_NET = 113
    const val SOUND_HIT_FRAME_EDGE = 114
    const val SOUND_HIT_LIGHTNING = 115
    const val SOUND_HIT_UFO = 116
    const val SOUND_COIN = 117
    const val SOUND_CELEBRATION = 118
    const val SOUND_BUTTON_PRESSED = 119
    const val SOUND_WINDOW_POP = 120

    /**
     * Each value is Pair(remote source, relative local path); as a HashMap, its iteration order
     * does not follow this listing order.
     */
    private val SOUND_RES_DATA = hashMapOf(
        SOUND_AMBIANCE to ("https://media.example/ke/main/res/ecb09afe358dadd024ecacdcb06f6e93.ogg" to (dir + "ambiance.ogg")),
        SOUND_BET_CHIP_SELECTED to ("https://media.example/ke/main/res/9c2c6f75e4945c73c5e26d93911447f1.ogg" to (dir + "bet_select_coin.ogg")),
        SOUND_SHOOT_1 to ("https://media.example/ke/main/res/6d11148577c158011865e9b43256df07.ogg" to (dir + "shoot_sound_1.ogg")),
        SOUND_SHOOT_2 to ("https://media.example/ke/main/res/2f4b7e0d5c6d45cfd4beeec64f20f257.ogg" to (dir + "shoot_sound_2.ogg")),
        SOUND_SHOOT_3 to ("https://media.example/ke/main/res/5351ae8c76f4b014a176bab7c099913f.ogg" to (dir + "shoot_sound_3.ogg")),
        SOUND_HIT_NOTHING_1 to ("https://media.example/ke/main/res/58417751e5e1614780e90890caf5e96a.ogg" to (dir + "missing_all_sound_1.ogg")),
        SOUND_HIT_NOTHING_2 to ("https://media.example/ke/main/res/91380e8f1b38651cb7221bc3fa74f954.ogg" to (dir + "missing_all_sound_2.ogg")),
        SOUND_HIT_NOTHING_3 to ("https://media.example/ke/main/res/c9ab3a28b1f4af3e7b2e485bf752eb48.ogg" to (dir + "missing_all_sound_3.ogg")),
        SOUND_HIT_GOALKEEPER_1 to ("https://media.example/ke/main/res/e3a398dde16f3863c25f9151e61af8eb.ogg" to (dir + "goalkeeper_ouch_sound_1.ogg")),
        SOUND_HIT_GOALKEEPER_2 to ("https://media.example/ke/main/res/24ba0967be35d2e59b8f1220724f42a.ogg" to (dir + "goalkeeper_ouch_sound_2.ogg")),
        SOUND_HIT_GOALKEEPER_3 to ("https://media.example/ke/main/res/88a33eee73fb7c62d145e70536b0e165.ogg" to (dir + "goalkeeper_ouch_sound_3.ogg")),
        SOUND_HIT_TARGET_CENTER to ("https://media.example/ke/main/res/554bd70599924106a7b110d0c12db5c6.ogg" to (dir + "target_shatter_sound.ogg")),
        SOUND_HIT_TARGET_EDGE to ("https://media.example/ke/main/res/f4a0210d112fbe1133c2a6624364b974.ogg" to (dir + "hit_target_edge.ogg")),
        SOUND_HIT_FRAME_NET to ("https://media.example/ke/main/res/3d4634c9a67b1bafa7aea406c6b7d302.ogg" to (dir + "net_hit_sound.ogg")),
        SOUND_HIT_FRAME_EDGE to ("https://media.example/ke/main/res/4069ade4ca059ffe89cb6531bfc92c0.ogg" to (dir + "hit_frame_edge.ogg")),
        SOUND_HIT_LIGHTNING to ("https://media.example/ke/main/res/35b8b581dabd632693b49ca85300d7fd.ogg" to (dir + "hit_lightning.ogg")),
        SOUND_HIT_UFO to ("https://media.example/ke/main/res/fe1a998d9ced6e64900c42c21583c4f2.ogg" to (dir + "hit_ufo.ogg")),
        SOUND_COIN to ("https://media.example/ke/main/res/c7d36c7527c2d6e1b350e886c4aa1577.ogg" to (dir + "target_coins_sound.ogg")),
        SOUND_CELEBRATION to ("https://media.example/ke/main/res/c9ce4b7e84850247e8777a9501f5185f.ogg" to (dir + "win.ogg")),
        SOUND_BUTTON_PRESSED to ("https://media.example/ke/main/res/ad3205e60bcaa770ca439f59b2ff9e45.ogg" to (dir + "button_press.ogg")),
        SOUND_WINDOW_POP to ("https://media.example/ke/main/res/a1c2706bcaba42520b72885e78a8d1bb.ogg" to (dir + "window_popup.ogg")),
    )

    @JvmStatic
    fun getNonExistedOnlineResources(context: Context): List<Pair<String, String>> {
        // Returns whole pairs so both source and destination are available; the list is empty when
        // every file is usable, and its order follows the HashMap iteration.
        return arrayListOf<Pair<String, String>>().apply {
            SOUND_RES_DATA.values.forEach {
                if (!getSoundFile(context, it.second).isExisted()) {
                    add(it)
                }
            }
        }
    }

    private fun getSoundFile(context: Context, path: String) =
        File(context.getExternalFilesDir(null), path)

    private fun File.isExisted(): Boolean {
        // A zero-byte file counts as missing, just like an absent or unreadable one.
        return exists() && canRead() && length() > 0
    }

    @JvmStatic
    fun getSoundFile(context: Context, id: Int): File? {
        return SOUND_RES_DATA[id]?.let {
            getSoundFile(context, it.second)
        }
    }


}
