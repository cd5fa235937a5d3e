/*
 * Holds typed references to the bet history layout's root, header, avatar and balance views.
 * inflate builds the activity_bet_history layout and passes its root to bind. bind looks the three
 * child views up by id, wraps the header view in its own binding, and returns the result, or
 * throws naming the first id it could not find.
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

/** The bet-history screen (layout activity_bet_history): title bar, avatar and balance over the sports history. */
public final class ActivityBetHistoryBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    /**
     * A nested binding, not a view: bind builds it from the view with id header.
     */
    @NonNull public final BetHistoryHeaderBinding header;
    @NonNull public final ImageView avatar;
    @NonNull public final TextView balance;

    private ActivityBetHistoryBinding(@NonNull LinearLayout rootView, @NonNull BetHistoryHeaderBinding header,
            @NonNull ImageView avatar, @NonNull TextView balance) {
        this.rootView = rootView;
        this.header = header;
        this.avatar = avatar;
        this.balance = balance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBetHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBetHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params for parent
        // without adding the view.
        View root = inflater.inflate(R.layout.activity_bet_history, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityBetHistoryBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the view that
        // was not found.
        int id = R.id.header;
        // The labeled block is left only by a break on a missing view, so reaching the lines after
        // it means a lookup failed.
        missingId: {
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) break missingId;
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) break missingId;
            id = R.id.balance;
            TextView balance = ViewBindings.findChildViewById(rootView, id);
            if (balance == null) break missingId;
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityBetHistoryBinding((LinearLayout) rootView, BetHistoryHeaderBinding.bind(header),
                    avatar, balance);
        }
        // getResourceName gives the full name, package:type/entry; a missing avatar, for example,
        // yields a message ending in :id/avatar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
