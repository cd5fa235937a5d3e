/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, served by no registry): an item with a view type. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
