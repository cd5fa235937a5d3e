/*
 * Produces the goalkeeper's horizontal movement along a single axis. The vertical parameter is
 * null, so it gets the default parameter with zero movement. generateCurve precomputes samples
 * every 30 units across the fling window. getData then replays them in timestamp order through a
 * forward-only cursor, and falls back to live stepping once the list runs out. freeze stops all
 * position updates and switches the face bitmap. fixedSteps and index are read and reset under
 * synchronized(this).
 */
package com.velravio.aldaza.surfaceview.generator;

import android.graphics.RectF;

import com.velravio.commons.tw_commons.utils.SecureRandomUtil;
import com.velravio.aldaza.surfaceview.Element;
import com.velravio.aldaza.utill.GameConfigs;

import java.security.SecureRandom;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class DataGoalkeeperGenerator extends BaseGenerator<DataGoalkeeper> {
    private final DataStepGenerator stepGenerator;
    /**
     * Shared by the direction rule below, which runs each time the step generator needs a new
     * direction.
     */
    private final SecureRandom random = SecureRandomUtil.tryGetStrong();
    private List<DataStep> fixedSteps;
    private DataStep lastDataStep;
    private boolean stopMoving;
    private int faceBmpIndex;
    private int index = 0;

    /**
     * Moves the cursor past samples older than the requested time and returns the first sample at
     * or after it. With samples at 100, 130 and 160, a query for 135 leaves index at 2 and returns
     * the 160 sample. The cursor never moves back, so queries must not go backwards in time. The
     * method returns null when no curve exists or every sample is older.
     */
    private DataStep getFixedStep(long timestamp) {
        synchronized (this) {
            if (fixedSteps != null) {
                while (index < fixedSteps.size()) {
                    DataStep dataStep = fixedSteps.get(index);
                    if (timestamp <= dataStep.getTimestamp()) {
                        return dataStep;
                    }
                    index++;
                }
            }
        }
        return null;
    }

    private DataStep getStep(long timestamp, long timeframe) {
        return stepGenerator.getData(timestamp, timeframe);
    }

    public DataGoalkeeperGenerator(Element defenseBmp, RectF expectRect) {
        // Seeds a last position so getData has a step to return even when frozen before any
        // movement.
        lastDataStep = new DataStep(System.currentTimeMillis(), defenseBmp.centerX(), defenseBmp.centerY(), 0, 0);
        // Horizontal rule: the keeper starts at the bitmap's center and retimes its direction 1000
        // plus 0 or 1000 units after each change. Movement per time unit comes from the game
        // config.
        stepGenerator = new DataStepGenerator(
                new DataStepGeneratorParameter(defenseBmp.centerX(),
                        1000,
                        1,
                        GameConfigs.getInstance().getGoalkeeperMovement(),
                        new DataStepGeneratorDirection() {
                            @Override
                            public int getNextDirection(int currentDirection, boolean isCloseToRight, boolean isCloseToLeft) {
                                // Near either edge, a moving keeper stops, and a stopped keeper
                                // moves away from the edge it is near, left taking priority.
                                if (isCloseToLeft || isCloseToRight) {
                                    if (currentDirection == DataStep.Direction.LEFT_OR_TOP) {
                                        return DataStep.Direction.NONE;

                                    } else if (currentDirection == DataStep.Direction.NONE) {
                                        if (isCloseToLeft) {
                                            //close to left edge
                                            return DataStep.Direction.RIGHT_OR_BOTTOM;
                                        } else {
                                            return DataStep.Direction.LEFT_OR_TOP;
                                        }

                                    } else if (currentDirection == DataStep.Direction.RIGHT_OR_BOTTOM) {
                                        return DataStep.Direction.NONE;
                                    }
                                }

                                // A stopped keeper away from the edges always starts moving,
                                // picking left or right with equal chance.
                                if (currentDirection == DataStep.Direction.NONE) {
                                    if (random.nextBoolean()) {
                                        return DataStep.Direction.LEFT_OR_TOP;
                                    } else {
                                        return DataStep.Direction.RIGHT_OR_BOTTOM;
                                    }
                                }

                                // A moving keeper away from the edges picks uniformly among left,
                                // right and stop, so it may keep its direction, reverse or halt.
                                int[] directions =
                                        new int[]{
                                                DataStep.Direction.LEFT_OR_TOP,
                                                DataStep.Direction.RIGHT_OR_BOTTOM,
                                                DataStep.Direction.NONE
                                        };
                                return directions[random.nextInt(directions.length)];
                            }
                        }
                ),
                null,
                expectRect
        );
    }

    /**
     * One-way switch: nothing shown clears it. Afterwards getData keeps returning the last
     * position with face bitmap 1.
     */
    public void freeze() {
        stopMoving = true;
    }

    /**
     * Resets the replay cursor and precomputes the path for the fling window. Generating the path
     * advances the step generator, so live steps later continue from its last sample. The returned
     * keeper uses the second sample, so the window must yield at least two samples, meaning the
     * end must be at least 30 after the start. It carries the current face index.
     */
    public DataGoalkeeper generateCurve(GameParameters gameParameters) {
        List<DataStep> dataSteps;
        synchronized (this) {
            index = 0;
            dataSteps = stepGenerator.getData(gameParameters.getTimestampFlingStart(), gameParameters.getTimestampFlingEnd(), 30);
            fixedSteps = dataSteps;
        }
        DataStep dataStep1 = CollectionsKt.elementAt(dataSteps, 1);
        return new DataGoalkeeper(dataStep1.getCenterX(), faceBmpIndex);
    }

    @Override
    public DataGoalkeeper getData(long timestamp, long timeframe) {
        DataStep dataStep = lastDataStep;
        if (stopMoving) {
            faceBmpIndex = 1;
        } else {
            faceBmpIndex = 0;
            dataStep = getFixedStep(timestamp);
            if (dataStep == null) {
                dataStep = getStep(timestamp, timeframe);
            }
            lastDataStep = dataStep;
        }
        // A new DataGoalkeeper is built each call; frozen calls reuse lastDataStep's position.
        return new DataGoalkeeper(dataStep.getCenterX(), faceBmpIndex);
    }
}
