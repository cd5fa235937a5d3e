/*
 * Draws a filled trapezoid, square on the left and slanted on the right, from a 200-by-80 path
 * that PathShape scales to the bounds set on resize. It stays transparent until setColor gives the
 * paint a color and redraws.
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

public class LeftTrapezoidView extends View {
    private ShapeDrawable shape;
    public LeftTrapezoidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Path path = new Path();
        path.moveTo(0,0);
        path.lineTo(200,0);
        path.lineTo(120,80);
        path.lineTo(0,80);
        path.lineTo(0,0);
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
        // Keeps the 200:80 ratio of the path and pins the shape to the bottom edge. For example,
        // w=300 gives shapeH=120 and bounds from h-120 to h.
        int shapeH = w * 80 / 200;
        shape.setBounds(0,h - shapeH,w,h);
    }

    public void setColor(int color){
        shape.getPaint().setColor(color);
        invalidate();
    }

}
