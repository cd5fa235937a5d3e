package com.dorrimex.android.sportynews.ui

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.dorrimex.android.sportyfm.R

/**
 * The media screens' nav host (xml/sporty_media_nav.xml) in SportyMediaActivity. Hands each of its screens the
 * services their injected fields ask for.
 */
class SportyMediaNavHostFragment : NavHostFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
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
        /** The nav host whose start screen (the media host) takes [hostArgs]. */
        fun newInstance(hostArgs: Bundle?) = SportyMediaNavHostFragment().apply {
            arguments = create(R.xml.sporty_media_nav, hostArgs).requireArguments()
        }
    }
}
