/*
 * Screen that reuses BaseSearchActivity's behaviour and only adds its own layout on creation.
 */
package com.elnetia.plugin.elmelio.search

import android.os.Bundle
import com.elnetia.android.service.IRequireJalvedorBtn
import com.renvato.app.android.R

class SearchActivity : BaseSearchActivity(), IRequireJalvedorBtn {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the base class's onCreate has finished its own setup.
        setContentView(R.layout.spr_activity_new_search)
    }

}
