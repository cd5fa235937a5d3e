/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, served by no registry): an item with children
 * that the adapter shows below it while it is expanded. */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth of the item (0 for the top level). */
    int getLevel();
}
