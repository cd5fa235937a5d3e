/*
 * Maps each roulette sound id to a remote URL and a relative path under the app's external files
 * directory. Callers can list the sounds not yet on disk, with their URLs, and resolve an id to
 * its local File. Both entry points read the same map, and nothing here changes it.
 */
package com.velravio.roulette

import android.content.Context
import java.io.File

object RouletteOnlineSoundRes {
    private const val dir = "roulette/"

    /**
     * Ids 200 to 204 are the keys of SOUND_RES_DATA; getSoundFile returns null for any other id.
     */
    const val SOUND_BUTTON = 200

    const val SOUND_CHIP = 201

    const val SOUND_LOCATION = 202
    const val SOUND_WHEEL = 203

    const val SOUND_BG_MUSIC = 204
    /**
     * first is the remote URL and second the local path below the external files directory,
     * prefixed with dir, e.g. "roulette/rut_chip.ogg".
     */
    private val SOUND_RES_DATA: HashMap<Int, Pair<String, String>> = hashMapOf(
        SOUND_BUTTON to Pair(
            "https://media-cdn.example/ke/main/res/cfd6260cba459e9116b502057bce6d88.ogg",
            "${dir}rut_button.ogg"
        ),
        SOUND_CHIP to Pair(
            "https://media-cdn.example/ke/main/res/205e6a1a46f552bf0a2909148a9064f0.ogg",
            "${dir}rut_chip.ogg"
        ),
        SOUND_LOCATION to Pair(
            "https://media-cdn.example/ke/main/res/f1451c61627a7274d34e63db93d12c5f.ogg",
            "${dir}rut_location.ogg"
        ),
        SOUND_WHEEL to Pair(
            "https://media-cdn.example/ke/main/res/cc04bb6ca90b53b029c2cceffcdc905c.ogg",
            "${dir}rut_wheel.ogg"
        ),
        SOUND_BG_MUSIC to Pair(
            "https://media-cdn.example/common/main/res/24b6bd5cc11ddcdd851fb14f864acc93.mp3",
            "${dir}rut_bg_music.mp3"
        )
    )

    @JvmStatic
    fun getNonExistedOnlineResources(context: Context): List<Pair<String, String>> {
        // Keeps the pairs whose local file is missing, unreadable or empty. The order follows
        // HashMap iteration, not declaration order.
        return SOUND_RES_DATA.values.filterNot { res ->
            isExisted(getSoundFile(context, res.second))
        }
    }

    private fun getSoundFile(context: Context, dir: String): File {
        // If getExternalFilesDir returns null, File(null, path) resolves to the relative path
        // alone.
        return File(context.getExternalFilesDir(null), dir)
    }

    private fun isExisted(file: File): Boolean {
        return file.let {
            // A zero-length file counts as missing, so an empty leftover file is listed again.
            it.exists() && it.canRead() && it.length() > 0
        }
    }

    @JvmStatic
    fun getSoundFile(context: Context, resId: Int): File? {
        // Returns the expected location whether or not the file exists there.
        return SOUND_RES_DATA[resId]?.second?.let {
            getSoundFile(context, it)
        }
    }
}
