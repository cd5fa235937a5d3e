/*
 * Process-wide game settings. Static constants fix timings in milliseconds, sizes as fractions of
 * the screen, and fling angles. A lazily created singleton holds per-screen movement speeds and
 * the current sound and vibration effect objects. Those fields start unset, so call
 * onSurfaceChanged before reading the movement values and reloadTheme before reading the effects.
 */
package com.velravio.aldaza.utill;

import android.content.Context;

import com.velravio.aldaza.sound.SoundEffect;
import com.velravio.aldaza.sound.SoundEffectImpl;
import com.velravio.aldaza.storage.GameDataStorage;
import com.velravio.aldaza.vibration.VibrationEffect;
import com.velravio.aldaza.vibration.VibrationEffectImpl;

public class GameConfigs {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile GameConfigs instance;

    public static final int UPDATE_FREQUENCY = 30;  // 自动帧间隔时间
    /**
     * BALL_DURATION_DROP is a compile-time constant, so using it before its declaration still
     * reads 900; this resolves to min(400, 900) = 400.
     */
    public static final int RING_EFFECT_DURATION = Math.min(400, GameConfigs.BALL_DURATION_DROP);
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, which is one hour.
     */
    public static final long PRACTICE_DIALOG_REAL_MONEY_MODE_PERIOD = 60 * 60 * 1000L;
    public static final float STADIUM_PROPORTION_OF_SCREEN = 0.3F;
    public static final boolean EASY_MODE = true;
    public static final float EASY_MODE_TARGET_PROPORTION_OF_ORIGINAL_TARGET = 2.5F;
    public static final float FRAME_TOP_PROPORTION_OF_SCREEN = 0.15F;  // 龙门顶部位置
    public static final float FRAME_WIDTH_PROPORTION_OF_SCREEN = 0.9F;  // 龙门图片宽度
    public static final float FRAME_NET_SCALE_RATE = 0.95F;  // 球网的宽度
    public static final float BALL_BOTTOM_DISTANCE_DIP = 40F;  // 足球底部距离屏幕底部距离
    public static final float BALL_INIT_DIAMETER_PROPORTION_OF_SCREEN = 0.125F;  // 足球的初始大小
    public static final float BALL_DROP_DISTANCE_PROPORTION_OF_SCREEN = 0.025F;  // 足球掉落的距离
    /**
     * 1 * 30 * 10 = 300, tied to the frame interval so that changing UPDATE_FREQUENCY scales it.
     */
    public static final int BALL_DURATION_FLING = 1 * UPDATE_FREQUENCY * 10;  // 足球的射击时间(实际) 300
    public static final int BALL_DURATION_DROP = 30 * UPDATE_FREQUENCY;  // 足球掉落时间 900
    public static final float BALL_COLLISION_DIAMETER_PROPORTION_OF_SCREEN = 0.11F;  // 足球碰撞大小
    public static final float GOALKEEPER_BOTTOM_PROPORTION_OF_SCREEN = 0.025F;  // 守门员底部距离龙门底部的比例
    public static final float GOALKEEPER_HEIGHT_PROPORTION_OF_SCREEN = 0.2F;  // 守门员高度
    /**
     * 射门欧拉夹角范围
     */
    public static final float FLING_MINIMUM_ANGLE = 120 - 90;  // 30
    public static final float FLING_MAXIMUM_ANGLE = 150F;  // 150
    public static final float TARGET_DIAMETER_PROPORTION_OF_SCREEN = 0.14F;  // 靶心大小
    public static final float COIN_ROLLING_DEGREES_SLOW = 10F;  // 金币抖动幅度
    public static final float COIN_ROLLING_DEGREES_FAST = 25F;  // 金币抖动幅度
    public static final int COIN_DURATION = 700;  // 金币旋转时间
    public static final float UFO_WIDTH_PROPORTION_OF_SCREEN = 0.5F;  // UFO宽度
    public static final float LIGHTNING_WIDTH_PROPORTION_OF_SCREEN = 0.4F;  // 闪电宽度
    public static final float TARGET_ROLLING_DEGREES_SLOW = 10F;  // 移动状态的靶心摇摆幅度
    public static final float TARGET_ROLLING_DEGREES_FAST = 25F;  // 下落时靶心的摇摆幅度
    public static final float SHADOW_MAX_SCALE = 1.2F;  // 球影最大比例
    public static final float SHADOW_MIN_SCALE = 0.8F;  // 球影最小比例
    public static final float SHADOW_MAX_ALPHA_PROPORTION = 0.45F;  // 球影最高透明度
    public static final float SHADOW_MIN_ALPHA_PROPORTION = 0.25F;  // 球影最低透明度

    private SoundEffect soundEffect;
    private VibrationEffect vibrationEffect;
    private float targetMovement;
    private float goalkeeperMovement;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static GameConfigs getInstance() {
        if (instance == null) {
            synchronized (GameConfigs.class) {
                if (instance == null)
                    instance = new GameConfigs();
            }
        }

        return instance;
    }

    public float getGoalkeeperMovement() {
        return goalkeeperMovement;
    }

    public SoundEffect getSoundEffect() {
        return soundEffect;
    }

    public float getTargetMovement() {
        return targetMovement;
    }

    public VibrationEffect getVibrationEffect() {
        return vibrationEffect;
    }

    public void onSurfaceChanged(int width, int height) {
        // Only the width matters. For example, width 1080 gives targetMovement 0.135, and
        // goalkeeperMovement is 1.3 times that, 0.1755.
        targetMovement = width / 8000F;
        goalkeeperMovement = targetMovement * 1.3F;
    }

    /**
     * New effect objects are built from the stored toggles on every call, so a toggle change in
     * storage takes effect only after this runs again.
     */
    public void reloadTheme(Context context) {
        boolean soundToggle = GameDataStorage.getSoundToggle(context);
        soundEffect = new SoundEffectImpl(context, soundToggle);
        boolean vibrationToggle = GameDataStorage.getVibrationToggle(context);
        vibrationEffect = new VibrationEffectImpl(context, vibrationToggle);
    }
}
