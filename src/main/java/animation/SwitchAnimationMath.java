package animation;

/** Where a toggle's circle slides to. */
public class SwitchAnimationMath {

    /**
     * The distance a circle [circleWidth] wide moves inside a track [trackWidth] wide, [margin] pixels from each
     * end, towards [direction] (1 on, -1 off).
     */
    public static float translationOffset(int circleWidth, float margin, int trackWidth, int direction) {
        return Math.max(0f, trackWidth - circleWidth - 2 * margin) * direction;
    }
}
