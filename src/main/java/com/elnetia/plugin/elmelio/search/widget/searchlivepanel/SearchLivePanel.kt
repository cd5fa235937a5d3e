package com.elnetia.plugin.elmelio.search.widget.searchlivepanel

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.plugin.elmelio.widget.LoadingView

/** The search page's live results: their list, and the loading view over it. */
class SearchLivePanel(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val recycler = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = SearchLivePanelAdapter()
    }

    val loading = LoadingView(context, null).apply { hide() }

    init {
        addView(recycler, LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(loading, LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Empties the list (a query too short to search). */
    fun clear() {
        (recycler.adapter as SearchLivePanelAdapter).submitList(emptyList())
        loading.hide()
    }
}
