/*
 * Wraps the sim_bet layout, whose root must be a LinearLayout. The binding exposes no child views,
 * only that root.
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

/** The simulated bet in progress (layout sim_bet). */
public final class SimBetBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    private SimBetBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached, so parent only gives layout parameters. With attachToParent true
        // and a null parent, the addView call throws.
        View root = inflater.inflate(R.layout.sim_bet, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SimBetBinding bind(@NonNull View rootView) {
        // bind does no lookups. It only rejects a null root and casts it, throwing
        // ClassCastException if the root is not a LinearLayout.
        if (rootView == null) throw new NullPointerException("rootView");
        return new SimBetBinding((LinearLayout) rootView);
    }
}
