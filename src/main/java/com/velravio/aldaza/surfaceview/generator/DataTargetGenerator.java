/*
 * Moves a target inside a rectangle shrunk by half the bitmap width on every side, so the whole
 * bitmap stays within the original area. Horizontally it moves at constant speed and reverses only
 * at edges. Vertically it also re-picks direction on a timer. As with the goalkeeper,
 * generateCurve precomputes samples every 30 units over the fling, and getData replays them before
 * falling back to live stepping. The add*Effect methods swap in alpha, scale and rolling
 * generators plus a fixed rotation. Explosion and rolling also freeze the position.
 */
package com.velravio.aldaza.surfaceview.generator;

import android.graphics.RectF;

import com.velravio.commons.tw_commons.utils.SecureRandomUtil;
import com.velravio.aldaza.surfaceview.ElementBmp;
import com.velravio.aldaza.utill.GameConfigs;

import java.security.SecureRandom;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class DataTargetGenerator extends BaseGenerator<DataTarget> {
    private final DataStepGenerator stepGenerator;
    private final SecureRandom random;
    /**
     * The bitmap width is used as the target's size in every DataTarget built here.
     */
    private final float targetSize;
    private List<DataStep> fixedSteps;
    private DataStep lastDataStep;
    private boolean stopMoving;
    private float rotateDegrees;
    private int index = 0;
    /**
     * A null effect yields its neutral value in getData: alpha 1, rolling 0, scale 1.
     */
    private AlphaProportionGenerator alphaEffect;
    private ScaleGenerator scaleEffect;
    private RollingDegreesGenerator rollingEffect;

    /**
     * A forward-only cursor over the precomputed path: returns the first sample at or after the
     * timestamp, or null when no curve exists or every sample is older.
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

    /**
     * Freezes the target and picks a rotation that is a multiple of 10 from 0 to 350. Over the
     * window it fades from opaque to clear and grows from 1 to 4 times its size.
     */
    public void addExplosionEffect(long startTimestamp, long endTimestamp) {
        stopMoving = true;
        rotateDegrees = random.nextInt(36) * 10;
        alphaEffect = new AlphaProportionGenerator(1f, 0f, startTimestamp, endTimestamp);
        scaleEffect = new ScaleGenerator(1f, 4f, startTimestamp, endTimestamp);
        rollingEffect = null;
    }

    /**
     * Leaves stopMoving untouched, so the target keeps moving while fading in from alpha 0 to 1
     * with no rotation or scaling.
     */
    public void addFadeInEffect(long startTimestamp, long endTimestamp) {
        rotateDegrees = 0f;
        alphaEffect = new AlphaProportionGenerator(0f, 1f, startTimestamp, endTimestamp);
        scaleEffect = null;
        rollingEffect = null;
    }

    /**
     * Freezes the target at the given rotation and fades it out 50 units before the window ends.
     * The rolling value falls linearly from 25 to 10 over the full window, e.g. 17.5 halfway
     * through.
     */
    public void addRollingEffect(long startTimestamp, long endTimestamp, float degrees) {
        stopMoving = true;
        rotateDegrees = degrees;
        alphaEffect = new AlphaProportionGenerator(1f, 0f, startTimestamp, endTimestamp - 50);
        scaleEffect = null;
        rollingEffect = new RollingDegreesGenerator(25f, 10f, startTimestamp, endTimestamp);
    }

    public DataTargetGenerator(ElementBmp bmp, RectF moveArea) {
        targetSize = bmp.width();
        float roundRadius = bmp.width() * 0.5f;
        // Works on a copy so the caller's rectangle is not changed. With width 100, a left and
        // right of 0 and 500 become 50 and 450.
        moveArea = new RectF(moveArea);
        moveArea.left = moveArea.left + roundRadius;
        moveArea.right = moveArea.right - roundRadius;

        moveArea.top = moveArea.top + roundRadius;
        moveArea.bottom = moveArea.bottom - roundRadius;

        float targetMovement = GameConfigs.getInstance().getTargetMovement();
        lastDataStep = new DataStep(System.currentTimeMillis(), bmp.centerX(), bmp.centerY(), 0, 0);
        random = SecureRandomUtil.tryGetStrong();
        // Horizontal parameter: minDuration 0 turns off timed changes, so the x direction changes
        // only near an edge.
        stepGenerator = new DataStepGenerator(
                new DataStepGeneratorParameter(lastDataStep.getCenterX(),
                        0,
                        0,
                        targetMovement,
                        (currentDirection, isCloseToRight, isCloseToLeft) -> {
                            // Near an edge, a moving target reverses. Any other case, including a
                            // stopped one, picks left or right at random, never stop.
                            if (isCloseToLeft || isCloseToRight) {
                                if (currentDirection == DataStep.Direction.LEFT_OR_TOP) {
                                    return DataStep.Direction.RIGHT_OR_BOTTOM;
                                } else if (currentDirection == DataStep.Direction.RIGHT_OR_BOTTOM) {
                                    return DataStep.Direction.LEFT_OR_TOP;
                                }
                            }
                            int[] directions = new int[]{
                                    DataStep.Direction.LEFT_OR_TOP,
                                    DataStep.Direction.RIGHT_OR_BOTTOM
                            };
                            return directions[this.random.nextInt(directions.length)];
                        }),
                new DataStepGeneratorParameter(lastDataStep.getCenterY(),
                        500,
                        1,
                        targetMovement,
                        new DataStepGeneratorDirection() {
                            @Override
                            public int getNextDirection(int currentDirection, boolean isCloseToBottom, boolean isCloseToTop) {
                                // Near top or bottom, a moving target either reverses or stops
                                // with equal chance. A stopped target moves away from the edge it
                                // is near, top taking priority.
                                if (isCloseToTop || isCloseToBottom) {
                                    if (currentDirection == DataStep.Direction.LEFT_OR_TOP) {
                                        return random.nextBoolean() ? DataStep.Direction.RIGHT_OR_BOTTOM : DataStep.Direction.NONE;

                                    } else if (currentDirection == DataStep.Direction.NONE) {
                                        if (isCloseToTop) {
                                            return DataStep.Direction.RIGHT_OR_BOTTOM;
                                        } else {
                                            return DataStep.Direction.LEFT_OR_TOP;
                                        }

                                    } else if (currentDirection == DataStep.Direction.RIGHT_OR_BOTTOM) {
                                        return random.nextBoolean() ? DataStep.Direction.LEFT_OR_TOP : DataStep.Direction.NONE;
                                    }
                                }

                                // Away from the edges it picks uniformly among up, down and stop,
                                // drawing from a fresh SecureRandom on each call.
                                int[] directions =
                                        new int[]{
                                                DataStep.Direction.LEFT_OR_TOP,
                                                DataStep.Direction.RIGHT_OR_BOTTOM,
                                                DataStep.Direction.NONE
                                        };
                                return directions[SecureRandomUtil.tryGetStrong().nextInt(directions.length)];
                            }
                        }
                ),
                moveArea
        );
    }

    /**
     * Resets the cursor and precomputes the fling path, which advances the step generator for
     * later live steps. It returns a target at the second sample with default effects, so the
     * window must yield at least two samples.
     */
    public DataTarget generateCurve(GameParameters gameParameters) {
        List<DataStep> dataSteps;
        synchronized (this) {
            index = 0;
            dataSteps = stepGenerator.getData(gameParameters.getTimestampFlingStart(), gameParameters.getTimestampFlingEnd(), 30);
            fixedSteps = dataSteps;
        }
        DataStep dataStep1 = CollectionsKt.elementAt(dataSteps, 1);
        return new DataTarget(dataStep1.getCenterX(), dataStep1.getCenterY(), targetSize);
    }

    @Override
    public DataTarget getData(long timestamp, long timeframe) {
        DataStep dataStep = lastDataStep;
        if (!stopMoving) {
            dataStep = getFixedStep(timestamp);
            if (dataStep == null) {
                dataStep = getStep(timestamp, timeframe);
            }
            lastDataStep = dataStep;
        }
        // Position comes from the chosen step; each effect is sampled at the same timestamp or
        // replaced by its neutral value.
        return new DataTarget(dataStep.getCenterX(), dataStep.getCenterY(), targetSize,
                alphaEffect != null ? alphaEffect.getData(timestamp) : 1f,
                rollingEffect != null ? rollingEffect.getData(timestamp) : 0f,
                rotateDegrees,
                scaleEffect != null ? scaleEffect.getData(timestamp) : 1f);
    }
}
