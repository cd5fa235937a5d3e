/*
 * Binds the bet-slip header layout, a ConstraintLayout, to nine fields. One of them is itself a
 * binding: the included top bar is found as a plain View and wrapped with
 * BetslipHeaderTopBinding.bind. The other fields are text views, two constraint Groups, a
 * RecyclerView and two buttons, each looked up by id in a fixed order. The first absent id ends
 * binding with an exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvato.app.android.R;

/** The bet slip's header: balance, the simulated run's status and its cash-out options (layout betslip_header). */
public final class BetslipHeaderBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    /**
     * A nested binding rather than a view; its getRoot gives the top bar's own LinearLayout root.
     */
    @NonNull public final BetslipHeaderTopBinding topBar;
    @NonNull public final TextView titleText;
    @NonNull public final TextView statusText;
    @NonNull public final TextView cashText;
    /**
     * ConstraintLayout Groups: setting visibility on a group applies it to every view the group
     * references.
     */
    @NonNull public final Group runningGroup;
    @NonNull public final Group finishedGroup;
    @NonNull public final RecyclerView optionList;
    /**
     * These two come from ids whose names differ from the fields: sim_result_ok fills
     * confirmButton and sim_result_skip_btn fills cancelButton.
     */
    @NonNull public final TextView confirmButton;
    @NonNull public final TextView cancelButton;

    private BetslipHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull BetslipHeaderTopBinding topBar,
            @NonNull TextView titleText, @NonNull TextView statusText, @NonNull TextView cashText,
            @NonNull Group runningGroup, @NonNull Group finishedGroup, @NonNull RecyclerView optionList,
            @NonNull TextView confirmButton, @NonNull TextView cancelButton) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.titleText = titleText;
        this.statusText = statusText;
        this.cashText = cashText;
        this.runningGroup = runningGroup;
        this.finishedGroup = finishedGroup;
        this.optionList = optionList;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BetslipHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BetslipHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.betslip_header, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BetslipHeaderBinding bind(@NonNull View rootView) {
        int id = R.id.top_bar;
        missingId: {
            // Kept as View here. Its type is checked later, when BetslipHeaderTopBinding.bind
            // casts it to LinearLayout.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) break missingId;
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) break missingId;
            // The id is cash, while the field it fills is cashText.
            id = R.id.cash;
            TextView cashText = ViewBindings.findChildViewById(rootView, id);
            if (cashText == null) break missingId;
            id = R.id.running_group;
            Group runningGroup = ViewBindings.findChildViewById(rootView, id);
            if (runningGroup == null) break missingId;
            id = R.id.finished_group;
            Group finishedGroup = ViewBindings.findChildViewById(rootView, id);
            if (finishedGroup == null) break missingId;
            id = R.id.option_list;
            RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
            if (optionList == null) break missingId;
            id = R.id.sim_result_ok;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) break missingId;
            id = R.id.sim_result_skip_btn;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) break missingId;
            // BetslipHeaderTopBinding.bind runs only after all nine lookups succeed. It throws
            // ClassCastException if the top bar's view is not a LinearLayout; its null check
            // always passes, because topBar was checked above.
            return new BetslipHeaderBinding((ConstraintLayout) rootView, BetslipHeaderTopBinding.bind(topBar),
                    titleText, statusText, cashText, runningGroup, finishedGroup, optionList, confirmButton,
                    cancelButton);
        }
        // For example, with top_bar and title_text present but status_text absent, id equals
        // R.id.status_text here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
