/*
 * Stand-in for Groupie's GroupDataObserver (com.xwray.groupie, not served by a registry): told when a group changes.
 */
package com.xwray.groupie;

public interface GroupDataObserver {
    void onChanged(Group group);
}
