/*
 * Binds the bottom-sheet layout's close button and item list under a LinearLayout root, either by
 * inflating the layout or from an existing root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvato.app.android.R;

/** The bet slip's bottom sheet list (layout betslip_bottom_sheet). */
public final class BetslipBottomSheetBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView closeButton;
    /**
     * The binding only holds the view found under item_list; no adapter or layout manager is set
     * here.
     */
    @NonNull public final RecyclerView itemList;

    private BetslipBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
            @NonNull RecyclerView itemList) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BetslipBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BetslipBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.betslip_bottom_sheet, parent, false);
        // With attachToParent true, parent must be non-null despite @Nullable, since addView is
        // called on it.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BetslipBottomSheetBinding bind(@NonNull View rootView) {
        // id starts at close_button and moves to item_list only after the first view is found. At
        // the throw, it therefore names whichever lookup failed first.
        int id = R.id.close_button;
        missingId: {
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) break missingId;
            id = R.id.item_list;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) break missingId;
            return new BetslipBottomSheetBinding((LinearLayout) rootView, closeButton, itemList);
        }
        // getResourceName turns the numeric id into its full resource name for the message. The
        // local can share the label's name because Java keeps labels and variables in separate
        // namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
