package com.dorrimex.android.sportynews.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the media host (the start destination of xml/sporty_media_nav.xml). */
class SportyNewsViewModel(private val bundle: Bundle) : NavArgs {
    fun contentType(): String? = bundle.getString("contentType")
    fun articleId(): String = bundle.getString("articleId").orEmpty()
    fun articleType(): String = bundle.getString("articleType").orEmpty()
    fun newsMode(): Boolean = bundle.getBoolean("newsMode", false)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SportyNewsViewModel(bundle)
    }
}

/** Arguments of the article screen. */
class SportyNewsArticleDetailFragmentArgs(val articleId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SportyNewsArticleDetailFragmentArgs(bundle.getString("articleId").orEmpty())
    }
}

/** Arguments of the video screen. */
class SportyNewsVideoDetailArgs(val articleId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SportyNewsVideoDetailArgs(bundle.getString("articleId").orEmpty())
    }
}

/** Arguments of the tag news screen. */
class TagNewsArgs(val tagName: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = TagNewsArgs(bundle.getString("tagName").orEmpty())
    }
}
