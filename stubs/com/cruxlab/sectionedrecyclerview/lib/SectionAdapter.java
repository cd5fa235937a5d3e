/*
 * Stand-in for cruxlab's SectionedRecyclerView (com.cruxlab:sectioned-recycler-view, served only on JitPack): a section
 * of a sectioned list, with its items and an optional header, as the app calls it. Only the members the app uses.
 */
package com.cruxlab.sectionedrecyclerview.lib;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionAdapter<IVH extends RecyclerView.ViewHolder, HVH extends RecyclerView.ViewHolder> {
    private final boolean headerVisible;
    SectionDataManager manager;

    public SectionAdapter(boolean isHeaderVisible, boolean isHeaderPinned) {
        this.headerVisible = isHeaderVisible;
    }

    public boolean isHeaderVisible() {
        return headerVisible;
    }

    public abstract int getItemCount();

    public short getItemViewType(int position) {
        return 0;
    }

    @NonNull
    public abstract IVH onCreateItemViewHolder(@NonNull ViewGroup parent, short type);

    public abstract void onBindItemViewHolder(@NonNull IVH holder, int position);

    @NonNull
    public abstract HVH onCreateHeaderViewHolder(@NonNull ViewGroup parent);

    public abstract void onBindHeaderViewHolder(@NonNull HVH holder);

    /** Rebinds the whole section (items and header). */
    public void notifyDataSetChanged() {
        if (manager != null) manager.notifyChanged();
    }

    /** Rebinds the section's header. */
    public void notifyHeaderChanged() {
        if (manager != null) manager.notifyChanged();
    }
}
