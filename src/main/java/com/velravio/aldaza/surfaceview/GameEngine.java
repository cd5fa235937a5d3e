/*
 * Runs one flick-the-ball shot whose outcome is fixed beforehand. onBetResult arms the engine with
 * a win flag and a defender code. A fling then computes the ball's end point and a GameParameters
 * timeline. Each update() places keeper, target and defender from generators queried with the
 * current time, and moves the ball here in two phases, flight then drop. A shot can start only
 * after onSurfaceChanged has built the config and onBetResult has armed the engine.
 */
package com.velravio.aldaza.surfaceview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.velravio.aldaza.surfaceview.generator.DataBall;
import com.velravio.aldaza.surfaceview.generator.DataDefenseObj;
import com.velravio.aldaza.surfaceview.generator.DataDefenseObjGenerator;
import com.velravio.aldaza.surfaceview.generator.DataGoalkeeper;
import com.velravio.aldaza.surfaceview.generator.DataGoalkeeperGenerator;
import com.velravio.aldaza.surfaceview.generator.DataTarget;
import com.velravio.aldaza.surfaceview.generator.DataTargetGenerator;
import com.velravio.aldaza.surfaceview.generator.GameParameters;
import com.velravio.aldaza.utill.GameConfigs;

/**
 * The goal, its keeper, the moving target and the ball. Once a shot's drawn result is given (onBetResult) the player
 * may flick the ball from its spot: it flies for BALL_DURATION_FLING, then meets what the result says (the target
 * when it wins; the keeper, a lightning or a UFO when it loses; the post or nothing when the flick left the goal),
 * and drops for BALL_DURATION_DROP before the shot ends.
 */
public class GameEngine extends ObjectBase {

    /**
     * Every callback is made from a synchronized method: onReadyToPlay after each size change,
     * onBallKicked when a shot starts, onCollisionResult once per shot at fling end, and onFinish
     * at drop end, after the engine is already reset.
     */
    public interface GameEngineListener {
        void onReadyToPlay();

        void onBallKicked();

        void onFinish(boolean survived);

        void onCollisionResult(int loseReason);
    }

    /**
     * The same codes serve as onBetResult's message, resolveCollision's result and the argument to
     * sound and vibration; in a lost bet only HIT_UFO and HIT_LIGHTNING bring a defender, and any
     * other code ends at the keeper.
     */
    public static final int HIT_TARGET_CENTER = 10;
    public static final int HIT_GOALKEEPER = 20;
    public static final int HIT_FRAME_EDGE = 21;
    public static final int HIT_NOTHING = 23;
    public static final int HIT_LIGHTNING = 50;
    public static final int HIT_UFO = 51;

    private final Context context;
    private final GameEngineListener listener;
    private final GestureDetector gestureDetector;

    private ObjectBallConfig config;
    private ElementBmp ball;
    private DataGoalkeeperGenerator goalkeeperGenerator;
    private DataTargetGenerator targetGenerator;
    private Element defenseObj;
    private DataDefenseObjGenerator defenseGenerator;

    /**
     * Set by onBetResult and cleared by kick, so each drawn result allows exactly one shot.
     */
    private boolean armed;
    private boolean won;
    private int loseReason;
    /**
     * Non-null only while a shot flies or drops; kick refuses another shot until resetShot clears
     * it.
     */
    private GameParameters shot;
    private float startX, startY, endX, endY;
    /**
     * Stays null during the flight and is set on the first frame after fling end, so collision
     * effects and onCollisionResult fire once.
     */
    private ObjectBallCollisionData collision;

