/*
 * Binds follow_button, whose contents are inflated directly into the given parent, so the parent
 * itself serves as the root. bind looks up the progress bar and the text and throws when either is
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvato.app.android.R;

/** The follow button's spinner and label (layout follow_button, a merge into the button). */
public final class FollowButtonBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final ProgressBar progress;
    @NonNull public final TextView text;

    private FollowButtonBinding(@NonNull View rootView, @NonNull ProgressBar progress, @NonNull TextView text) {
        this.rootView = rootView;
        this.progress = progress;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FollowButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Attaching during inflation puts the children under parent, which is why bind receives
        // parent and not a separate root.
        inflater.inflate(R.layout.follow_button, parent);
        return bind(parent);
    }

    @NonNull
    public static FollowButtonBinding bind(@NonNull View rootView) {
        ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
        TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
        // Both lookups run before this single check. The message names only the layout, not which
        // of the two ids was absent.
        if (progress == null || text == null) {
            throw new NullPointerException("Missing required view in follow_button");
        }
        return new FollowButtonBinding(rootView, progress, text);
    }
}
