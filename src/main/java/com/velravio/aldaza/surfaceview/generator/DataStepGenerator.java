/*
 * Produces a random walk on two axes kept inside moveArea. Each single step moves the previous
 * position by movement times timeframe in the current direction per axis. It asks the axis
 * parameter for a new direction when that axis's timer has expired or the step could pass an edge,
 * then clamps to the area. The batch overload samples that step at fixed intervals. lastStep and
 * the two timers persist across calls, so batch and single calls continue one path.
 */
package com.velravio.aldaza.surfaceview.generator;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

class DataStepGenerator extends BaseGenerator<DataStep> {
    private final RectF moveArea;
    private final DataStepGeneratorParameter xAxis;
    private final DataStepGeneratorParameter yAxis;
    /**
     * Timers start at 0, so a timed axis re-picks its direction on its first moving step with a
     * positive timestamp.
     */
    private long timeToChangeDirectionX;
    private long timeToChangeDirectionY;
    private DataStep lastStep;

    public DataStepGenerator(DataStepGeneratorParameter xAxis, DataStepGeneratorParameter yAxis, RectF moveArea) {
        // A null axis gets the default parameter, whose zero movement keeps that coordinate fixed.
        this.xAxis = xAxis == null ? new DataStepGeneratorParameter() : xAxis;
        this.yAxis = yAxis == null ? new DataStepGeneratorParameter() : yAxis;
        this.moveArea = moveArea;
        init();
    }

    /**
     * Seeds the first step at both axes' start positions, with directions chosen as if stopped.
     * The near-edge test uses a quarter of the area's extent as the gap. With width 400 and left
     * edge 0, a start at 80 gives 80 - 100 < 0, so the position counts as near the left edge.
     */
    private void init() {
        float xPos = xAxis.getPos();
        float xGap = 0.25f * moveArea.width();

        float yPos = yAxis.getPos();
        float yGap = 0.25f * moveArea.height();
        lastStep = new DataStep(System.currentTimeMillis(),
                xAxis.getPos(),
                yAxis.getPos(),
                xAxis.getNextDirection(
                        DataStep.Direction.NONE, isCloseToRightEdge(xPos, xGap), isCloseToLeftEdge(xPos, xGap)
                ),
                yAxis.getNextDirection(
                        DataStep.Direction.NONE, isCloseToBottomEdge(yPos, yGap), isCloseToTopEdge(yPos, yGap)
                ));
    }

    /**
     * The edge tests are strict: true once position plus or minus the gap passes that side of
     * moveArea.
     */
    private boolean isCloseToBottomEdge(float position, float gap) {
        return position + gap > moveArea.bottom;
    }

    private boolean isCloseToLeftEdge(float position, float gap) {
        return position - gap < moveArea.left;
    }

    private boolean isCloseToRightEdge(float position, float gap) {
        return position + gap > moveArea.right;
    }

    private boolean isCloseToTopEdge(float position, float gap) {
        return position - gap < moveArea.top;
    }

    @Override
    public DataStep getData(long timestamp, long timeframe) {
        float cx = lastStep.getCenterX();
        float cy = lastStep.getCenterY();
        int dirX = lastStep.getDirX();
        int dirY = lastStep.getDirY();

        // With zero or negative distance the whole axis block is skipped, so neither position nor
        // direction changes.
        float distanceX = xAxis.getMovement(timeframe);
        if (distanceX > 0) {
            boolean isCloseToRightEdge = isCloseToRightEdge(cx, distanceX);
            boolean isCloseToLeftEdge = isCloseToLeftEdge(cx, distanceX);
            // A time-based change needs the parameter's minDuration to be positive. An edge within
            // one step always forces a new choice.
            if ((xAxis.changeDirectionByTime() && timestamp > timeToChangeDirectionX)
                    || isCloseToRightEdge || isCloseToLeftEdge) {
                dirX = xAxis.getNextDirection(dirX, isCloseToRightEdge, isCloseToLeftEdge);
                timeToChangeDirectionX = xAxis.getNextTimestamp(timestamp);
            }
            // Example: cx 100, direction -1, distance 15 gives 85. The clamp then keeps it within
            // left and right.
            cx = dirX * distanceX + cx;
            cx = Math.max(Math.min(cx, moveArea.right), moveArea.left);
        }

        float distanceY = yAxis.getMovement(timeframe);
        if (distanceY > 0) {
            boolean isCloseToBottomEdge = isCloseToBottomEdge(cy, distanceY);
            boolean isCloseToTopEdge = isCloseToTopEdge(cy, distanceY);
            if ((yAxis.changeDirectionByTime() && timestamp > timeToChangeDirectionY)
                    || isCloseToBottomEdge || isCloseToTopEdge) {
                dirY = yAxis.getNextDirection(dirY, isCloseToBottomEdge, isCloseToTopEdge);
                timeToChangeDirectionY = yAxis.getNextTimestamp(timestamp);
            }
            cy = dirY * distanceY + cy;
            cy = Math.max(Math.min(cy, moveArea.bottom), moveArea.top);
        }

        // Stored as lastStep so the next call continues from this position, direction and time.
        return lastStep = new DataStep(timestamp, cx, cy, dirX, dirY);
    }

    /**
     * Samples from the start at each timeframe while below end plus one timeframe. The last sample
     * lands at or within one timeframe after the end: start 0, end 100, frame 30 gives 0, 30, 60,
     * 90, 120. The timeframe must be positive for the loop to finish.
     */
    public List<DataStep> getData(long starTimestamp, long endTimestamp, long timeframe) {
        List<DataStep> dataSteps = new ArrayList<>();
        for (long i = starTimestamp; i < endTimestamp + timeframe; i += timeframe) {
            DataStep dataStep = getData(i, timeframe);
            dataSteps.add(dataStep);
        }
        return dataSteps;
    }
}
