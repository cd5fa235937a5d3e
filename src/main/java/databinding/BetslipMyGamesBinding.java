/*
 * Binds the betslip_my_games layout, which has a close image, a refresh text, an empty-state text
 * and a RecyclerView. bind checks all four in that order before any instance exists. The list is
 * exposed as both gameList and recyclerView, and both fields hold the same RecyclerView object, so
 * an adapter or layout manager set through one is seen through the other. Inflation also goes
 * through bind, so every construction path checks all four children.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvato.app.android.R;

/** The simulated bet's my-games panel (its list under two names) (layout betslip_my_games). */
public final class BetslipMyGamesBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView closeButton;
    @NonNull public final TextView refreshButton;
    @NonNull public final TextView emptyView;
    @NonNull public final RecyclerView gameList;
    @NonNull public final RecyclerView recyclerView;

    private BetslipMyGamesBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
            @NonNull TextView refreshButton, @NonNull TextView emptyView, @NonNull RecyclerView gameList) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.refreshButton = refreshButton;
        this.emptyView = emptyView;
        this.gameList = gameList;
        // No separate lookup backs recyclerView; it aliases gameList.
        this.recyclerView = gameList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BetslipMyGamesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BetslipMyGamesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflater only uses parent for layout params. A null parent
        // is accepted unless attachToParent is true.
        View root = inflater.inflate(R.layout.betslip_my_games, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BetslipMyGamesBinding bind(@NonNull View rootView) {
        int id = R.id.btn_hide_my_games;
        missingId: {
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) break missingId;
            // Each step first stores the next id so that a failed lookup below leaves it for the
            // error message. If refresh_button is absent, the thrown text ends with that entry's
            // name.
            id = R.id.refresh_button;
            TextView refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) break missingId;
            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) break missingId;
            id = R.id.game_list;
            RecyclerView gameList = ViewBindings.findChildViewById(rootView, id);
            if (gameList == null) break missingId;
            return new BetslipMyGamesBinding((LinearLayout) rootView, closeButton, refreshButton, emptyView, gameList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
