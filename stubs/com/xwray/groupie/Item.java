/*
 * Stand-in for Groupie's Item (com.xwray.groupie, not served by a registry): one row, drawn from its layout.
 */
package com.xwray.groupie;

import android.view.View;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import java.util.List;

public abstract class Item<VH extends GroupieViewHolder> implements Group {

    @LayoutRes
    public abstract int getLayout();

    public abstract void bind(@NonNull VH viewHolder, int position);

    public void bind(@NonNull VH viewHolder, int position, @NonNull List<Object> payloads) {
        bind(viewHolder, position);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public VH createViewHolder(@NonNull View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        return this;
    }

    /**
     * The observer is dropped here, so an item cannot report its own changes, unlike Groupie's
     * Item.
     */
    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {}

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver observer) {}
}
