/*
 * Wraps the gift_view layout, whose root is itself a GiftView, so the binding keeps only that root
 * and no child fields. bind casts a view to GiftView, which is how GiftReceivedBinding binds the
 * card inside its popup.
 */
package tp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnetia.plugin.elmelio.widget.GiftView;
import com.renvato.app.android.R;

/** A gift card (layout gift_view). */
public final class GiftViewBinding implements ViewBinding {
    @NonNull private final GiftView rootView;

    private GiftViewBinding(@NonNull GiftView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public GiftView getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gift_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static GiftViewBinding bind(@NonNull View rootView) {
        // A view that is not a GiftView fails this cast.
        return new GiftViewBinding((GiftView) rootView);
    }
}
