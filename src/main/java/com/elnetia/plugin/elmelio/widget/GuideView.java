/*
 * Draws a dimmed overlay with transparent holes over a list of target views. setDate has to run
 * before drawing: it unions the targets' screen rectangles into highlightRect, creates a mask
 * bitmap of that union's size and fills it with the mask color. onDraw then clears each target's
 * rectangle in that bitmap, draws the bitmap at the union's position, and strokes a thick border
 * around the union in the same color so the rest of the screen is dimmed too. Being clickable, the
 * overlay consumes touches that reach it.
 */
package com.elnetia.plugin.elmelio.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

public class GuideView extends RelativeLayout {

    /**
     * 绘多个框体
     */
    private List<View> targetViews;
    private RectF highlightRect; // 会动态更新高亮的矩形区域
    private int maskColor = 0xb2000000; // 遮盖颜色
    /**
     * Subtracted from screen y in getViewRect; nothing in this class changes it from 0.
     */
    private int statusBarOffset = 0;

    private Paint paint;
    private PorterDuffXfermode clearMode;
    private Canvas maskCanvas;
    private Bitmap maskBitmap;
    /**
     * Set by setDate to the widest gap between the union and a screen edge, and used as the border
     * stroke width.
     */
    private float highlightPadding;

    public GuideView(Context context) {
        super(context);
        init();
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Grows the rectangle by half the padding on each side, so the stroke centred on this edge has
     * its inner half meeting the union and its outer half reaching past the farthest screen edge.
     * With left 100 and padding 300, the new left is -50 and the stroke spans about -200 to 100.
     */
    private RectF expandRect(RectF rect) {
        RectF newRect = new RectF();
        newRect.left = rect.left - highlightPadding / 2;
        newRect.top = rect.top - highlightPadding / 2;
        newRect.right = rect.right + highlightPadding / 2;
        newRect.bottom = rect.bottom + highlightPadding / 2;
        return newRect;
    }

    /**
     * 获取View的绝对坐标Rect
     */
    private RectF getViewRect(View view) {
        // A null view yields an empty rectangle at the origin, which union in setDate ignores.
        RectF rect = new RectF();
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            rect.left = location[0];
            rect.top = location[1] - statusBarOffset;
            rect.right = location[0] + view.getWidth();
            rect.bottom = location[1] - statusBarOffset + view.getHeight();
        }
        return rect;
    }

    private void init() {
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(maskColor);
        // A radius-10 inner blur softens the edges of whatever this paint draws, both the cleared
        // holes and the border.
        BlurMaskFilter blurFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.INNER);
        paint.setMaskFilter(blurFilter);
        highlightRect = new RectF();
        setClickable(true);
        // ViewGroups skip onDraw by default; this re-enables it.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //1 绘制背景并在指定位置打洞,要使用离屏的Canvas(maskCanvas)
        if(targetViews != null && targetViews.size() > 0) {
            // CLEAR wipes the mask bitmap's pixels under each rectangle, leaving transparent
            // holes.
            paint.setXfermode(clearMode);
            paint.setStyle(Paint.Style.FILL);
            for (View target: targetViews) {
                RectF rect = getViewRect(target);
                // Target rectangles are in screen coordinates, and the bitmap's origin sits at the
                // union's top-left, so they are shifted by that corner.
                rect.offset(-highlightRect.left, -highlightRect.top);
                maskCanvas.drawRect(rect, paint);
            }
        }
        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, highlightRect.left, highlightRect.top, null);
        }
        // Reset so the border below paints the mask color instead of clearing.
        paint.setXfermode(null);
        //2 绘制镂空区的边框
        paint.setStyle(Paint.Style.STROKE);
        // Slightly wider than the padding, so the stroke's inner edge overlaps the bitmap edge by
        // a fraction of a pixel.
        paint.setStrokeWidth(highlightPadding + 0.1f);
        canvas.drawRect(expandRect(highlightRect), paint);
    }

    /**
     * 设置需要高亮的区域
     * @param targetViews List of View who need highlight
     */
    public void setDate(List<View> targetViews) {
        // The list is kept, and onDraw measures each target again on every draw.
        this.targetViews = targetViews;
        if (targetViews != null && !targetViews.isEmpty()) {
            for (View target: this.targetViews) {
                // highlightRect is not cleared first, so a later call adds to the previous union.
                highlightRect.union(getViewRect(target));
            }
        }

        // stroke width large enough to cover the screen outside the highlighted area
        highlightPadding = Math.max(Math.max(highlightRect.left, highlightRect.top),
                Math.max(getContext().getResources().getDisplayMetrics().widthPixels - highlightRect.right,
                        getContext().getResources().getDisplayMetrics().heightPixels - highlightRect.bottom));

        // For a 1080x1920 screen and a union of 100,200 to 500,600, padding is max(100, 200, 580,
        // 1320) = 1320 and the bitmap is 400x400.
        if (highlightRect.width() > 0 && highlightRect.height() > 0) {
            maskBitmap = Bitmap.createBitmap((int) highlightRect.width(), (int) highlightRect.height(), Bitmap.Config.ARGB_8888);
        } else {
            // With no targets or an empty union, a 10x10 bitmap still gives maskCanvas something
            // to draw into; it is drawn at the union's top-left.
            maskBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }
        maskCanvas = new Canvas(maskBitmap);
        // The whole bitmap starts as mask color, and onDraw clears the holes into it.
        maskCanvas.drawColor(maskColor);
    }

}
