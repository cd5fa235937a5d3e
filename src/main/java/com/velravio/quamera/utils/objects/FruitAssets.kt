/*
 * Turns a fruit name into one of several bitmaps, a splash colour resource for a multiplier label,
 * or layout params for the fruit's view. The fruit name comes from a FruitItem.FruitRecord or a
 * plain string. The bitmaps cover the whole fruit, left and right cuts, bet-history images, and a
 * rotten form of the cut and bet-history images. Each image getter suspends, switches to
 * Dispatchers.IO, lowercases the name and builds an asset name from the matched key plus a fixed
 * suffix for ImageLoader.loadGenericImage. The layout getters run on the caller's thread and pass
 * a per-fruit number or pair, plus the caller's ratio, to getParamOf. Apart from one constant the
 * object holds no state, so its getters can be called in any order.
 */
package com.velravio.quamera.utils.objects

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.ImageLoader
import com.velravio.quamera.network.models.FruitItem
import com.velravio.quamera.utils.getParamOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Maps a fruit name from the server record, or a multiplier label, to a drawable bitmap, a splash
 * colour or layout params. Every lookup lowercases the name with VelraVioManager.locale before
 * matching, so "Banana" and "BANANA" resolve the same. The branch keys must therefore stay all
 * lowercase, or they will never match.
 */
object FruitAssets {
    /**
     * Unlike the fruit lookups, the label is matched exactly and case-sensitively, so "2X" or
     * "2.0x" falls through to fh_splash_DF, and so does a null label. The result is a colour
     * resource id from R.color, not a packed colour value, so a caller must resolve it through a
     * Context before drawing with it.
     */
    fun getColor(multiplier: String?):Int {
        return when (multiplier) {
            // Only the exact text "Rotten" picks fh_splash_RO; "rotten" or "ROTTEN" falls to the
            // default colour.
            MULTIPLAYER_ROTTEN -> R.color.fh_splash_RO
            "2x" -> R.color.fh_splash_20
            "3x" -> R.color.fh_splash_30
            "5x" -> R.color.fh_splash_50
            "0.5x" -> R.color.fh_splash_05
            "1.2x" -> R.color.fh_splash_12
            "1.5x" -> R.color.fh_splash_15
            else -> R.color.fh_splash_DF
        }
    }

