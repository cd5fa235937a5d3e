/*
 * Stand-in for Groupie's Section (com.xwray.groupie, not served by a registry): child groups and an optional footer
 * after them, as one group.
 */
package com.xwray.groupie;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Section implements Group, GroupDataObserver {
    private final List<Group> children = new ArrayList<>();
    private final List<GroupDataObserver> observers = new ArrayList<>();
    private Group footer;

    public Section() {}

    public Section(@NonNull Collection<? extends Group> children) {
        addAll(children);
    }

    public void add(@NonNull Group group) {
        group.registerGroupDataObserver(this);
        children.add(group);
        onChanged(this);
    }

    public void addAll(@NonNull Collection<? extends Group> groups) {
        for (Group g : groups) {
            g.registerGroupDataObserver(this);
            children.add(g);
        }
        onChanged(this);
    }

    public void clear() {
        for (Group g : children) g.unregisterGroupDataObserver(this);
        children.clear();
        onChanged(this);
    }

    /**
     * This stub does not observe the footer, so the footer's own changes reach no adapter, and it
     * accepts null; Groupie's Section registers the footer and throws on null.
     */
    public void setFooter(@NonNull Group footer) {
        this.footer = footer;
        onChanged(this);
    }

    public void removeFooter() {
        footer = null;
        onChanged(this);
    }

    private List<Group> parts() {
        List<Group> all = new ArrayList<>(children);
        if (footer != null) all.add(footer);
        return all;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group g : parts()) count += g.getItemCount();
        return count;
    }

    @Override
    public Item getItem(int position) {
        for (Group g : parts()) {
            if (position < g.getItemCount()) return g.getItem(position);
            position -= g.getItemCount();
        }
        throw new IndexOutOfBoundsException("no row " + position);
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onChanged(Group group) {
        for (GroupDataObserver o : new ArrayList<>(observers)) o.onChanged(this);
    }
}
