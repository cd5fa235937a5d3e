/*
 * Hosts the game on a SurfaceView and runs its loop on a separate thread. When the surface is
 * created, run() starts; while the view is visible it draws a frame and then advances the engine
 * about every 30 ms. Nothing is drawn or updated until surfaceChanged has given the size to
 * GameConfigs and to every renderer and then set surfaceReady. Engine and score-board events are
 * forwarded to the one GameEventListener, touches go to the score board and then the engine, and
 * surfaceDestroyed clears running so the loop ends after its current pass.
 */
package com.velravio.aldaza.surfaceview;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.velravio.aldaza.utill.GameConfigs;

public class GameSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    public interface GameEventListener {
        void onGameReady();
        void onGameStart();
        void onGameFinish(boolean survived);
        void onGameCollision(int loseReason);
        void onSurfaceChanged();
        void onGameLeaderBoardIconClicked();
    }

    private SurfaceHolder surfaceHolder;
    private Camera camera;

    private boolean running = false;
    private ObjectStadium backgroundRenderer;
    private ObjectLand foregroundRenderer;
    private ObjectStatusBar scoreBoard;
    private GameEngine gameEngine;
    private MyPaints drawContext;
    private GameEventListener listener;
    /**
     * The first surfaceChanged sets this. Until then update and draw return early, so no renderer
     * runs before it knows the surface size.
     */
    private boolean surfaceReady;

    public GameSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        drawContext = new MyPaints();

        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);

        camera = new Camera();

        backgroundRenderer = new ObjectStadium(context);
        foregroundRenderer = new ObjectLand(context);
        scoreBoard = new ObjectStatusBar(context, new ObjectStatusBar.EventListener() {
            @Override
            public void onLeaderBoardIconClick() {
                if (listener != null) {
                    listener.onGameLeaderBoardIconClicked();
                }
            }
        });
        // Engine events are renamed for the view's listener: onReadyToPlay becomes onGameReady and
        // onBallKicked becomes onGameStart, while the finish and collision results pass through
        // unchanged. listener is read when each event fires, so setListener can be called after
        // construction.
        gameEngine = new GameEngine(context, new GameEngine.GameEngineListener() {
            @Override
            public void onReadyToPlay() {
                if (listener != null) {
                    listener.onGameReady();
                }
            }

            @Override
            public void onBallKicked() {
                if (listener != null) {
                    listener.onGameStart();
                }
            }

            @Override
            public void onFinish(boolean survived) {
                if (listener != null) {
                    listener.onGameFinish(survived);
                }

            }

            @Override
            public void onCollisionResult(int loseReason) {
                if (listener != null) {
                    listener.onGameCollision(loseReason);
                }
            }
        });

        setFocusable(true);
    }

    private void update() {
        if (!surfaceReady) {
            return;
        }

        gameEngine.update();
    }

    private void draw() {
        if (!surfaceReady) {
            return;
        }

        // surfaceDestroyed takes the same lock, so it waits for a frame that is being drawn
        synchronized (this) {

            Canvas canvas = null;

            try {
                // lockHardwareCanvas is available from API 26 (O) and gives a hardware-accelerated
                // canvas. Older versions use the software lockCanvas.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    canvas = surfaceHolder.lockHardwareCanvas();
                } else {
                    canvas = surfaceHolder.lockCanvas();
                }

                // A null canvas means the surface cannot be drawn on now, so this frame is skipped
                // and finally posts nothing.
                if (canvas == null) {
                    return;
                }

                // Drawing goes back to front: each call paints over the earlier ones, so the
                // engine's drawing ends up on top.
                backgroundRenderer.draw(canvas, camera, drawContext);
                foregroundRenderer.draw(canvas, camera, drawContext);
                scoreBoard.draw(canvas, camera, drawContext);
                gameEngine.draw(canvas, camera, drawContext);
            } catch (Exception ex) {

            } finally {
                // This runs on every path once a canvas was locked, even after an exception, so
                // the surface is released each frame.
                if (canvas != null) {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    /**
     * Proxy method to GameEngine
     */
    public void onBetResult(boolean won, int message) {
        gameEngine.onBetResult(won, message);
    }

    /**
     * Proxy method to ScoreBoard
     */
    public void resetScoreBoard() {
        scoreBoard.hide();
    }

    /**
     * Proxy method to ScoreBoard
     */
    public void updateScore(int count, int speedTier, float boardX, float boardY, int zIndex) {
        scoreBoard.show(count, speedTier, boardX, boardY, zIndex);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both receive every event. Returning true claims the whole gesture, so the following move
        // and up events keep arriving here.
        scoreBoard.onTouchEvent(event);
        gameEngine.onTouchEvent(event);

        return true;
    }

    @Override
    public void run() {
        // Each pass aims for 30 ms: a pass that took 12 ms sleeps 18 ms more, while one that took
        // 40 ms starts the next pass at once. draw comes before update, so each frame shows the
        // state left by the previous update.
        while (running) {
            long startTime = System.currentTimeMillis();

            // While the view is not visible, the loop keeps its pace but skips both drawing and
            // updating.
            if (getVisibility() == View.VISIBLE) {
                draw();
                update();
            }

            int expectTime = 30;
            long duration = System.currentTimeMillis() - startTime;
            if (duration < expectTime) {
                try {
                    Thread.sleep(expectTime - duration);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // GameConfigs learns the new size before any renderer does. On the first change,
        // surfaceReady is set only after all four renderers have the size, so drawing starts only
        // then.
        GameConfigs.getInstance().onSurfaceChanged(width, height);

        backgroundRenderer.onSurfaceChanged(width, height);
        foregroundRenderer.onSurfaceChanged(width, height);
        scoreBoard.onSurfaceChanged(width, height);
        gameEngine.onSurfaceChanged(width, height);

        surfaceReady = true;

        if (listener != null) {
            listener.onSurfaceChanged();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Each created surface starts a new loop thread, which exits once surfaceDestroyed clears
        // running.
        running = true;
        new Thread(this).start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Taking the lock makes this wait for any frame being drawn to finish before the loop is
        // told to stop.
        synchronized (this) {
            running = false;
        }
    }

    public void setListener(GameEventListener listener) {
        this.listener = listener;
    }
}
