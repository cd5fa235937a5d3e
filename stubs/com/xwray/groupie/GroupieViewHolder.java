/*
 * Stand-in for Groupie's GroupieViewHolder (com.xwray.groupie, not served by a registry): the holder of one row.
 */
package com.xwray.groupie;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {
    public GroupieViewHolder(@NonNull View rootView) {
        super(rootView);
    }

    @NonNull
    public View getRoot() {
        return itemView;
    }
}
