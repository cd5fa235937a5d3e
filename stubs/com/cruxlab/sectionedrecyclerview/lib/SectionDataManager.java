/*
 * Stand-in for cruxlab's SectionedRecyclerView (com.cruxlab:sectioned-recycler-view, served only on JitPack): holds the
 * sections and gives the one RecyclerView adapter that lays them out in turn, each as its header (when visible)
 * then its items. Only the members the app uses.
 */
package com.cruxlab.sectionedrecyclerview.lib;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SectionDataManager {
    private static final int HEADER = 1 << 16;

    private final List<SectionAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder>> sections = new ArrayList<>();
    private final Adapter adapter = new Adapter();

    /**
     * The header type argument is ignored: header view types here come from the section index, so
     * no two sections share header holders, unlike the library, where sections added with the same
     * header type reuse them.
     */
    @SuppressWarnings("unchecked")
    public void addSection(@NonNull SectionAdapter<?, ?> sectionAdapter, short headerType) {
        sectionAdapter.manager = this;
        sections.add((SectionAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder>) sectionAdapter);
        adapter.notifyDataSetChanged();
    }

    public int getSectionCount() {
        return sections.size();
    }

    @NonNull
    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    void notifyChanged() {
        adapter.notifyDataSetChanged();
    }

    /** The section and the position in it (-1 for its header) of a position of the whole list. */
    private int[] locate(int position) {
        for (int s = 0; s < sections.size(); s++) {
            SectionAdapter<?, ?> section = sections.get(s);
            int header = section.isHeaderVisible() ? 1 : 0;
            int size = header + section.getItemCount();
            if (position < size) return new int[] {s, position - header};
            position -= size;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    private final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            int count = 0;
            for (SectionAdapter<?, ?> section : sections) {
                count += (section.isHeaderVisible() ? 1 : 0) + section.getItemCount();
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            int[] at = locate(position);
            int type = at[1] < 0 ? HEADER : (sections.get(at[0]).getItemViewType(at[1]) & 0xFFFF);
            return (at[0] << 17) | type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SectionAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder> section = sections.get(viewType >>> 17);
            if ((viewType & HEADER) != 0) return section.onCreateHeaderViewHolder(parent);
            return section.onCreateItemViewHolder(parent, (short) (viewType & 0xFFFF));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int[] at = locate(position);
            SectionAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder> section = sections.get(at[0]);
            if (at[1] < 0) section.onBindHeaderViewHolder(holder);
            else section.onBindItemViewHolder(holder, at[1]);
        }
    }
}
