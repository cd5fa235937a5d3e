/*
 * Binds the bet-slip content layout: a swipe-refresh container, the content, empty and loading
 * views, and the stake, booking and place-bet controls. bind checks eleven ids in order and fills
 * thirteen view fields, because one view is stored in three of them. Any missing id stops binding
 * with an exception naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvato.app.android.R;

/** The bet slip's content: the stake and place-bet controls, the empty and loading states (layout betslip_content). */
public final class BetslipContentBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final LinearLayout content;
    @NonNull public final TextView emptyView;
    /**
     * Found under loading_view. If a view of another class carries that id, the typed assignment
     * in bind throws ClassCastException.
     */
    @NonNull public final ProgressBar loadingView;
    @NonNull public final LinearLayout stakeInfoLayout;
    @NonNull public final LinearLayout bookingLayout;
    @NonNull public final TextView bookingButton;
    @NonNull public final TextView acceptChangesButton;
    @NonNull public final TextView placeBetButton;
    @NonNull public final ProgressBar placeBetProgress;
    /**
     * placeSimulateButton, simulateBetButton and simPlaceBetButton are the same object. A change
     * such as visibility or a click listener set through one is seen through the other two, and
     * only the last click listener set stays in effect.
     */
    @NonNull public final TextView placeSimulateButton;
    @NonNull public final TextView simulateBetButton;
    @NonNull public final TextView simPlaceBetButton;

    /**
     * Private and unchecked. It accepts whatever bind passes, including the same view for the
     * three simulated-bet fields.
     */
    private BetslipContentBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull LinearLayout content, @NonNull TextView emptyView, @NonNull ProgressBar loadingView,
            @NonNull LinearLayout stakeInfoLayout, @NonNull LinearLayout bookingLayout,
            @NonNull TextView bookingButton, @NonNull TextView acceptChangesButton, @NonNull TextView placeBetButton,
            @NonNull ProgressBar placeBetProgress, @NonNull TextView placeSimulateButton,
            @NonNull TextView simulateBetButton, @NonNull TextView simPlaceBetButton) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.content = content;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.stakeInfoLayout = stakeInfoLayout;
        this.bookingLayout = bookingLayout;
        this.bookingButton = bookingButton;
        this.acceptChangesButton = acceptChangesButton;
        this.placeBetButton = placeBetButton;
        this.placeBetProgress = placeBetProgress;
        this.placeSimulateButton = placeSimulateButton;
        this.simulateBetButton = simulateBetButton;
        this.simPlaceBetButton = simPlaceBetButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BetslipContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BetslipContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates betslip_content with attachToRoot false, then adds it to parent only when
        // asked; parent must then be non-null.
        View root = inflater.inflate(R.layout.betslip_content, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BetslipContentBinding bind(@NonNull View rootView) {
        // id starts at swipe_refresh and is reassigned before each later lookup, so after a break
        // it holds the one that failed.
        int id = R.id.swipe_refresh;
        missingId: {
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) break missingId;
            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) break missingId;
            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) break missingId;
            id = R.id.stake_info_layout;
            LinearLayout stakeInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (stakeInfoLayout == null) break missingId;
            id = R.id.booking_layout;
            LinearLayout bookingLayout = ViewBindings.findChildViewById(rootView, id);
            if (bookingLayout == null) break missingId;
            id = R.id.booking_button;
            TextView bookingButton = ViewBindings.findChildViewById(rootView, id);
            if (bookingButton == null) break missingId;
            // For these two lookups, the field names do not match the ids: accept_changes_btn
            // fills acceptChangesButton and place_bet_btn fills placeBetButton.
            id = R.id.accept_changes_btn;
            TextView acceptChangesButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptChangesButton == null) break missingId;
            id = R.id.place_bet_btn;
            TextView placeBetButton = ViewBindings.findChildViewById(rootView, id);
            if (placeBetButton == null) break missingId;
            id = R.id.place_bet_progress;
            ProgressBar placeBetProgress = ViewBindings.findChildViewById(rootView, id);
            if (placeBetProgress == null) break missingId;
            // the simulated bet's place button: the screen names it placeSimulateButton, simulateBetButton and
            // simPlaceBetButton (one view)
            id = R.id.sim_place_bet_btn;
            TextView simPlaceBetButton = ViewBindings.findChildViewById(rootView, id);
            if (simPlaceBetButton == null) break missingId;
            // simPlaceBetButton is passed in the last three argument positions, which the
            // constructor stores as placeSimulateButton, simulateBetButton and simPlaceBetButton.
            return new BetslipContentBinding((LinearLayout) rootView, swipeRefresh, content, emptyView, loadingView,
                    stakeInfoLayout, bookingLayout, bookingButton, acceptChangesButton, placeBetButton,
                    placeBetProgress, simPlaceBetButton, simPlaceBetButton, simPlaceBetButton);
        }
        // For example, a layout with every view but booking_button breaks with id equal to
        // R.id.booking_button, and the exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
