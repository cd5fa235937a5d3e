/*
 * Holds the views of the activity_winning_dialog layout. inflate builds the layout and hands its
 * root to bind. bind finds each child view by its id under the FrameLayout root and keeps it in a
 * final public field, where the dialog's code reads the image and the texts. getRoot returns that
 * root, which is what a dialog or activity shows as its content.
 */
package tp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvato.app.android.R;

/** The winning popup (layout activity_winning_dialog). */
public final class ActivityWinningDialogBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final ImageView image;
    @NonNull public final TextView amount;
    @NonNull public final TextView ticketInfo;
    @NonNull public final TextView percent;
    @NonNull public final TextView cashOut;
    @NonNull public final TextView detail;
    @NonNull public final TextView share;

    private ActivityWinningDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
            @NonNull TextView amount, @NonNull TextView ticketInfo, @NonNull TextView percent,
            @NonNull TextView cashOut, @NonNull TextView detail, @NonNull TextView share) {
        this.rootView = rootView;
        this.image = image;
        this.amount = amount;
        this.ticketInfo = ticketInfo;
        this.percent = percent;
        this.cashOut = cashOut;
        this.detail = detail;
        this.share = share;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWinningDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root takes no layout params from a container and is
        // attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWinningDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation itself never attaches the root. It is added to the parent afterwards only when
        // attachToParent is true, so a parent must be given in that case.
        View root = inflater.inflate(R.layout.activity_winning_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityWinningDialogBinding bind(@NonNull View rootView) {
        // The root must be the layout's FrameLayout, or the cast fails. Each child is then looked
        // up by its id within that root.
        return new ActivityWinningDialogBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.image),
                ViewBindings.findChildViewById(rootView, R.id.amount),
                ViewBindings.findChildViewById(rootView, R.id.ticket_info),
                ViewBindings.findChildViewById(rootView, R.id.percent),
                ViewBindings.findChildViewById(rootView, R.id.cash_out),
                ViewBindings.findChildViewById(rootView, R.id.detail),
                ViewBindings.findChildViewById(rootView, R.id.share));
    }
}