    /**
     * Loads the left-cut image named fruit_<key>_cut_left_webp. A null record, or a record whose
     * fruitObj is null, becomes the string "null" through Kotlin's nullable toString. That string
     * matches no key, so the method returns null without calling ImageLoader. An unknown spelling
     * also returns null: "Dragon Fruit" lowercases to "dragon fruit" and misses the "dragon_fruit"
     * key.
     */
    suspend fun getCutFruitLeft(context: Context, fruit: FruitItem.FruitRecord?):Bitmap? {
        // withContext(Dispatchers.IO) moves the asset load off the caller's dispatcher and
        // suspends until it finishes. The method must therefore be called from a coroutine, and
        // the caller resumes on its own dispatcher with the bitmap or null.
        return withContext(Dispatchers.IO) {
            // fruitObj is turned into text with toString before lowercasing, so only its string
            // form is matched, whatever its type; "Banana" becomes "banana" and takes the first
            // branch.
            return@withContext when(fruit?.fruitObj.toString().lowercase(VelraVioManager.locale)){
                "banana" -> ImageLoader.loadGenericImage(context, "fruit_banana_cut_left_webp")
                "orange" -> ImageLoader.loadGenericImage(context, "fruit_orange_cut_left_webp")
                "papaya" -> ImageLoader.loadGenericImage(context, "fruit_papaya_cut_left_webp")
                "avocado" -> ImageLoader.loadGenericImage(context, "fruit_avocado_cut_left_webp")
                "pineapple" -> ImageLoader.loadGenericImage(context, "fruit_pineapple_cut_left_webp")
                "dragon_fruit" -> ImageLoader.loadGenericImage(context, "fruit_dragon_fruit_cut_left_webp")
                "kiwi" -> ImageLoader.loadGenericImage(context, "fruit_kiwi_cut_left_webp")
                "pear" -> ImageLoader.loadGenericImage(context, "fruit_pear_cut_left_webp")
                "apple" -> ImageLoader.loadGenericImage(context, "fruit_apple_cut_left_webp")
                "guava" -> ImageLoader.loadGenericImage(context, "fruit_guava_cut_left_webp")
                "mango" -> ImageLoader.loadGenericImage(context, "fruit_mango_cut_left_webp")
                "strawberry" -> ImageLoader.loadGenericImage(context, "fruit_strawberry_cut_left_webp")
                "coconut" -> ImageLoader.loadGenericImage(context, "fruit_coconut_cut_left_webp")
                "pomegranate" -> ImageLoader.loadGenericImage(context, "fruit_pomegranate_cut_left_webp")
                "watermelon" -> ImageLoader.loadGenericImage(context, "fruit_watermelon_cut_left_webp")
                else -> null
            }
        }
    }
    /**
     * Rotten counterpart of getCutFruitLeft, with the same keys and the same null result for a
     * null record or unknown name; _rotten goes before _webp in the asset name. A new fruit needs
     * a branch here and in each sibling getter, or it loads in some views and yields null in
     * others.
     */
    suspend fun getCutFruitLeftRotten(context: Context, fruit: FruitItem.FruitRecord?):Bitmap? {
        return withContext(Dispatchers.IO) {
            return@withContext when(fruit?.fruitObj.toString().lowercase(VelraVioManager.locale)){
                "banana" -> ImageLoader.loadGenericImage(context, "fruit_banana_cut_left_rotten_webp")
                "orange" -> ImageLoader.loadGenericImage(context, "fruit_orange_cut_left_rotten_webp")
                "papaya" -> ImageLoader.loadGenericImage(context, "fruit_papaya_cut_left_rotten_webp")
                "avocado" -> ImageLoader.loadGenericImage(context, "fruit_avocado_cut_left_rotten_webp")
                "pineapple" -> ImageLoader.loadGenericImage(context, "fruit_pineapple_cut_left_rotten_webp")
                "dragon_fruit" -> ImageLoader.loadGenericImage(context, "fruit_dragon_fruit_cut_left_rotten_webp")
                "kiwi" -> ImageLoader.loadGenericImage(context, "fruit_kiwi_cut_left_rotten_webp")
                "pear" -> ImageLoader.loadGenericImage(context, "fruit_pear_cut_left_rotten_webp")
                "apple" -> ImageLoader.loadGenericImage(context, "fruit_apple_cut_left_rotten_webp")
                "guava" -> ImageLoader.loadGenericImage(context, "fruit_guava_cut_left_rotten_webp")
                "mango" -> ImageLoader.loadGenericImage(context, "fruit_mango_cut_left_rotten_webp")
                "strawberry" -> ImageLoader.loadGenericImage(context, "fruit_strawberry_cut_left_rotten_webp")
                "coconut" -> ImageLoader.loadGenericImage(context, "fruit_coconut_cut_left_rotten_webp")
                "pomegranate" -> ImageLoader.loadGenericImage(context, "fruit_pomegranate_cut_left_rotten_webp")
                "watermelon" -> ImageLoader.loadGenericImage(context, "fruit_watermelon_cut_left_rotten_webp")
                else -> null
            }
        }
    }

