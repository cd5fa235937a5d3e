/*
 * Abstract base for scene objects drawn onto a shared Canvas. The final draw(Canvas, Camera,
 * MyPaints) stores the canvas, camera and paints in fields and then calls the subclass's onDraw,
 * which hands elements back to draw(Element...). That method picks a private routine by element
 * type and passes it the matching paint from MyPaints. The element overloads therefore work only
 * inside an onDraw started by the final draw, because canvas and camera are set there.
 * onSurfaceChanged records the view size for subclasses to use.
 */
package com.velravio.aldaza.surfaceview;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.List;

abstract class ObjectBase {
    private Camera camera;
    private Canvas canvas;
    MyPaints myPaints;

    int viewWidth;
    int viewHeight;

    /**
     * Builds one matrix for the bitmap. The camera tilt comes first, if any. The pre-steps then
     * centre the bitmap on the origin and scale its pixel size to the element's size, so the tilt
     * pivots on the image centre. The post-steps move it back to the element's position and then
     * rotate and scale about the element's centre. For example, an alpha proportion of 0.5 gives a
     * paint alpha of 127.
     */
    private void drawElementBmp(Canvas canvas, Camera camera, ElementBmp bmp, Paint paint) {
        if (null == bmp.getBitmap() || bmp.getAlphaProportion() == 0) return;
        //透明度
        paint.setAlpha((int) (255 * bmp.getAlphaProportion()));
        Matrix matrix = new Matrix();
        //x轴、y轴
        if (bmp.getRollingXDegrees() != 0 || bmp.getRollingYDegrees() != 0) {
            // The camera is shared by every element, so its state is saved and restored around the
            // rotation and only the resulting matrix keeps the tilt.
            camera.save();
            camera.rotate(bmp.getRollingXDegrees(), bmp.getRollingYDegrees(), 0);
            camera.getMatrix(matrix);
            camera.restore();
        }
        //让图片的中心点在原点
        matrix.preTranslate(-(bmp.width() / 2f), -(bmp.height() / 2f));
        //在原点处缩放
        matrix.preScale(bmp.width() / bmp.getBitmap().getWidth(), bmp.height() / bmp.getBitmap().getHeight());
        //让图片的中心点移回去
        matrix.postTranslate(bmp.left() + (bmp.width() / 2f), bmp.top() + (bmp.height() / 2f));

        //旋转
        if (bmp.getRotateDegrees() != 0) {
            matrix.postRotate(bmp.getRotateDegrees(), bmp.centerX(), bmp.centerY());
        }
        //缩放
        if (bmp.getScaleX() != 1 || bmp.getScaleY() != 1) {
            matrix.postScale(bmp.getScaleX(), bmp.getScaleY(), bmp.centerX(), bmp.centerY());
        }
        // The save is taken before the camera is applied, so the restore also undoes the camera
        // transform for the elements drawn after this one.
        canvas.save();
        //若需要把Camera 应用到Canvas
        camera.applyToCanvas(canvas);
        //根据矩阵绘图
        canvas.drawBitmap(bmp.getBitmap(), matrix, paint);
        //恢复画布
        canvas.restore();
        // The paint comes from MyPaints and is reused for every bitmap, so the alpha is reset to
        // fully opaque after each draw.
        paint.setAlpha(255);
    }

    /**
     * 绘制圆环
     */
    private void drawElementRing(Canvas canvas, Camera camera, ElementRing ring, Paint paint) {
        // Draws a circle with a radius of half the element width at the element centre, and the
        // camera is not used.
        if (ring.getAlphaProportion() == 0) return;
        paint.setAlpha((int) (255f * ring.getAlphaProportion()));
        canvas.save();
        canvas.drawCircle(ring.centerX(), ring.centerY(), ring.width() * 0.5f, paint);
        canvas.restore();
        paint.setAlpha(255);
    }

    /**
     * Tilts the shadow oval about the X axis only. The translate pair moves the tilt pivot to the
     * shadow's centre.
     */
    private void drawElementShadow(Canvas canvas, Camera camera, ElementShadow shadow, Paint paint) {
        if (shadow.getAlphaProportion() == 0) return;
        paint.setAlpha((int) (255f * shadow.getAlphaProportion()));
        Matrix matrix = new Matrix();
        //x轴
        if (shadow.getRollingXDegrees() != 0) {
            camera.save();
            camera.rotateX(shadow.getRollingXDegrees());
            camera.getMatrix(matrix);
            camera.restore();
        }
        matrix.preTranslate(-shadow.centerX(), -shadow.centerY());
        matrix.postTranslate(shadow.centerX(), shadow.centerY());
        canvas.save();
        //根据矩阵绘图
        canvas.setMatrix(matrix);
        canvas.drawOval(shadow.getRectF(), paint);
        //恢复画布
        canvas.restore();
        paint.setAlpha(255);
    }

    public final void draw(Canvas canvas, Camera camera, MyPaints myPaints) {
        this.canvas = canvas;
        this.camera = camera;
        this.myPaints = myPaints;
        onDraw();
    }
    public void onSurfaceChanged(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    public abstract void onDraw();

    /**
     * A null list draws nothing, and otherwise the list is copied to an array for the varargs
     * overload.
     */
    public <T extends Element> void draw(List<T> list) {
        if (list == null) {
            return;
        }
        draw(list.toArray(new Element[0]));
    }

    /**
     * Null entries and element types that match none of the three checks are skipped without
     * drawing.
     */
    public void draw(Element... elements) {
        if (null == elements) return;
        for (Element element : elements) {
            if (null == element) continue;
            if (element instanceof ElementBmp) {
                drawElementBmp(canvas, camera, (ElementBmp) element, myPaints.getPaintElementBmp());
            } else if (element instanceof ElementShadow) {
                drawElementShadow(canvas, camera, (ElementShadow) element, myPaints.getPaintElementShadow());
            } else if (element instanceof ElementRing) {
                drawElementRing(canvas, camera, (ElementRing) element, myPaints.getPaintElementRing());
            }
        }
    }
}
