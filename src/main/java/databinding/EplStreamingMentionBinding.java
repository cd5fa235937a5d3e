/*
 * Binds the epl_streaming_mention layout, giving typed access to its watch text and description
 * text under a LinearLayout root. Only the three-argument inflate is offered, so callers always
 * state the parent and whether to attach. bind checks the watch text first and the description
 * second. A failure throws with the resource name of the id that was not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvato.app.android.R;

/** The live stream's website mention (layout epl_streaming_mention): its watch link over its description. */
public final class EplStreamingMentionBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView eplWatchText;
    @NonNull public final TextView eplDescriptionText;

    private EplStreamingMentionBinding(@NonNull LinearLayout rootView, @NonNull TextView eplWatchText,
            @NonNull TextView eplDescriptionText) {
        this.rootView = rootView;
        this.eplWatchText = eplWatchText;
        this.eplDescriptionText = eplDescriptionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EplStreamingMentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.epl_streaming_mention, parent, false);
        // attachToParent true with a null parent throws NullPointerException here. The view is
        // added only after inflation, with its layout params already taken from parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static EplStreamingMentionBinding bind(@NonNull View rootView) {
        int id = R.id.epl_watch_text;
        missingId: {
            TextView eplWatchText = ViewBindings.findChildViewById(rootView, id);
            if (eplWatchText == null) break missingId;
            id = R.id.epl_description_text;
            TextView eplDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (eplDescriptionText == null) break missingId;
            // Reached only when both lookups succeed; the root must be a LinearLayout or the cast
            // throws.
            return new EplStreamingMentionBinding((LinearLayout) rootView, eplWatchText, eplDescriptionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