    /**
     * Right-cut image, loaded by the same steps as getCutFruitLeft with cut_right in the asset
     * name; for example "Pear" loads fruit_pear_cut_right_webp. A null record or an unknown name
     * returns null without any load.
     */
    suspend fun getCutFruitRight(context: Context, fruit: FruitItem.FruitRecord?):Bitmap? {
        return withContext(Dispatchers.IO) {
            return@withContext when(fruit?.fruitObj.toString().lowercase(VelraVioManager.locale)){
                "banana" -> ImageLoader.loadGenericImage(context, "fruit_banana_cut_right_webp")
                "orange" -> ImageLoader.loadGenericImage(context, "fruit_orange_cut_right_webp")
                "papaya" -> ImageLoader.loadGenericImage(context, "fruit_papaya_cut_right_webp")
                "avocado" -> ImageLoader.loadGenericImage(context, "fruit_avocado_cut_right_webp")
                "pineapple" -> ImageLoader.loadGenericImage(context, "fruit_pineapple_cut_right_webp")
                "dragon_fruit" -> ImageLoader.loadGenericImage(context, "fruit_dragon_fruit_cut_right_webp")
                "kiwi" -> ImageLoader.loadGenericImage(context, "fruit_kiwi_cut_right_webp")
                "pear" -> ImageLoader.loadGenericImage(context, "fruit_pear_cut_right_webp")
                "apple" -> ImageLoader.loadGenericImage(context, "fruit_apple_cut_right_webp")
                "guava" -> ImageLoader.loadGenericImage(context, "fruit_guava_cut_right_webp")
                "mango" -> ImageLoader.loadGenericImage(context, "fruit_mango_cut_right_webp")
                "strawberry" -> ImageLoader.loadGenericImage(context, "fruit_strawberry_cut_right_webp")
                "coconut" -> ImageLoader.loadGenericImage(context, "fruit_coconut_cut_right_webp")
                "pomegranate" -> ImageLoader.loadGenericImage(context, "fruit_pomegranate_cut_right_webp")
                "watermelon" -> ImageLoader.loadGenericImage(context, "fruit_watermelon_cut_right_webp")
                else -> null
            }
        }
    }

    /**
     * Rotten right-cut image, named fruit_<key>_cut_right_rotten_webp, with the same key set and
     * null handling as the other cut getters.
     */
    suspend fun getCutFruitRightRotten(context: Context, fruit: FruitItem.FruitRecord?):Bitmap? {
        return withContext(Dispatchers.IO) {
            return@withContext when(fruit?.fruitObj.toString().lowercase(VelraVioManager.locale)){
                "banana" -> ImageLoader.loadGenericImage(context, "fruit_banana_cut_right_rotten_webp")
                "orange" -> ImageLoader.loadGenericImage(context, "fruit_orange_cut_right_rotten_webp")
                "papaya" -> ImageLoader.loadGenericImage(context, "fruit_papaya_cut_right_rotten_webp")
                "avocado" -> ImageLoader.loadGenericImage(context, "fruit_avocado_cut_right_rotten_webp")
                "pineapple" -> ImageLoader.loadGenericImage(context, "fruit_pineapple_cut_right_rotten_webp")
                "dragon_fruit" -> ImageLoader.loadGenericImage(context, "fruit_dragon_fruit_cut_right_rotten_webp")
                "kiwi" -> ImageLoader.loadGenericImage(context, "fruit_kiwi_cut_right_rotten_webp")
                "pear" -> ImageLoader.loadGenericImage(context, "fruit_pear_cut_right_rotten_webp")
                "apple" -> ImageLoader.loadGenericImage(context, "fruit_apple_cut_right_rotten_webp")
                "guava" -> ImageLoader.loadGenericImage(context, "fruit_guava_cut_right_rotten_webp")
                "mango" -> ImageLoader.loadGenericImage(context, "fruit_mango_cut_right_rotten_webp")
                "strawberry" -> ImageLoader.loadGenericImage(context, "fruit_strawberry_cut_right_rotten_webp")
                "coconut" -> ImageLoader.loadGenericImage(context, "fruit_coconut_cut_right_rotten_webp")
                "pomegranate" -> ImageLoader.loadGenericImage(context, "fruit_pomegranate_cut_right_rotten_webp")
                "watermelon" -> ImageLoader.loadGenericImage(context, "fruit_watermelon_cut_right_rotten_webp")
                else -> null
            }
        }
    }

