/*
 * Saved view state for a scratch-off view: a two-entry size array, whether scratching has
 * finished, and the scratched path points. writeToParcel writes the parent state, both size
 * entries, the finished flag as 1 or 0, and then the point list. The Parcel constructor reads them
 * back in that same order, so the two must stay in step.
 */
package com.elreria.scratchoff;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.elreria.scratchoff.paths.ScratchPathPoint;

import java.util.List;

public class ScratchoffState extends View.BaseSavedState {

    private final int[] size;
    private final boolean finished;
    private final List<ScratchPathPoint> paths;

    public ScratchoffState(Parcelable superState, int[] size, boolean finished, List<ScratchPathPoint> paths) {
        super(superState);

        this.size = size;
        this.finished = finished;
        this.paths = paths;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // size must hold at least two entries.
        out.writeInt(size[0]);
        out.writeInt(size[1]);
        out.writeInt(finished ? 1 : 0);
        out.writeTypedList(paths);
    }

    public ScratchoffState(Parcel in) {
        super(in);

        this.size = new int[] { in.readInt(), in.readInt() };
        this.finished = in.readInt() == 1;
        // Rebuilt through ScratchPathPoint.CREATOR, matching writeTypedList above.
        this.paths = in.createTypedArrayList(ScratchPathPoint.CREATOR);
    }

    public static final Parcelable.Creator<ScratchoffState> CREATOR = new Parcelable.Creator<ScratchoffState>() {

        public ScratchoffState createFromParcel(Parcel in) {
            return new ScratchoffState(in);
        }

        public ScratchoffState[] newArray(int size) {
            return new ScratchoffState[size];
        }
    };
}
