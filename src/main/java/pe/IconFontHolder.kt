package pe

import android.content.Context
import android.graphics.Typeface

/**
 * The app's icon font, loaded once from the assets (fonts/iconfont.ttf); where the app ships none, the bold
 * system face, so that the glyph texts still show.
 */
object IconFontHolder {

    private var typeface: Typeface? = null

    @JvmStatic
    fun get(context: Context): Typeface = typeface ?: (
        runCatching { Typeface.createFromAsset(context.assets, "fonts/iconfont.ttf") }.getOrNull()
            ?: Typeface.DEFAULT_BOLD
        ).also { typeface = it }
}
