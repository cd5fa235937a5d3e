/*
 * Draws the scratch card's cover children, then erases along the recorded scratch path so whatever
 * lies beneath shows through. ScratchoffController adds touch segments through addScratchLine and
 * wipes them with clearScratch, and both calls invalidate so that dispatchDraw redraws the cover
 * minus the path.
 */
package com.elreria.scratchoff;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The cover of a scratch card: draws its children, less what has been scratched away; its controller takes the
 * touches.
 */
public class ScratchableLayout extends FrameLayout {

    private final ScratchoffController scratchoffController = new ScratchoffController(this);
    private final Path scratchedPath = new Path();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScratchableLayout(Context context) {
        this(context, null);
    }

    public ScratchableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        clearPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setStrokeJoin(Paint.Join.ROUND);
        // CLEAR mode makes every pixel under the stroke fully transparent instead of painting a
        // colour on it.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public ScratchoffController getScratchoffController() {
        return scratchoffController;
    }

    void addScratchLine(float x0, float y0, float x1, float y1, int radiusPx) {
        // The whole path shares one width, so a changed radius also restyles strokes already
        // recorded. For example, radius 30 gives a 60 px stroke.
        clearPaint.setStrokeWidth(radiusPx * 2f);
        scratchedPath.moveTo(x0, y0);
        scratchedPath.lineTo(x1, y1);
        invalidate();
    }

    void clearScratch() {
        scratchedPath.reset();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children and the erasing stroke go into an offscreen layer, so CLEAR punches holes
        // only in that layer and not in what the parent drew below. restoreToCount then composites
        // the layer back.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        canvas.drawPath(scratchedPath, clearPaint);
        canvas.restoreToCount(layer);
    }
}
