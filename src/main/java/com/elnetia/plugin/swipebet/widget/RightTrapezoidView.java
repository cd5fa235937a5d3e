/*
 * Draws a filled trapezoid whose left side slants from the bottom-left corner up to x=80 and whose
 * right side is square, from a 200-by-80 path that PathShape scales to the bounds set on resize.
 * It stays transparent until setColor paints it.
 */
package com.elnetia.plugin.swipebet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.View;

public class RightTrapezoidView extends View {
    private ShapeDrawable shape;
    public RightTrapezoidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Path path = new Path();
        path.moveTo(80,0);
        path.lineTo(200,0);
        path.lineTo(200,80);
        path.lineTo(0,80);
        path.lineTo(80,0);
        shape = new ShapeDrawable(new PathShape(path,200,80));
        shape.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        shape.getPaint().setStrokeWidth(1);
        shape.getPaint().setColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        shape.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Height follows width at 80/200 so the shape is not stretched, and the shape is anchored
        // to the bottom. Integer math applies: w=250 gives 100, and w=199 gives 79.
        int shapeH = w * 80 / 200;
        shape.setBounds(0,h - shapeH,w,h);
    }

    public void setColor(int color){
        shape.getPaint().setColor(color);
        invalidate();
    }
}
