package com.dorrimex.android.sportynews.ui

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import bg.NavTarget
import com.dorrimex.android.sportyfm.R

/**
 * The media screens' nav host (xml/sporty_media_nav.xml) in SportyMediaActivity; made without arguments, its host
 * opens on news. Hands each of its screens the services their injected fields ask for.
 */
class SportyMediaNavHostFragment : NavHostFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (arguments == null) arguments = args(bundleOf("contentType" to NavTarget.NEWS.route()))
        childFragmentManager.registerFragmentLifecycleCallbacks(injector, true)
        super.onCreate(savedInstanceState)
    }

    private val injector = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
            when (f) {
                is SportyNewsListFragment -> f.imageService = SportyMediaServices.imageService()
                is SportyNewsArticleDetailFragment -> f.imageService = SportyMediaServices.imageService()
                is SportyTagNewsFragment -> f.repo = SportyMediaServices.newsRepo()
            }
        }
    }

    companion object {
        private fun args(hostArgs: Bundle?): Bundle = create(R.xml.sporty_media_nav, hostArgs).requireArguments()

        /** The nav host whose start screen (the media host) takes [hostArgs]. */
        fun newInstance(hostArgs: Bundle?) = SportyMediaNavHostFragment().apply { arguments = args(hostArgs) }
    }
}
