package v60;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.renvato.app.android.R;

/**
 * The bet slip's question when selections in it conflict with one another: remove the conflicting ones, or look at
 * them (the slip marks the selection to change).
 */
public final class SelectionDialogs {

    private SelectionDialogs() {
    }

    @NonNull
    public static AlertDialog create(@NonNull Context context, @NonNull DialogInterface.OnClickListener onRemove,
                                     @NonNull DialogInterface.OnClickListener onReview) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.common_functions__note)
                .setMessage(R.string.component_jalvedor__conflicting_selections_tip)
                .setPositiveButton(R.string.component_jalvedor__conflicting_selections_remove, onRemove)
                .setNegativeButton(R.string.component_jalvedor__conflicting_selections_review, onReview)
                .create();
    }
}
