package com.dorrimex.android.sportynews.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf

/**
 * Hosts the media screens' nav graph (xml/sporty_media_nav.xml), opened by the routes NEWS and TV_STREAM or by
 * createIntent;
 * the intent's extras are the host's arguments.
 */
class SportyMediaActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // A route (football://news, football://tvStream) names the content by its host.
            val args = Bundle(intent.extras ?: Bundle())
            intent.data?.host?.let { args.putString("contentType", it) }
            val host = SportyMediaNavHostFragment.newInstance(args)
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }

    companion object {
        /** The media screens, opening on TV or news as [contentType] (a route) says, or on one article. */
        fun createIntent(
            context: Context,
            contentType: String?,
            articleId: String? = null,
            articleType: String? = null,
            newsMode: Boolean = false,
        ): Intent = Intent(context, SportyMediaActivity::class.java).putExtras(
            bundleOf(
                "contentType" to contentType,
                "articleId" to articleId,
                "articleType" to articleType,
                "newsMode" to newsMode,
            ),
        )
    }
}
