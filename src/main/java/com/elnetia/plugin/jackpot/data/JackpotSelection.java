/*
 * Selection record ordered by id alone: null ids sort first, two nulls compare equal, and other
 * ids compare as strings, so "A10" sorts before "A9".
 */
package com.elnetia.plugin.jackpot.data;

import androidx.annotation.NonNull;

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
        // this.id is non-null here, so a null another.id sorts before it.
        if (another.id == null) {
            return 1;
        }
        return id.compareTo(another.id);
    }
}
