/*
 * Binds the header layout's one required child, the back button, and keeps the root as a
 * LinearLayout. The binding is built by passing an already inflated root to bind.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvato.app.android.R;

/** The bet-history screen's title bar (layout bet_history_header): the back button and the title. */
public final class BetHistoryHeaderBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView backBtn;

    private BetHistoryHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn) {
        this.rootView = rootView;
        this.backBtn = backBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BetHistoryHeaderBinding bind(@NonNull View rootView) {
        // A null result means no view below the root has back_btn. The exception then carries that
        // id's full resource name.
        ImageView backBtn = ViewBindings.findChildViewById(rootView, R.id.back_btn);
        if (backBtn == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.back_btn)));
        }
        // The cast throws ClassCastException if the header's top view is not a LinearLayout.
        return new BetHistoryHeaderBinding((LinearLayout) rootView, backBtn);
    }
}
