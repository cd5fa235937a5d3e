package recycler;

import android.view.View;

import androidx.annotation.NonNull;

import gameitems.GameItem;

/** A tap on a row of an {@link ItemAdapter}. */
public interface ItemActionListener {
    void onItemClick(@NonNull GameItem item, @NonNull View view);
}