    public GameEngine(Context context, GameEngineListener listener) {
        this.context = context;
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Android may pass a null first event when it did not see the down event; such
                // flings are ignored.
                if (e1 != null) {
                    kick(new FlingDetector(e1, e2, velocityX, velocityY, ball));
                }
                return true;
            }
        });
    }

    @Override
    public synchronized void onSurfaceChanged(int width, int height) {
        super.onSurfaceChanged(width, height);
        // Rebuilds every sized element for the new surface, and through resetShot it also drops
        // any shot in progress.
        config = new ObjectBallConfig(context, width, height, 0);
        resetShot();
        listener.onReadyToPlay();
    }

    private void resetShot() {
        // The engine moves a clone, so config.ball stays an untouched template whose width update
        // reads as the full ball size.
        ball = config.ball.clone();
        goalkeeperGenerator = new DataGoalkeeperGenerator(config.goalkeeper, config.goalKeeperMoveArea);
        targetGenerator = new DataTargetGenerator(config.target, config.targetMoveArea);
        long now = System.currentTimeMillis();
        targetGenerator.addFadeInEffect(now, now + GameConfigs.RING_EFFECT_DURATION);
        defenseObj = null;
        defenseGenerator = null;
        shot = null;
        collision = null;
    }

    /** The drawn result of the next shot: [won], or the defender that stops it ([message], a HIT_ code). */
    public synchronized void onBetResult(boolean won, int message) {
        this.won = won;
        this.loseReason = message;
        armed = true;
    }

    public void onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
    }

    private synchronized void kick(FlingDetector fling) {
        // Ignores a fling with no armed result, one made during a shot, one made before the
        // surface is sized, and one that FlingDetector rejects.
        if (!armed || shot != null || config == null || !fling.canFling()) {
            return;
        }
        armed = false;
        float velocity = Utils.convertGestureVelocityYToVelocity(fling.getVelocityY(), config.minVelocity, config.maxVelocity);
        startX = ball.centerX();
        startY = ball.centerY();
        // The rise is a fraction of the ball's distance from the top, and the end is clamped to
        // the fling band; e.g. startY 800 with a scale of 0.5 gives endY 400 before clamping.
        float rise = Utils.getDistanceScale(velocity, startY) * startY;
        endY = Math.min(Math.max(startY - rise, config.flingMinY), config.flingMaxY);
        double radians = Math.toRadians(fling.getAngle());
        // The sideways move is the angle's cotangent times the rise: at 90 degrees endX equals
        // startX, and at 45 degrees it shifts by the whole rise, e.g. 400 px up gives startX minus
        // 400.
        endX = startX - (float) (Math.cos(radians) / Math.sin(radians)) * (startY - endY);

        long now = System.currentTimeMillis();
        // A won shot, and any losing code other than UFO or lightning, gets no defender.
        String defense = won ? "none" : loseReason == HIT_UFO ? "ufo" : loseReason == HIT_LIGHTNING ? "lightning" : "none";
        shot = new GameParameters(defense, now, now + GameConfigs.BALL_DURATION_FLING,
                now + GameConfigs.BALL_DURATION_FLING + GameConfigs.BALL_DURATION_DROP);
        ObjectBallDefenseObjectData defenseData = config.createDefenseObjectData(context, context.getResources(), shot,
                new DataBall(endX, endY, config.ballCollisionSize), null, viewWidth);
        defenseObj = defenseData.getDefenseObj();
        defenseGenerator = defenseData.getDataDefenseObjGenerator();
        goalkeeperGenerator.generateCurve(shot);
        targetGenerator.generateCurve(shot);
        if (GameConfigs.getInstance().getSoundEffect() != null) {
            GameConfigs.getInstance().getSoundEffect().playBallKicked();
        }
        listener.onBallKicked();
    }

    /** What the flying ball meets at its end point. */
    private int resolveCollision() {
        // This is checked before the win flag, so a flick that ends outside the frame misses even
        // when the result is a win.
        if (endX < config.frameEdge.left() || endX > config.frameEdge.right() || endY < config.frameEdge.top()) {
            return HIT_NOTHING;
        }
        if (Utils.isCollisionRectangleCircle(config.frameEdge, ball).isCollision()) {
            return HIT_FRAME_EDGE;
        }
        if (won) {
            return HIT_TARGET_CENTER;
        }
        // E.g. a lost bet whose message is HIT_FRAME_EDGE, landing inside the frame without
        // touching it, still returns HIT_GOALKEEPER.
        return loseReason == HIT_UFO || loseReason == HIT_LIGHTNING ? loseReason : HIT_GOALKEEPER;
    }

    public synchronized void update() {
        if (config == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // Freezes the keeper's generator on each frame once the result is a keeper hit.
        if (shot != null && collision != null && collision.getCollisionResult() == HIT_GOALKEEPER) {
            goalkeeperGenerator.freeze();
        }
        DataGoalkeeper keeper = goalkeeperGenerator.getData(now);
        config.goalkeeper.setCenter(keeper.centerX(), config.goalkeeper.centerY());
        config.goalkeeper.moveToFrame(keeper.getBmpIndex());
        DataTarget target = targetGenerator.getData(now);
        config.target.setCenter(target.getCenterX(), target.getCenterY());
        config.target.setAlphaProportion(target.getAlphaProportion());
        config.target.setRotateDegrees(target.getRotateDegrees());
        config.target.setRollingXDegrees(target.getRollingDegrees());
        config.target.setScale(target.getScale());
        if (defenseGenerator != null) {
            DataDefenseObj defense = defenseGenerator.getData(now);
            defenseObj.setCenter(defense.getCenterX(), defense.getCenterY());
            defenseObj.setAlphaProportion(defense.getAlphaProportion());
            defenseObj.setRollingYDegrees(defense.getRollingYDegrees());
        }
        if (shot == null) {
            return;
        }
        float size = config.ball.width();
        if (now < shot.getTimestampFlingEnd()) {
            float t = (now - shot.getTimestampFlingStart()) / (float) GameConfigs.BALL_DURATION_FLING;
            // The ball shrinks linearly to half size; for a 100 px ball, t 0.5 gives 75 px, with
            // half-extents of 37.5.
            float s = size * (1f - 0.5f * t);
            ball.setCenter(startX + (endX - startX) * t, startY + (endY - startY) * t, s * 0.5f, s * 0.5f);
            ball.moveToNextFrame();
            return;
        }
        if (collision == null) {
            // Snaps the ball to its end point at the half size the flight ended with, so
            // resolveCollision tests it there.
            ball.setCenter(endX, endY, size * 0.25f, size * 0.25f);
            collision = new ObjectBallCollisionData(resolveCollision());
            int result = collision.getCollisionResult();
            if (collision.isHitTarget()) {
                targetGenerator.addExplosionEffect(now, now + GameConfigs.RING_EFFECT_DURATION);
            } else if (result == HIT_GOALKEEPER) {
                config.goalkeeper.setCenter(endX, config.goalkeeper.centerY());
            }
            if (GameConfigs.getInstance().getSoundEffect() != null) {
                GameConfigs.getInstance().getSoundEffect().playHitSound(result);
            }
            if (GameConfigs.getInstance().getVibrationEffect() != null) {
                GameConfigs.getInstance().getVibrationEffect().vibrate(result);
            }
            listener.onCollisionResult(result);
        }
        if (now < shot.getTimestampDropEnd()) {
            float t = (now - shot.getTimestampFlingEnd()) / (float) GameConfigs.BALL_DURATION_DROP;
            // Falls from the end point toward config.dropMaxY; only when the target is hit does it
            // fade, reaching alpha 0 at drop end.
            ball.setCenter(endX, endY + (config.dropMaxY - endY) * t);
            ball.setAlphaProportion(collision.isHitTarget() ? 1f - t : 1f);
            return;
        }
        // Read before resetShot clears collision; the reset comes before onFinish, so the listener
        // finds an idle engine.
        boolean survived = collision.isHitTarget();
        resetShot();
        listener.onFinish(survived);
    }

    @Override
    public void onDraw() {
        if (config == null) {
            return;
        }
        draw(config.frameEdgeBg, config.frameNet, config.target, config.goalkeeper, config.frameEdge, defenseObj, ball);
    }
}
