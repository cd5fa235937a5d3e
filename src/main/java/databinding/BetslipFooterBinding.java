/*
 * Binds the bet-slip footer layout, a LinearLayout holding one required place-bet TextView. The
 * binding is built either by inflate or from an existing root through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvato.app.android.R;

/** The bet slip's footer bar (layout betslip_footer). */
public final class BetslipFooterBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    /**
     * Found under place_bet_btn. That id is resolved only below this footer's root, so the same id
     * used in another layout does not clash with it.
     */
    @NonNull public final TextView placeBetButton;

    private BetslipFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView placeBetButton) {
        this.rootView = rootView;
        this.placeBetButton = placeBetButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BetslipFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BetslipFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so layout params come from parent without adding the view.
        // addView on the next line attaches it when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.betslip_footer, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BetslipFooterBinding bind(@NonNull View rootView) {
        // With a single view to find, id is set once and is the only value the throw below can
        // report.
        int id = R.id.place_bet_btn;
        missingId: {
            TextView placeBetButton = ViewBindings.findChildViewById(rootView, id);
            if (placeBetButton == null) break missingId;
            return new BetslipFooterBinding((LinearLayout) rootView, placeBetButton);
        }
        // Reached only when place_bet_btn is absent below the root; the message carries its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
