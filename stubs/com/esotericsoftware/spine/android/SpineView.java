/* Stand-in for the Spine Android runtime (com.esotericsoftware.spine.android; served by no registry): a renderer
 * stand-in. It loads the skeleton it is given (JSON: bones, slots, skins, animations; the atlas is only read), hands
 * it to the controller, moves the animation state on every frame, and draws a placeholder (a frame with the
 * skeleton's and the current animation's names) instead of the skeleton's images. */
package com.esotericsoftware.spine.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.SkeletonData;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class SpineView extends View {
    private final SpineController controller;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BoundsProvider boundsProvider;
    private long lastFrame;

    public SpineView(Context context, SpineController controller) {
        super(context);
        this.controller = controller;
        paint.setColor(Color.argb(160, 255, 255, 255));
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(24);
    }

    public static SpineView loadFromFile(File atlasFile, File skeletonFile, Context context, SpineController controller) {
        try {
            return load(skeletonFile.getName(), Files.readAllBytes(skeletonFile.toPath()), context, controller);
        } catch (IOException e) {
            throw new IllegalStateException("Could not load skeleton " + skeletonFile + " (atlas " + atlasFile + ")", e);
        }
    }

    public static SpineView loadFromAssets(String atlasFileName, String skeletonFileName, Context context, SpineController controller) {
        try (InputStream in = context.getAssets().open(skeletonFileName)) {
            return load(skeletonFileName, in.readAllBytes(), context, controller);
        } catch (IOException e) {
            throw new IllegalStateException("Could not load skeleton asset " + skeletonFileName + " (atlas " + atlasFileName + ")", e);
        }
    }

    private static SpineView load(String name, byte[] skeleton, Context context, SpineController controller) {
        SpineView view = new SpineView(context, controller);
        controller.init(SkeletonData.read(name, skeleton));
        return view;
    }

    public SpineController getController() { return controller; }

    public BoundsProvider getBoundsProvider() { return boundsProvider; }

    public void setBoundsProvider(BoundsProvider boundsProvider) { this.boundsProvider = boundsProvider; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.nanoTime();
        float delta = lastFrame == 0 ? 0 : (now - lastFrame) / 1e9f;
        lastFrame = now;
        controller.frame(delta, canvas);
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
        if (controller.isInitialized()) {
            AnimationState.TrackEntry current = controller.getAnimationState().getCurrent(0);
            canvas.drawText(controller.getSkeletonData().getName() + (current == null ? "" : " : " + current), 8, 30, paint);
        }
        if (controller.isPlaying() && isAttachedToWindow()) postInvalidateOnAnimation();
    }
}
