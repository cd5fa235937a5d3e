/*
 * Binds the load_code layout's views to typed fields, so the load-code page reaches its back and
 * home buttons, description, booking-code panel, three filter tabs, clear button, empty message
 * and list without looking each one up again. Both inflate methods inflate the layout and end in
 * bind, while an already inflated root can go to bind directly. bind finds each child by its id
 * and passes them all to the private constructor, which only stores them.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetia.plugin.elmelio.loadcode.ui.BookingCodePanel;
import com.renvato.app.android.R;

/** The load-code page (layout load_code). */
public final class LoadCodeBinding implements ViewBinding {
    /**
     * The layout's root; callers reach it through getRoot.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView backButton;
    @NonNull public final TextView homeButton;
    @NonNull public final TextView descriptionText;
    @NonNull public final BookingCodePanel bookingCodePanel;
    @NonNull public final TextView filterAll;
    @NonNull public final TextView filterActive;
    @NonNull public final TextView filterExpired;
    @NonNull public final TextView clearButton;
    @NonNull public final TextView emptyMessage;
    @NonNull public final RecyclerView recyclerView;

    /**
     * Takes the views in the same order as bind passes them; a new view in the layout needs a
     * field, a parameter here and a lookup in bind.
     */
    private LoadCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton, @NonNull TextView homeButton,
            @NonNull TextView descriptionText, @NonNull BookingCodePanel bookingCodePanel, @NonNull TextView filterAll,
            @NonNull TextView filterActive, @NonNull TextView filterExpired, @NonNull TextView clearButton,
            @NonNull TextView emptyMessage, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.homeButton = homeButton;
        this.descriptionText = descriptionText;
        this.bookingCodePanel = bookingCodePanel;
        this.filterAll = filterAll;
        this.filterActive = filterActive;
        this.filterExpired = filterExpired;
        this.clearButton = clearButton;
        this.emptyMessage = emptyMessage;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but without attaching lets the parent supply the root's layout
        // params. When attachToParent is true, the parent must not be null, since addView is
        // called on it.
        View root = inflater.inflate(R.layout.load_code, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LoadCodeBinding bind(@NonNull View rootView) {
        // The cast requires the layout's root to be a LinearLayout; each child is then found by
        // its id beneath that root.
        return new LoadCodeBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.back_button),
                ViewBindings.findChildViewById(rootView, R.id.home_button),
                ViewBindings.findChildViewById(rootView, R.id.description_text),
                ViewBindings.findChildViewById(rootView, R.id.booking_code_panel),
                ViewBindings.findChildViewById(rootView, R.id.filter_all),
                ViewBindings.findChildViewById(rootView, R.id.filter_active),
                ViewBindings.findChildViewById(rootView, R.id.filter_expired),
                ViewBindings.findChildViewById(rootView, R.id.clear_button),
                ViewBindings.findChildViewById(rootView, R.id.empty_message),
                ViewBindings.findChildViewById(rootView, R.id.recycler_view));
    }
}
