/*
 * Wraps the top row of the bet-slip header and holds only its LinearLayout root.
 * BetslipHeaderBinding builds one from its included top bar through bind, and inflate can also
 * create one on its own.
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

/** The top row of the bet slip's header (layout betslip_header_top). */
public final class BetslipHeaderTopBinding implements ViewBinding {
    /**
     * The only state the binding keeps, since the row's children are not looked up.
     */
    @NonNull private final LinearLayout rootView;

    private BetslipHeaderTopBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BetslipHeaderTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BetslipHeaderTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.betslip_header_top, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BetslipHeaderTopBinding bind(@NonNull View rootView) {
        // The explicit check rejects a null root with the message rootView, since the cast alone
        // would let null through.
        if (rootView == null) throw new NullPointerException("rootView");
        // The cast requires the root to be a LinearLayout; anything else throws
        // ClassCastException.
        return new BetslipHeaderTopBinding((LinearLayout) rootView);
    }
}
