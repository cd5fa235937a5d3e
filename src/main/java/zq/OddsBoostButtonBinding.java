/*
 * Binds the odds boost label of the odds_boost_button layout, which is inflated straight into the
 * given parent, so the parent itself becomes the binding's root.
 */
package zq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvato.app.android.R;

/** The odds boost toggle's label (layout odds_boost_button, a merge into the button). */
public final class OddsBoostButtonBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final TextView c;

    private OddsBoostButtonBinding(@NonNull View rootView, @NonNull TextView c) {
        this.rootView = rootView;
        this.c = c;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OddsBoostButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout attaches to parent, so the id lookup runs on parent rather than on a separate
        // inflated view.
        inflater.inflate(R.layout.odds_boost_button, parent);
        return bind(parent);
    }

    @NonNull
    public static OddsBoostButtonBinding bind(@NonNull View rootView) {
        TextView c = ViewBindings.findChildViewById(rootView, R.id.c);
        // Fails at once when no view with id c is found, instead of returning a binding whose
        // field is null.
        if (c == null) {
            throw new NullPointerException("Missing required view in odds_boost_button");
        }
        return new OddsBoostButtonBinding(rootView, c);
    }
}
