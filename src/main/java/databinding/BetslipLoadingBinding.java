/*
 * Binds the betslip_loading layout, exposing its badge image as a typed field over a FrameLayout
 * root. Both inflate paths funnel into bind. bind looks up the single required child and throws a
 * NullPointerException naming the id when it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvato.app.android.R;

/** The bet slip's loading layer with the insured badge (layout betslip_loading). */
public final class BetslipLoadingBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final ImageView insureBadge;

    private BetslipLoadingBinding(@NonNull FrameLayout rootView, @NonNull ImageView insureBadge) {
        this.rootView = rootView;
        this.insureBadge = insureBadge;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BetslipLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BetslipLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.betslip_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BetslipLoadingBinding bind(@NonNull View rootView) {
        int id = R.id.insure_badge;
        missingId: {
            ImageView insureBadge = ViewBindings.findChildViewById(rootView, id);
            if (insureBadge == null) break missingId;
            return new BetslipLoadingBinding((FrameLayout) rootView, insureBadge);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // This line is reached only through the break in the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
