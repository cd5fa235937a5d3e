/*
 * Wraps the spr_search_panel_tabs layout, whose root is itself the title TextView, so bind() looks
 * up no children: it only casts the given view, and getRoot() hands back that same view.
 */
package ec;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The title above one of the search page's result panels (layout spr_search_panel_tabs). */
public final class SprSearchPanelTabsBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private SprSearchPanelTabsBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SprSearchPanelTabsBinding bind(@NonNull View rootView) {
        // Throws ClassCastException when the view passed in is not a TextView.
        return new SprSearchPanelTabsBinding((TextView) rootView);
    }
}
