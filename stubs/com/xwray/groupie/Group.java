/*
 * Stand-in for Groupie's Group (com.xwray.groupie, not served by a registry): a run of adapter rows.
 */
package com.xwray.groupie;

public interface Group {
    int getItemCount();

    Item getItem(int position);

    void registerGroupDataObserver(GroupDataObserver observer);

    void unregisterGroupDataObserver(GroupDataObserver observer);
}
