/*
 * Binds the views of the bet history layout, whose root is a LinearLayout. inflate builds the
 * layout detached from the parent, adds it only when asked, and passes its root to bind. bind
 * looks up thirteen child views by id in a fixed order, casts the root, and builds the binding
 * through the private constructor; the first view not found ends the search with a
 * NullPointerException naming its id.
 */
package pg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.renvato.app.android.R;

/** The sports bet history (layout spr_activity_sports_bet_history): status tabs, date range, win filter, pages. */
public final class SprActivitySportsDraveNorBinding implements ViewBinding {
    /**
     * The layout's root, kept as a LinearLayout so that getRoot can return that type instead of a
     * plain View.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final LinearLayout tabs;
    @NonNull public final TextView settled;
    @NonNull public final TextView unsettled;
    @NonNull public final TextView all;
    @NonNull public final LinearLayout dateTimeRange;
    @NonNull public final ImageView dateTimeRangeIcon;
    @NonNull public final TextView dateTimeRangeTab;
    @NonNull public final TextView reset;
    @NonNull public final ImageView iconWinCup;
    @NonNull public final SwitchCompat winSwitch;
    @NonNull public final ImageView iconMenu;
    @NonNull public final View mask;
    @NonNull public final ViewPager viewPager;

    private SprActivitySportsDraveNorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tabs,
            @NonNull TextView settled, @NonNull TextView unsettled, @NonNull TextView all,
            @NonNull LinearLayout dateTimeRange, @NonNull ImageView dateTimeRangeIcon, @NonNull TextView dateTimeRangeTab,
            @NonNull TextView reset, @NonNull ImageView iconWinCup, @NonNull SwitchCompat winSwitch,
            @NonNull ImageView iconMenu, @NonNull View mask, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.settled = settled;
        this.unsettled = unsettled;
        this.all = all;
        this.dateTimeRange = dateTimeRange;
        this.dateTimeRangeIcon = dateTimeRangeIcon;
        this.dateTimeRangeTab = dateTimeRangeTab;
        this.reset = reset;
        this.iconWinCup = iconWinCup;
        this.winSwitch = winSwitch;
        this.iconMenu = iconMenu;
        this.mask = mask;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SprActivitySportsDraveNorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets a non-null parent supply the root's layout params
        // without adding it; with a null parent those params are dropped. attachToParent may only
        // be true when parent is non-null, since addView is then called on it.
        View root = inflater.inflate(R.layout.spr_activity_sports_bet_history, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SprActivitySportsDraveNorBinding bind(@NonNull View rootView) {
        // Set before the block so the first lookup, and a miss of it, uses the tabs id; each later
        // step reassigns it before looking up.
        int id = R.id.tabs;
        // A break jumps past the return to the error below. Example: if win_switch is absent, the
        // lookups of icon_menu, mask and view_pager never run and the message names win_switch.
        missingId: {
            LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) break missingId;
            id = R.id.settled;
            TextView settled = ViewBindings.findChildViewById(rootView, id);
            if (settled == null) break missingId;
            id = R.id.unsettled;
            TextView unsettled = ViewBindings.findChildViewById(rootView, id);
            if (unsettled == null) break missingId;
            id = R.id.all;
            TextView all = ViewBindings.findChildViewById(rootView, id);
            if (all == null) break missingId;
            id = R.id.date_time_range;
            LinearLayout dateTimeRange = ViewBindings.findChildViewById(rootView, id);
            if (dateTimeRange == null) break missingId;
            id = R.id.date_time_range_icon;
            ImageView dateTimeRangeIcon = ViewBindings.findChildViewById(rootView, id);
            if (dateTimeRangeIcon == null) break missingId;
            id = R.id.date_time_range_tab;
            TextView dateTimeRangeTab = ViewBindings.findChildViewById(rootView, id);
            if (dateTimeRangeTab == null) break missingId;
            id = R.id.reset;
            TextView reset = ViewBindings.findChildViewById(rootView, id);
            if (reset == null) break missingId;
            id = R.id.icon_win_cup;
            ImageView iconWinCup = ViewBindings.findChildViewById(rootView, id);
            if (iconWinCup == null) break missingId;
            id = R.id.win_switch;
            // The assignment casts the generic result, so a view of another class under this id
            // throws ClassCastException instead of counting as missing.
            SwitchCompat winSwitch = ViewBindings.findChildViewById(rootView, id);
            if (winSwitch == null) break missingId;
            id = R.id.icon_menu;
            ImageView iconMenu = ViewBindings.findChildViewById(rootView, id);
            if (iconMenu == null) break missingId;
            id = R.id.mask;
            // Typed as View, so any kind of view under mask is accepted.
            View mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) break missingId;
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;
            // The root is cast to LinearLayout, so bind must be given the layout's own root; any
            // other root view throws ClassCastException here after all lookups pass.
            return new SprActivitySportsDraveNorBinding((LinearLayout) rootView, tabs, settled, unsettled, all,
                    dateTimeRange, dateTimeRangeIcon, dateTimeRangeTab, reset, iconWinCup, winSwitch, iconMenu, mask,
                    viewPager);
        }
        // getResourceName gives the id's full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
