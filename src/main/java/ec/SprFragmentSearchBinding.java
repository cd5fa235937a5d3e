/*
 * Binds the search screen's LinearLayout: back button, search input, loading view, a content area
 * with hot-search and history sections, an empty view, two tab strips each wrapped as
 * SprSearchPanelTabsBinding, the live and pre-match result panels, and a StateLayout. Instead of
 * an id array, bind() looks up each view in a fixed sequence inside a labelled block, recording
 * the id it is about to search for before each lookup. Any null breaks out to a single throw that
 * names the recorded id. The two nested tab bindings and the constructor run only after all
 * fourteen lookups succeed.
 */
package ec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetia.android.user.verifiedinfo.StateLayout;
import com.elnetia.plugin.elmelio.search.widget.searchlivepanel.SearchLivePanel;
import com.elnetia.plugin.elmelio.widget.LoadingView;
import com.elnetia.plugin.elmelio.search.widget.searchprematchpanel.SearchPreMatchPanel;
import com.renvato.app.android.R;

/** The search page (layout spr_fragment_search). */
public final class SprFragmentSearchBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView backButton;
    @NonNull public final EditText searchInput;
    @NonNull public final LoadingView loading;
    @NonNull public final LinearLayout searchContent;
    @NonNull public final TextView hotSearchesLabel;
    @NonNull public final LinearLayout hotSearchesTags;
    @NonNull public final TextView searchHistoryLabel;
    @NonNull public final RecyclerView searchHistory;
    @NonNull public final TextView emptyView;
    /**
     * livePanelTabs and preMatchPanelTabs share the type SprSearchPanelTabsBinding but are
     * separate instances, each built on its own view.
     */
    @NonNull public final SprSearchPanelTabsBinding livePanelTabs;
    @NonNull public final SearchLivePanel searchLivePanel;
    @NonNull public final SprSearchPanelTabsBinding preMatchPanelTabs;
    @NonNull public final SearchPreMatchPanel searchPrematchPanel;
    @NonNull public final StateLayout stateLayout;

    /**
     * Each view arrives as its own typed parameter rather than in an array, so this parameter
     * order must match the argument order of the call in bind().
     */
    private SprFragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
            @NonNull EditText searchInput, @NonNull LoadingView loading, @NonNull LinearLayout searchContent,
            @NonNull TextView hotSearchesLabel, @NonNull LinearLayout hotSearchesTags,
            @NonNull TextView searchHistoryLabel, @NonNull RecyclerView searchHistory, @NonNull TextView emptyView,
            @NonNull SprSearchPanelTabsBinding livePanelTabs, @NonNull SearchLivePanel searchLivePanel,
            @NonNull SprSearchPanelTabsBinding preMatchPanelTabs, @NonNull SearchPreMatchPanel searchPrematchPanel,
            @NonNull StateLayout stateLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.searchInput = searchInput;
        this.loading = loading;
        this.searchContent = searchContent;
        this.hotSearchesLabel = hotSearchesLabel;
        this.hotSearchesTags = hotSearchesTags;
        this.searchHistoryLabel = searchHistoryLabel;
        this.searchHistory = searchHistory;
        this.emptyView = emptyView;
        this.livePanelTabs = livePanelTabs;
        this.searchLivePanel = searchLivePanel;
        this.preMatchPanelTabs = preMatchPanelTabs;
        this.searchPrematchPanel = searchPrematchPanel;
        this.stateLayout = stateLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SprFragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached makes the returned binding's root the inflated LinearLayout, never
        // parent, whether or not it is added afterwards.
        View root = inflater.inflate(R.layout.spr_fragment_search, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SprFragmentSearchBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress; it starts at back_button so that a
        // failure on the first lookup still reports the right name.
        int id = R.id.back_button;
        // A break from this block skips the return and falls through to the throw, so no nested
        // binding is built when any view is absent.
        missing: {
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) break missing;
            id = R.id.search_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) break missing;
            id = R.id.loading;
            LoadingView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) break missing;
            id = R.id.search_content;
            LinearLayout searchContent = ViewBindings.findChildViewById(rootView, id);
            if (searchContent == null) break missing;
            id = R.id.hot_searches_label;
            TextView hotSearchesLabel = ViewBindings.findChildViewById(rootView, id);
            if (hotSearchesLabel == null) break missing;
            id = R.id.hot_searches_tags;
            LinearLayout hotSearchesTags = ViewBindings.findChildViewById(rootView, id);
            if (hotSearchesTags == null) break missing;
            id = R.id.search_history_label;
            TextView searchHistoryLabel = ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryLabel == null) break missing;
            id = R.id.search_history;
            RecyclerView searchHistory = ViewBindings.findChildViewById(rootView, id);
            if (searchHistory == null) break missing;
            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) break missing;
            id = R.id.live_panel_tabs;
            // The tab strip is held as a plain View because SprSearchPanelTabsBinding.bind takes a
            // View; its typed binding is made only after every lookup has passed.
            View livePanelTabs = ViewBindings.findChildViewById(rootView, id);
            if (livePanelTabs == null) break missing;
            id = R.id.search_live_panel;
            SearchLivePanel searchLivePanel = ViewBindings.findChildViewById(rootView, id);
            if (searchLivePanel == null) break missing;
            id = R.id.pre_match_panel_tabs;
            // The same pattern as the live tabs: the view is kept untyped here and wrapped in its
            // own SprSearchPanelTabsBinding at construction.
            View preMatchPanelTabs = ViewBindings.findChildViewById(rootView, id);
            if (preMatchPanelTabs == null) break missing;
            id = R.id.search_prematch_panel;
            SearchPreMatchPanel searchPrematchPanel = ViewBindings.findChildViewById(rootView, id);
            if (searchPrematchPanel == null) break missing;
            id = R.id.state_layout;
            StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) break missing;
            // Java evaluates arguments left to right, so the live tab binding is created before
            // the pre-match one; an exception from either propagates out of bind() and no
            // SprFragmentSearchBinding is returned.
            return new SprFragmentSearchBinding((LinearLayout) rootView, backButton, searchInput, loading,
                    searchContent, hotSearchesLabel, hotSearchesTags, searchHistoryLabel, searchHistory, emptyView,
                    SprSearchPanelTabsBinding.bind(livePanelTabs), searchLivePanel,
                    SprSearchPanelTabsBinding.bind(preMatchPanelTabs), searchPrematchPanel, stateLayout);
        }
        // Example: if R.id.hot_searches_tags is not found, id was set to it just before that
        // lookup, the break skips the rest, and this line turns that id into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
