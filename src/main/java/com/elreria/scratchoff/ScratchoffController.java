/*
 * Tracks scratching on a ScratchableLayout. onTouch turns touch events into points and passes them
 * to addPaths, which joins each point to the previous point of the same pointer, draws the segment
 * on the layout and marks the grid cells it covers. The scratched share is the number of marked
 * cells over all cells. It goes to the listener after each batch, and the first time it reaches
 * the threshold, touches stop counting. attach must run before touches are taken, and reset clears
 * both the recorded state and the drawn path.
 */
package com.elreria.scratchoff;

import android.view.MotionEvent;
import android.view.View;

import com.elreria.scratchoff.paths.ScratchPathPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns touches on a scratchable layout into scratched paths: records them, marks the covered part of the layout
 * on a grid, reports the scratched share to the listener and reports once when it reaches the threshold.
 */
public class ScratchoffController implements View.OnTouchListener {

    public interface ThresholdChangedListener {
        void onScratchPercentChanged(ScratchoffController controller, float percentCompleted);

        void onScratchThresholdReached(ScratchoffController controller);
    }

    /**
     * Side of one square grid cell in pixels. The grid rounds partial cells at the right and
     * bottom edges up to whole cells.
     */
    private static final int CELL_PX = 4;

    private final ScratchableLayout layout;
    private final List<ScratchPathPoint> paths = new ArrayList<>();
    /**
     * Last point of each pointer id, with ten slots. Any pointer id above 9 shares the last slot.
     */
    private final float[][] lastPoint = new float[10][];
    private ThresholdChangedListener listener;
    private View.OnTouchListener touchObserver;
    private int touchRadiusPx = 30;
    private float thresholdPercent = 0.65f;
    /**
     * Built lazily on the first batch, from the layout's size at that moment, because the size is
     * not known before layout. reset discards it so the next batch rebuilds it.
     */
    private boolean[][] cells;
    private int scratchedCells;
    private boolean thresholdReached;

    public ScratchoffController(ScratchableLayout layout) {
        this.layout = layout;
    }

    public ScratchoffController setTouchRadiusPx(int touchRadiusPx) {
        this.touchRadiusPx = touchRadiusPx;
        return this;
    }

    public ScratchoffController setThresholdCompletionPercent(float thresholdPercent) {
        this.thresholdPercent = thresholdPercent;
        return this;
    }

    public ScratchoffController setThresholdChangedListener(ThresholdChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public ScratchoffController setTouchObserver(View.OnTouchListener touchObserver) {
        this.touchObserver = touchObserver;
        return this;
    }

    /** Starts taking the layout's touches, with a fresh (unscratched) state. */
    public ScratchoffController attach() {
        reset();
        layout.setOnTouchListener(this);
        return this;
    }

    public void reset() {
        paths.clear();
        cells = null;
        scratchedCells = 0;
        thresholdReached = false;
        layout.clearScratch();
    }

    public void onDestroy() {
        layout.setOnTouchListener(null);
        listener = null;
        touchObserver = null;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (touchObserver != null) touchObserver.onTouch(view, event);
        // Once the threshold has been reached, touches are not consumed, but the observer still
        // sees every event.
        if (thresholdReached) return false;
        addPaths(ScratchPathPoint.fromMotionEvent(event));
        return true;
    }

    public void addPaths(List<ScratchPathPoint> points) {
        int width = layout.getWidth(), height = layout.getHeight();
        if (width <= 0 || height <= 0 || thresholdReached) return;
        // Ceiling division: a 101 × 50 px layout gives 26 × 13 cells.
        if (cells == null) cells = new boolean[(width + CELL_PX - 1) / CELL_PX][(height + CELL_PX - 1) / CELL_PX];
        for (ScratchPathPoint point : points) {
            paths.add(point);
            int id = Math.min(point.pointerId, lastPoint.length - 1);
            // A down event, or a pointer with no stored point, starts from the point itself, so
            // the segment is a single dot that still marks a circle.
            float[] from = point.action == MotionEvent.ACTION_DOWN || lastPoint[id] == null
                    ? new float[] {point.x, point.y} : lastPoint[id];
            markSegment(from[0], from[1], point.x, point.y);
            layout.addScratchLine(from[0], from[1], point.x, point.y, touchRadiusPx);
            boolean lifted = point.action == MotionEvent.ACTION_UP || point.action == MotionEvent.ACTION_CANCEL;
            // A lift or cancel forgets the pointer, so its next touch starts fresh instead of
            // joining this one.
            lastPoint[id] = lifted ? null : new float[] {point.x, point.y};
        }
        float percent = getScratchPercent();
        if (listener != null) listener.onScratchPercentChanged(this, percent);
        // The percent callback fires after every batch, but the threshold callback fires only once
        // until reset.
        if (!thresholdReached && percent >= thresholdPercent) {
            thresholdReached = true;
            if (listener != null) listener.onScratchThresholdReached(this);
        }
    }

    /** Share of the layout's area scratched so far, 0 to 1. */
    public float getScratchPercent() {
        if (cells == null) return 0f;
        // Example: 300 marked cells out of 26 × 13 = 338 gives about 0.89.
        return scratchedCells / (float) (cells.length * cells[0].length);
    }

    public boolean isThresholdReached() {
        return thresholdReached;
    }

    public List<ScratchPathPoint> getPaths() {
        return new ArrayList<>(paths);
    }

    private void markSegment(float x0, float y0, float x1, float y1) {
        float length = (float) Math.hypot(x1 - x0, y1 - y0);
        // Circles are placed at most one cell apart along the segment so no gaps open. A 20 px
        // line with 4 px cells gives 5 steps and 6 circles. A zero-length segment still gives one
        // step and marks its point.
        int steps = Math.max(1, (int) (length / CELL_PX));
        for (int s = 0; s <= steps; s++) {
            float t = s / (float) steps;
            markCircle(x0 + (x1 - x0) * t, y0 + (y1 - y0) * t);
        }
    }

    private void markCircle(float cx, float cy) {
        int r = touchRadiusPx;
        // Clamping keeps the scanned box inside the grid when a touch lies near or past an edge.
        int fromX = Math.max(0, (int) ((cx - r) / CELL_PX)), toX = Math.min(cells.length - 1, (int) ((cx + r) / CELL_PX));
        int fromY = Math.max(0, (int) ((cy - r) / CELL_PX)), toY = Math.min(cells[0].length - 1, (int) ((cy + r) / CELL_PX));
        for (int i = fromX; i <= toX; i++) {
            for (int j = fromY; j <= toY; j++) {
                // A cell counts as scratched when its centre lies within the touch radius.
                // Already-marked cells are skipped, so scratchedCells never exceeds the cell
                // total.
                float dx = i * CELL_PX + CELL_PX / 2f - cx, dy = j * CELL_PX + CELL_PX / 2f - cy;
                if (!cells[i][j] && dx * dx + dy * dy <= (float) r * r) {
                    cells[i][j] = true;
                    scratchedCells++;
                }
            }
        }
    }
}
