/* Stand-in for the Spine Android runtime (com.esotericsoftware.spine.android; served by no registry): the skeleton and
 * animation state of a SpineView, handed to onInitialized once the view has loaded them. */
package com.esotericsoftware.spine.android;

import android.graphics.Canvas;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import java.util.List;

public class SpineController {
    public interface OnInitialized {
        void execute(SpineController controller);
    }

    public interface OnAfterPaint {
        void execute(SpineController controller, Canvas canvas, List<Object> commands);
    }

    private final OnInitialized onInitialized;
    private OnAfterPaint onAfterPaint;
    private Skeleton skeleton;
    private AnimationState animationState;
    private boolean playing = true;

    public SpineController(OnInitialized onInitialized) {
        this.onInitialized = onInitialized;
    }

    void init(SkeletonData data) {
        skeleton = new Skeleton(data);
        animationState = new AnimationState(data);
        if (onInitialized != null) onInitialized.execute(this);
    }

    public boolean isInitialized() { return skeleton != null; }

    /** The skeleton (an error before the view has loaded it, as in the Spine runtime). */
    public Skeleton getSkeleton() {
        if (skeleton == null) throw new IllegalStateException("Controller is not initialized yet.");
        return skeleton;
    }

    public AnimationState getAnimationState() {
        if (animationState == null) throw new IllegalStateException("Controller is not initialized yet.");
        return animationState;
    }

    public SkeletonData getSkeletonData() { return getSkeleton().getData(); }

    public void setOnAfterPaint(OnAfterPaint onAfterPaint) { this.onAfterPaint = onAfterPaint; }

    public void pause() { playing = false; }
    public void resume() { playing = true; }
    public boolean isPlaying() { return playing; }

    void frame(float delta, Canvas canvas) {
        if (skeleton == null) return;
        if (playing) animationState.update(delta);
        skeleton.updateWorldTransform(Skeleton.Physics.update);
        if (onAfterPaint != null) onAfterPaint.execute(this, canvas, java.util.Collections.emptyList());
    }
}