    /**
     * Unlike the cut getters, this one takes a non-null record, so fruitObj is read without a safe
     * call. A null fruitObj still becomes "null" and returns null. The asset name has no cut or
     * rotten part, so "Kiwi" loads fruit_kiwi_webp.
     */
    suspend fun getFruitImage(context: Context, fruit: FruitItem.FruitRecord):Bitmap? {
        return withContext(Dispatchers.IO) {
            return@withContext when(fruit.fruitObj.toString().lowercase(VelraVioManager.locale)){
                "banana" -> ImageLoader.loadGenericImage(context, "fruit_banana_webp")
                "orange" -> ImageLoader.loadGenericImage(context, "fruit_orange_webp")
                "papaya" -> ImageLoader.loadGenericImage(context, "fruit_papaya_webp")
                "avocado" -> ImageLoader.loadGenericImage(context, "fruit_avocado_webp")
                "pineapple" -> ImageLoader.loadGenericImage(context, "fruit_pineapple_webp")
                "dragon_fruit" -> ImageLoader.loadGenericImage(context, "fruit_dragon_fruit_webp")
                "kiwi" -> ImageLoader.loadGenericImage(context, "fruit_kiwi_webp")
                "pear" -> ImageLoader.loadGenericImage(context, "fruit_pear_webp")
                "apple" -> ImageLoader.loadGenericImage(context, "fruit_apple_webp")
                "guava" -> ImageLoader.loadGenericImage(context, "fruit_guava_webp")
                "mango" -> ImageLoader.loadGenericImage(context, "fruit_mango_webp")
                "strawberry" -> ImageLoader.loadGenericImage(context, "fruit_strawberry_webp")
                "coconut" -> ImageLoader.loadGenericImage(context, "fruit_coconut_webp")
                "pomegranate" -> ImageLoader.loadGenericImage(context, "fruit_pomegranate_webp")
                "watermelon" -> ImageLoader.loadGenericImage(context, "fruit_watermelon_webp")
                else -> null
            }
        }
    }

    /**
     * Takes the bare name instead of a record, so no null can reach it; only an unknown or
     * differently spelled name gives null. It loads the _bet_history_webp assets, so "MANGO"
     * lowercases to "mango" and loads fruit_mango_bet_history_webp.
     */
    suspend fun getFruitImageDraveNor(context: Context, fruitName: String):Bitmap? {
        return withContext(Dispatchers.IO) {
            return@withContext when(fruitName.lowercase(VelraVioManager.locale)){
                "banana" -> ImageLoader.loadGenericImage(context, "fruit_banana_bet_history_webp")
                "orange" -> ImageLoader.loadGenericImage(context, "fruit_orange_bet_history_webp")
                "papaya" -> ImageLoader.loadGenericImage(context, "fruit_papaya_bet_history_webp")
                "avocado" -> ImageLoader.loadGenericImage(context, "fruit_avocado_bet_history_webp")
                "pineapple" -> ImageLoader.loadGenericImage(context, "fruit_pineapple_bet_history_webp")
                "dragon_fruit" -> ImageLoader.loadGenericImage(context, "fruit_dragon_fruit_bet_history_webp")
                "kiwi" -> ImageLoader.loadGenericImage(context, "fruit_kiwi_bet_history_webp")
                "pear" -> ImageLoader.loadGenericImage(context, "fruit_pear_bet_history_webp")
                "apple" -> ImageLoader.loadGenericImage(context, "fruit_apple_bet_history_webp")
                "guava" -> ImageLoader.loadGenericImage(context, "fruit_guava_bet_history_webp")
                "mango" -> ImageLoader.loadGenericImage(context, "fruit_mango_bet_history_webp")
                "strawberry" -> ImageLoader.loadGenericImage(context, "fruit_strawberry_bet_history_webp")
                "coconut" -> ImageLoader.loadGenericImage(context, "fruit_coconut_bet_history_webp")
                "pomegranate" -> ImageLoader.loadGenericImage(context, "fruit_pomegranate_bet_history_webp")
                "watermelon" -> ImageLoader.loadGenericImage(context, "fruit_watermelon_bet_history_webp")
                else -> null
            }
        }
    }

