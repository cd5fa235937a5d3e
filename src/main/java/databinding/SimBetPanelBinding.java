/*
 * Wraps the sim_bet_panel layout's LinearLayout root and exposes no child views, so bind performs
 * no ID lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvato.app.android.R;

/** The simulated bet's panel (layout sim_bet_panel). */
public final class SimBetPanelBinding implements ViewBinding {
    /**
     * This is the only state. getRoot returns it so callers can add it to a hierarchy or search
     * its children themselves.
     */
    @NonNull private final LinearLayout rootView;

    private SimBetPanelBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimBetPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimBetPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed with attach false only for layout parameters. Attaching, when
        // requested, happens on the next line and requires parent to be non-null.
        View root = inflater.inflate(R.layout.sim_bet_panel, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SimBetPanelBinding bind(@NonNull View rootView) {
        if (rootView == null) throw new NullPointerException("rootView");
        return new SimBetPanelBinding((LinearLayout) rootView);
    }
}
