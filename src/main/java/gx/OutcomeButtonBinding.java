/*
 * Binds a match list row's outcome cell: its merge layout is inflated straight into a parent, and
 * the parent serves as the binding's root. inflate attaches the layout's children to the given
 * parent and passes that parent to bind. bind finds the button frame, the three text views and the
 * boost image by id, and throws if any is absent. The result holds those views for the row code
 * that sets titles, odds and the boost icon.
 */
package gx;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvato.app.android.R;

/** A match list row's outcome cell (layout outcome_button, a merge into its parent). */
public final class OutcomeButtonBinding implements ViewBinding {
    /**
     * The lookup root passed to bind; when created through inflate, this is the parent ViewGroup.
     */
    @NonNull private final View rootView;
    @NonNull public final FrameLayout button;
    @NonNull public final TextView tvMarketTitle;
    @NonNull public final TextView tvOdds;
    @NonNull public final TextView tvOriginalOdds;
    @NonNull public final ImageView ivBoost;

    private OutcomeButtonBinding(@NonNull View rootView, @NonNull FrameLayout button,
            @NonNull TextView tvMarketTitle, @NonNull TextView tvOdds, @NonNull TextView tvOriginalOdds,
            @NonNull ImageView ivBoost) {
        this.rootView = rootView;
        this.button = button;
        this.tvMarketTitle = tvMarketTitle;
        this.tvOdds = tvOdds;
        this.tvOriginalOdds = tvOriginalOdds;
        this.ivBoost = ivBoost;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OutcomeButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Attaching to parent is required here: merge tags have no root of their own to return.
        inflater.inflate(R.layout.outcome_button, parent);
        return bind(parent);
    }

    @NonNull
    public static OutcomeButtonBinding bind(@NonNull View rootView) {
        FrameLayout button = ViewBindings.findChildViewById(rootView, R.id.button);
        TextView tvMarketTitle = ViewBindings.findChildViewById(rootView, R.id.tv_market_title);
        TextView tvOdds = ViewBindings.findChildViewById(rootView, R.id.tv_odds);
        TextView tvOriginalOdds = ViewBindings.findChildViewById(rootView, R.id.tv_original_odds);
        ImageView ivBoost = ViewBindings.findChildViewById(rootView, R.id.iv_boost);
        // One missing child means the layout and these ids are out of step, so binding stops here
        // with a named layout in the message.
        if (button == null || tvMarketTitle == null || tvOdds == null || tvOriginalOdds == null || ivBoost == null) {
            throw new NullPointerException("Missing required view in outcome_button");
        }
        return new OutcomeButtonBinding(rootView, button, tvMarketTitle, tvOdds, tvOriginalOdds, ivBoost);
    }
}
