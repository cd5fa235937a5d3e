/*
 * Binds the sim_navigation layout: a LinearLayout root holding a left ImageView, a title TextView
 * and a right ImageView. The inflate overloads create the views and pass the root to bind, which
 * needs all three children and casts the root before building the binding.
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

/** The simulated results' navigation row: previous, "#n/total", next (layout sim_navigation). */
public final class SimNavigationBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView leftButton;
    @NonNull public final TextView titleText;
    @NonNull public final ImageView rightButton;

    private SimNavigationBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftButton, @NonNull TextView titleText, @NonNull ImageView rightButton) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.titleText = titleText;
        this.rightButton = rightButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sim_navigation, parent, false);
        // The root was inflated unattached above, so this addView is the only attach. It needs
        // parent to be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimNavigationBinding bind(@NonNull View rootView) {
        // Unlike a labeled-block chain, these three lookups all run before the single check, so a
        // failure leaves no record of which ID was absent.
        ImageView leftButton = ViewBindings.findChildViewById(rootView, R.id.left_button);
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
        ImageView rightButton = ViewBindings.findChildViewById(rootView, R.id.right_button);
        if (leftButton == null || titleText == null || rightButton == null) {
            // The message names the layout only. To find which of left_button, title_text or
            // right_button is missing, check each ID in the layout.
            throw new NullPointerException("Missing required view in sim_navigation");
        }
        return new SimNavigationBinding((LinearLayout) rootView, leftButton, titleText, rightButton);
    }
}
