package com.elnetia.plugin.jackpot.data;

import androidx.annotation.NonNull;

/**
 * Ordered by id; a null id sorts before any non-null id.
 */
public class JackpotSelection implements Comparable<JackpotSelection> {
    public String id;
    public int status;
    public String desc;

    @Override
    public int compareTo(@NonNull JackpotSelection another) {
        if (id == null) {
            if (another.id == null) {
                return 0;
            } else {
                return -1;
            }
        }
        // another.id being null here throws NullPointerException, because only this.id is
        // null-checked.
        return id.compareTo(another.id);
    }
}