    /**
     * Rotten variant for bet history, with the same keys and null rules as
     * getFruitImageDraveNor.
     */
    suspend fun getFruitImageDraveNorRotten(context: Context, fruitName: String):Bitmap? {
        // The dispatcher switch is the same as in the other image getters, so a caller on the main
        // thread is not blocked by the load.
        return withContext(Dispatchers.IO) {
            // Lowercasing follows VelraVioManager.locale rather than the device default, the same
            // as every fruit getter here, so a given name resolves to the same key in all of them.
            return@withContext when(fruitName.lowercase(VelraVioManager.locale)){
                "banana" -> ImageLoader.loadGenericImage(context, "fruit_banana_bet_history_rotten_webp")
                "orange" -> ImageLoader.loadGenericImage(context, "fruit_orange_bet_history_rotten_webp")
                "papaya" -> ImageLoader.loadGenericImage(context, "fruit_papaya_bet_history_rotten_webp")
                "avocado" -> ImageLoader.loadGenericImage(context, "fruit_avocado_bet_history_rotten_webp")
                "pineapple" -> ImageLoader.loadGenericImage(context, "fruit_pineapple_bet_history_rotten_webp")
                "dragon_fruit" -> ImageLoader.loadGenericImage(context, "fruit_dragon_fruit_bet_history_rotten_webp")
                "kiwi" -> ImageLoader.loadGenericImage(context, "fruit_kiwi_bet_history_rotten_webp")
                "pear" -> ImageLoader.loadGenericImage(context, "fruit_pear_bet_history_rotten_webp")
                "apple" -> ImageLoader.loadGenericImage(context, "fruit_apple_bet_history_rotten_webp")
                "guava" -> ImageLoader.loadGenericImage(context, "fruit_guava_bet_history_rotten_webp")
                "mango" -> ImageLoader.loadGenericImage(context, "fruit_mango_bet_history_rotten_webp")
                "strawberry" -> ImageLoader.loadGenericImage(context, "fruit_strawberry_bet_history_rotten_webp")
                "coconut" -> ImageLoader.loadGenericImage(context, "fruit_coconut_bet_history_rotten_webp")
                "pomegranate" -> ImageLoader.loadGenericImage(context, "fruit_pomegranate_bet_history_rotten_webp")
                "watermelon" -> ImageLoader.loadGenericImage(context, "fruit_watermelon_bet_history_rotten_webp")
                else -> null
            }
        }
    }

