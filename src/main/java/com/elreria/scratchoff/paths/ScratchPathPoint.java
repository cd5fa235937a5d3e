/*
 * Records single touch samples of a scratch gesture as parcelable points. fromMotionEvent flattens
 * a MotionEvent into a list: first each batched historical sample for every pointer, tagged as a
 * move, then the current sample for every pointer, tagged with the event's masked action.
 * ScratchoffState saves these lists through the parcel methods, which write and read the four
 * fields in one fixed order.
 */
package com.elreria.scratchoff.paths;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class ScratchPathPoint implements Parcelable {

    public final int pointerId;
    public final float x, y;
    public final int action;

    public ScratchPathPoint(int pointerId, float x, float y, int action) {
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
        this.action = action;
    }

    public static List<ScratchPathPoint> fromMotionEvent(MotionEvent event) {
        final int historySize = event.getHistorySize();
        final int pointerCount = event.getPointerCount();
        // Capacity is exact: one point per pointer for each history step, plus one current point
        // per pointer, so 3 history steps with 2 pointers gives 3*2+2 = 8.
        final List<ScratchPathPoint> events = new ArrayList<>(historySize * pointerCount + pointerCount);

        for (int h = 0; h < historySize; h++) {
            for (int i = 0; i < pointerCount; i++) {
                // The pointer index i is stored as pointerId, not the pointer id the event
                // reports.
                final ScratchPathPoint pointer = new ScratchPathPoint(i, event.getHistoricalX(i, h), event.getHistoricalY(i, h), MotionEvent.ACTION_MOVE);

                events.add(pointer);
            }
        }

        for (int i = 0; i < pointerCount; i++) {
            // Current samples are added after the history, so the list stays in time order.
            final ScratchPathPoint pointer = new ScratchPathPoint(i, event.getX(i), event.getY(i), event.getActionMasked());

            events.add(pointer);
        }

        return events;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ScratchPathPoint)) {
            return false;
        }

        ScratchPathPoint point = (ScratchPathPoint) other;

        // pointerId takes no part in equality, so the same position and action from different
        // pointers compare equal.
        return point.x == x && point.y == y && point.action == action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order must match the Parcel constructor below.
        dest.writeInt(this.pointerId);
        dest.writeFloat(this.x);
        dest.writeFloat(this.y);
        dest.writeInt(this.action);
    }

    protected ScratchPathPoint(Parcel in) {
        this.pointerId = in.readInt();
        this.x = in.readFloat();
        this.y = in.readFloat();
        this.action = in.readInt();
    }

    public static final Parcelable.Creator<ScratchPathPoint> CREATOR = new Parcelable.Creator<ScratchPathPoint>() {
        @Override
        public ScratchPathPoint createFromParcel(Parcel source) {
            return new ScratchPathPoint(source);
        }

        @Override
        public ScratchPathPoint[] newArray(int size) {
            return new ScratchPathPoint[size];
        }
    };
}
