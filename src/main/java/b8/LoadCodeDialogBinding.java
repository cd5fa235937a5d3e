/*
 * Wraps the inflated load_code_dialog layout, a LinearLayout root holding cancel and confirm
 * TextViews, so callers reach both buttons as fields instead of looking them up by id. Both
 * inflate overloads end in bind, which finds the two children once and passes them to the private
 * constructor.
 */
package b8;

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

/** The load-code helper's tips dialog (layout load_code_dialog). */
public final class LoadCodeDialogBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView cancelButton;
    @NonNull public final TextView confirmButton;

    private LoadCodeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
            @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadCodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false still uses the parent's layout params but leaves
        // adding the view to the next line, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.load_code_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LoadCodeDialogBinding bind(@NonNull View rootView) {
        // The cast requires the given view to be the layout's root LinearLayout, and
        // findChildViewById searches its children for the two button ids.
        return new LoadCodeDialogBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.cancel_button),
                ViewBindings.findChildViewById(rootView, R.id.confirm_button));
    }
}