    /**
     * Builds layout params for the whole fruit. Known fruits pass one number to the two-argument
     * getParamOf. The else branch, reached by a null record or an unknown name, passes two numbers
     * to the three-argument form instead. ratio is passed through untouched in every branch.
     * Example: "Banana" gives getParamOf(80, ratio), while "Lychee" gives getParamOf(50, 50,
     * ratio).
     */
    fun getFruitParam(data: FruitItem.FruitRecord?, ratio: Float): ViewGroup.LayoutParams {
        // The record is turned into a key the same way as in the cut image getters, so a null
        // record reaches the else branch as the string "null".
        return when(data?.fruitObj.toString().lowercase(VelraVioManager.locale)){
            "banana" -> getParamOf(80, ratio)
            "orange" -> getParamOf(50, ratio)
            "papaya" -> getParamOf(52, ratio)
            "avocado" -> getParamOf(42, ratio)
            "pineapple" -> getParamOf(52, ratio)
            "dragon_fruit" -> getParamOf(50, ratio)
            "kiwi" -> getParamOf(58, ratio)
            "pear" -> getParamOf(48, ratio)
            "apple" -> getParamOf(54, ratio)
            "guava" -> getParamOf(50, ratio)
            "mango" -> getParamOf(48, ratio)
            "strawberry" -> getParamOf(42, ratio)
            "coconut" -> getParamOf(60, ratio)
            "pomegranate" -> getParamOf(56, ratio)
            "watermelon" -> getParamOf(60, ratio)
            else -> getParamOf(50, 50, ratio)
        }
    }
    /**
     * Left-cut params: each known fruit passes a pair to getParamOf. The second value is 60 for
     * every fruit except banana, which uses 30. Unknown names and a null record fall back to (50,
     * 50). The keys mirror getCutFruitLeft, so a fruit added there without a branch here gets the
     * fallback pair.
     */
    fun getFruitParamLeftCut(data: FruitItem.FruitRecord?, ratio: Float): ViewGroup.LayoutParams {
        return when(data?.fruitObj.toString().lowercase(VelraVioManager.locale)){
            "banana" -> getParamOf(57, 30, ratio)
            "orange" -> getParamOf(40, 60, ratio)
            "papaya" -> getParamOf(54, 60, ratio)
            "avocado" -> getParamOf(36, 60, ratio)
            "pineapple" -> getParamOf(48, 60, ratio)
            "dragon_fruit" -> getParamOf(56, 60, ratio)
            "kiwi" -> getParamOf(44, 60, ratio)
            "pear" -> getParamOf(52, 60, ratio)
            "apple" -> getParamOf(42, 60, ratio)
            "guava" -> getParamOf(46, 60, ratio)
            "mango" -> getParamOf(46, 60, ratio)
            "strawberry" -> getParamOf(40, 60, ratio)
            "coconut" -> getParamOf(54, 60, ratio)
            "pomegranate" -> getParamOf(50, 60, ratio)
            "watermelon" -> getParamOf(56, 60, ratio)
            else -> getParamOf(50, 50, ratio)
        }
    }

    /**
     * Right-cut params, with the same key set, the same (50, 50) fallback and the same banana-only
     * second value of 30 as getFruitParamLeftCut. The first values differ by side: pineapple uses
     * 48 on the left and 64 here, and strawberry 40 against 36. Editing one side does not change
     * the other.
     */
    fun getFruitParamRightCut(data: FruitItem.FruitRecord?, ratio: Float): ViewGroup.LayoutParams {
        return when(data?.fruitObj.toString().lowercase(VelraVioManager.locale)){
            "banana" -> getParamOf(66, 30, ratio)
            "orange" -> getParamOf(44, 60, ratio)
            "papaya" -> getParamOf(56, 60, ratio)
            "avocado" -> getParamOf(34, 60, ratio)
            "pineapple" -> getParamOf(64, 60, ratio)
            "dragon_fruit" -> getParamOf(58, 60, ratio)
            "kiwi" -> getParamOf(44, 60, ratio)
            "pear" -> getParamOf(42, 60, ratio)
            "apple" -> getParamOf(42, 60, ratio)
            "guava" -> getParamOf(44, 60, ratio)
            "mango" -> getParamOf(50, 60, ratio)
            "strawberry" -> getParamOf(36, 60, ratio)
            "coconut" -> getParamOf(54, 60, ratio)
            "pomegranate" -> getParamOf(50, 60, ratio)
            "watermelon" -> getParamOf(54, 60, ratio)
            else -> getParamOf(50, 50, ratio)
        }
    }

    /**
     * Exact label that getColor matches for the rotten splash colour. As a const val it is inlined
     * at compile time into any caller that reads it, so a change here needs those callers rebuilt.
     */
    const val MULTIPLAYER_ROTTEN = "Rotten"
}
