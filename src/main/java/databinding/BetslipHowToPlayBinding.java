/*
 * Wraps the betslip_how_to_play layout so callers get its close image and its title text as typed
 * fields instead of calling findViewById. Callers can inflate a new tree through either inflate
 * overload, both of which end in bind, or can pass an already inflated root to bind directly. bind
 * resolves each required child by id in order and stops at the first one absent, throwing with
 * that id's resource name. A returned instance therefore always holds non-null views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvato.app.android.R;

/** The simulated bet's how-to-play panel (layout betslip_how_to_play). */
public final class BetslipHowToPlayBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView closeButton;
    @NonNull public final TextView detailsButton;

    private BetslipHowToPlayBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
            @NonNull TextView detailsButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.detailsButton = detailsButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BetslipHowToPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BetslipHowToPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view. Attaching happens on the next line, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.betslip_how_to_play, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BetslipHowToPlayBinding bind(@NonNull View rootView) {
        int id = R.id.btn_hide_how_to_play;
        // id always holds the id being looked up, so a break out of this block leaves the failing
        // id in it. For example, if the close image is found but the title is not, id is
        // txt_how_to_play_title and the message names that entry.
        missingId: {
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) break missingId;
            id = R.id.txt_how_to_play_title;
            TextView detailsButton = ViewBindings.findChildViewById(rootView, id);
            if (detailsButton == null) break missingId;
            // The cast requires the inflated root to be a LinearLayout; any other root type fails
            // here with ClassCastException.
            return new BetslipHowToPlayBinding((LinearLayout) rootView, closeButton, detailsButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
