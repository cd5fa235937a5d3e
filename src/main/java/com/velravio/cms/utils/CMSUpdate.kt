package com.velravio.cms.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.velravio.commons.VelraVioManager
import java.io.File
import java.util.Currency
import org.json.JSONObject

/**
 * The texts and images the games take from the CMS. The CMS pages of the current game are JSON
 * files (one object of key to value per page, the file named after the page) that CMSRepository
 * downloaded; a key is "name:page", or a bare name looked up in every page. A view takes its key
 * from its tag and keeps its own text or image where the CMS has none. Placeholders such as
 * "{amount}" are replaced from the map a caller passes.
 */
object CMSUpdate {

    @get:JvmName("gameNameValue")
    @set:JvmName("gameNameValue")
    @JvmStatic
    var gameName: String? = null

    @get:JvmName("filesValue")
    @set:JvmName("filesValue")
    @JvmStatic
    var files: List<File>? = null

    private var pages: Map<String, JSONObject> = emptyMap()

    @JvmStatic
    fun getGameName(): String? = gameName

    @JvmStatic
    fun setGameName(name: String?) {
        gameName = name
    }

    @JvmStatic
    fun getFiles(): List<File>? = files

    /** Takes the downloaded pages; a file that is not a JSON object is skipped. */
    @JvmStatic
    fun setFiles(list: List<File>?) {
        files = list
        pages = list.orEmpty().mapNotNull { file ->
            runCatching { file.nameWithoutExtension to JSONObject(file.readText()) }.getOrNull()
        }.toMap()
    }

    private fun lookup(key: String): String? {
        val name = key.substringBefore(':')
        // "sg_game_name" stands for the page of the game being played (gameName)
        val page = key.substringAfter(':', "").let { if (it == "sg_game_name") gameName ?: it else it }
        val found = if (page.isNotEmpty()) {
            pages[page]?.optString(name)
        } else {
            pages.values.firstNotNullOfOrNull { it.optString(name).takeIf { v -> v.isNotEmpty() } }
        }
        return found?.takeIf { it.isNotEmpty() }
    }

    private fun replace(text: String, hashmap: Map<String, String>?): String =
        hashmap.orEmpty().entries.fold(text) { acc, (placeholder, value) -> acc.replace(placeholder, value) }

    /** The CMS text of [key] as plain text (tags dropped), or [default]; placeholders replaced. */
    @JvmStatic
    @JvmOverloads
    fun findValue(key: String?, default: String, hashmap: Map<String, String>? = null): String {
        val value = key?.let { lookup(it) }
            ?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim() }
        return replace(value ?: default, hashmap)
    }

    /** The CMS text of [key] as it stands (HTML kept, for a WebView), or [default]. */
    @JvmStatic
    @JvmOverloads
    fun findValueIgnoreHTML(key: String?, default: String, hashmap: Map<String, String>? = null): String =
        replace(key?.let { lookup(it) } ?: default, hashmap)

    /** Each view shows the CMS text named by its tag, or its own text; placeholders replaced. */
    @JvmStatic
    fun updateTextView(views: List<TextView?>, hashmap: Map<String, String>? = null) {
        views.filterNotNull().forEach { view ->
            view.text = findValue(view.tag as? String, view.text?.toString().orEmpty(), hashmap)
        }
    }

    /** Each image view shows the CMS image named by its tag, else the drawable at its index. */
    @JvmStatic
    fun updateImageView(views: List<ImageView?>, drawables: List<Drawable?>, context: Context) {
        views.forEachIndexed { i, view ->
            if (view == null) return@forEachIndexed
            val url = (view.tag as? String)?.let { lookup(it) }
            val fallback = drawables.getOrNull(i)
            if (url != null) {
                Glide.with(context).load(url).placeholder(fallback).error(fallback).into(view)
            } else if (fallback != null) {
                view.setImageDrawable(fallback)
            }
        }
    }

    /**
     * Each image view loads the CMS image named by its tag, else the URL at its index; the
     * drawable at its index stands while loading and when the load fails.
     */
    @JvmStatic
    @JvmOverloads
    fun updateImageViewWithFallback(
        imageViewList: List<ImageView?>,
        imageResourceList: List<String?>,
        fallbackList: List<Drawable?>? = null,
        context: Context,
    ) {
        imageViewList.forEachIndexed { i, view ->
            if (view == null) return@forEachIndexed
            val url = (view.tag as? String)?.let { lookup(it) } ?: imageResourceList.getOrNull(i)
            val fallback = fallbackList?.getOrNull(i)
            Glide.with(context).load(url).placeholder(fallback).error(fallback).into(view)
        }
    }

    /**
     * Fills a how-to-play page: its text views (or web views, given HTML) from the CMS keys in
     * their tags, and its images from the CMS or the drawables given.
     */
    @JvmStatic
    fun setHowToPlay(
        texts: List<View?>,
        images: List<ImageView?>,
        drawables: List<Drawable?>,
        context: Context,
    ) {
        texts.filterNotNull().forEach { view ->
            when (view) {
                is TextView -> updateTextView(listOf(view), null)
                is WebView -> (view.tag as? String)?.let { key ->
                    view.loadDataWithBaseURL(null, findValueIgnoreHTML(key, ""), "text/html", "utf-8", null)
                }
            }
        }
        updateImageView(images, drawables, context)
    }

    /** The symbol of a currency code (NGN -> ₦), or the code itself when none is known. */
    @JvmStatic
    fun getCurrencySymbol(currency: String?): String {
        if (currency.isNullOrBlank()) return ""
        return findValue(
            "$currency:currency",
            runCatching {
                val country = VelraVioManager.getInstance().country.orEmpty().uppercase(VelraVioManager.locale)
                Currency.getInstance(currency).getSymbol(java.util.Locale(VelraVioManager.locale.language, country))
            }.getOrDefault(currency),
        )
    }
}
