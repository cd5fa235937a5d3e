/*
 * Stand-in for cruxlab's SectionedRecyclerView (com.cruxlab:sectioned-recycler-view, served only on JitPack): the layout
 * around the list that pins the top section's header. Here a plain FrameLayout: attaching records the list and its
 * sections, and the headers scroll with the list (no pinned copy is drawn).
 */
package com.cruxlab.sectionedrecyclerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class SectionHeaderLayout extends FrameLayout {
    private RecyclerView recyclerView;
    private SectionDataManager manager;

    public SectionHeaderLayout(@NonNull Context context) {
        super(context);
    }

    public SectionHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTo(@NonNull RecyclerView recyclerView, @NonNull SectionDataManager manager) {
        this.recyclerView = recyclerView;
        this.manager = manager;
    }

    public void detach() {
        recyclerView = null;
        manager = null;
    }
}
