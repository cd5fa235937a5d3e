/*
 * Binds an already existing entrance hint view. Its root must be a NewComerMissionEntranceHint,
 * with an arrow ImageView, a close-button ImageView and a LinearLayout container found by ID
 * beneath it. Only bind is offered, so the view tree must already exist when bind is called.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetia.android.R;
import com.elnetia.android.newcomer.missions.ui.NewComerMissionEntranceHint;

/** The newcomer missions' entrance hint (layout newcomer_mission_entrance_hint): a box with a close button, and the
 * arrow under it. */
public final class NewcomerMissionEntranceHintBinding implements ViewBinding {
    @NonNull private final NewComerMissionEntranceHint rootView;
    @NonNull public final ImageView arrow;
    @NonNull public final ImageView btnClose;
    @NonNull public final LinearLayout container;

    private NewcomerMissionEntranceHintBinding(@NonNull NewComerMissionEntranceHint rootView, @NonNull ImageView arrow,
            @NonNull ImageView btnClose, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.btnClose = btnClose;
        this.container = container;
    }

    @Override
    @NonNull
    public NewComerMissionEntranceHint getRoot() {
        return rootView;
    }

    @NonNull
    public static NewcomerMissionEntranceHintBinding bind(@NonNull View rootView) {
        ImageView arrow = ViewBindings.findChildViewById(rootView, R.id.arrow);
        ImageView btnClose = ViewBindings.findChildViewById(rootView, R.id.btn_close);
        LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (arrow == null || btnClose == null || container == null) {
            // The message names only the layout, not which of the three IDs was missing, because
            // all lookups run before this single check.
            throw new NullPointerException("Missing required view in newcomer_mission_entrance_hint");
        }
        // The cast throws ClassCastException if rootView is not a NewComerMissionEntranceHint, for
        // example a plain container that merely holds these children.
        return new NewcomerMissionEntranceHintBinding((NewComerMissionEntranceHint) rootView, arrow, btnClose, container);
    }
}
