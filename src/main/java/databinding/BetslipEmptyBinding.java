/*
 * Wraps the bet-slip empty-state layout. The binding needs none of its child views, so it holds
 * only the LinearLayout root.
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

/** The bet slip's empty state (layout betslip_empty). */
public final class BetslipEmptyBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    /**
     * Stores the root as given; bind has already rejected null before calling this.
     */
    private BetslipEmptyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BetslipEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BetslipEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.betslip_empty, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BetslipEmptyBinding bind(@NonNull View rootView) {
        // bind does no id lookups. This check makes a null root fail here with the message
        // rootView, since casting null does not throw and would otherwise yield a binding with a
        // null root.
        if (rootView == null) throw new NullPointerException("rootView");
        // Throws ClassCastException if the layout's top view is not a LinearLayout.
        return new BetslipEmptyBinding((LinearLayout) rootView);
    }
}
