/*
 * Binds the sim_bottom_bar layout: a FrameLayout root with a LinearLayout container, a
 * ShimmerFrameLayout and a TextView. The inflate overloads feed the new root into bind. bind finds
 * the three children by ID in order and fails on the first one absent, so a returned binding
 * always has all three.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.renvato.app.android.R;

/** The simulated bet's bottom bar: the shimmering real-to-sim switch (layout sim_bottom_bar). */
public final class SimBottomBarBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final LinearLayout container;
    /**
     * ShimmerFrameLayout draws a moving shimmer over its children while its animation runs. The
     * binding only exposes it and never starts it.
     */
    @NonNull public final ShimmerFrameLayout shimmerLayout;
    /**
     * Bound from the view with ID real2sim_switch_container, so the field name and the layout ID
     * differ. Look for that ID in the layout, not a simulate_button ID.
     */
    @NonNull public final TextView simulateButton;

    private SimBottomBarBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
            @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView simulateButton) {
        this.rootView = rootView;
        this.container = container;
        this.shimmerLayout = shimmerLayout;
        this.simulateButton = simulateButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.sim_bottom_bar, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SimBottomBarBinding bind(@NonNull View rootView) {
        // id starts at the first ID to look up, so it is already correct if the very first lookup
        // fails and breaks out.
        int id = R.id.container;
        missingId: {
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;
            id = R.id.shimmer_layout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) break missingId;
            id = R.id.real2sim_switch_container;
            TextView simulateButton = ViewBindings.findChildViewById(rootView, id);
            if (simulateButton == null) break missingId;
            return new SimBottomBarBinding((FrameLayout) rootView, container, shimmerLayout, simulateButton);
        }
        // For example, with container and shimmer_layout found but no real2sim_switch_container,
        // id holds that ID here and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
