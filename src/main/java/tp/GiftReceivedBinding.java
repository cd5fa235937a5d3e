/*
 * Holds the views of the gift_received popup. inflate builds the layout and passes the root to
 * bind, which finds each child by its id under the FrameLayout root. The gift card inside is an
 * included layout with a binding of its own, so bind wraps that view in a GiftViewBinding instead
 * of keeping the bare view. Callers reach the card through giftViewLayout and its getRoot.
 */
package tp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvato.app.android.R;

/** The gift-received popup (layout gift_received). */
public final class GiftReceivedBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final LinearLayout giftContent;
    @NonNull public final TextView giftTitle;
    /**
     * A nested binding whose root is the GiftView found at the gift_view_layout id.
     */
    @NonNull public final GiftViewBinding giftViewLayout;
    @NonNull public final TextView giftHint;
    @NonNull public final TextView giftSource;
    @NonNull public final TextView viewGift;
    @NonNull public final TextView cashGiftBet;

    private GiftReceivedBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout giftContent,
            @NonNull TextView giftTitle, @NonNull GiftViewBinding giftViewLayout, @NonNull TextView giftHint,
            @NonNull TextView giftSource, @NonNull TextView viewGift, @NonNull TextView cashGiftBet) {
        this.rootView = rootView;
        this.giftContent = giftContent;
        this.giftTitle = giftTitle;
        this.giftViewLayout = giftViewLayout;
        this.giftHint = giftHint;
        this.giftSource = giftSource;
        this.viewGift = viewGift;
        this.cashGiftBet = cashGiftBet;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftReceivedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the popup's root is attached to nothing and takes no
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftReceivedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to the parent only when attachToParent is true, after inflation, so a
        // parent is required in that case.
        View root = inflater.inflate(R.layout.gift_received, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static GiftReceivedBinding bind(@NonNull View rootView) {
        return new GiftReceivedBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.gift_content),
                ViewBindings.findChildViewById(rootView, R.id.gift_title),
                GiftViewBinding.bind(ViewBindings.findChildViewById(rootView, R.id.gift_view_layout)),
                ViewBindings.findChildViewById(rootView, R.id.gift_hint),
                ViewBindings.findChildViewById(rootView, R.id.gift_source),
                ViewBindings.findChildViewById(rootView, R.id.view_gift),
                ViewBindings.findChildViewById(rootView, R.id.cash_gift_bet));
    }
}
