/* Stand-in for Android-SpinKit (com.github.ybq, served by no registry): an indeterminate ProgressBar that shows a
 * SpinKit sprite (DoubleBounce unless given another) in one colour. */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.DoubleBounce;

public class SpinKitView extends ProgressBar {
    private int color = 0xffffffff;
    private Sprite sprite;

    public SpinKitView(Context context) {
        this(context, null);
    }

    /**
     * This stub ignores the SpinKit style and colour XML attributes and starts with a white
     * DoubleBounce, while the library reads both from the layout.
     */
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        setIndeterminateDrawable(new DoubleBounce());
    }

    public void setIndeterminateDrawable(Sprite d) {
        super.setIndeterminateDrawable(d);
        sprite = d;
        if (sprite.getColor() != color) sprite.setColor(color);
        if (getVisibility() == VISIBLE) sprite.start();
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        if (d instanceof Sprite) setIndeterminateDrawable((Sprite) d);
        else super.setIndeterminateDrawable(d);
    }

    public Sprite getIndeterminateDrawable() {
        return sprite;
    }

    public void setColor(int color) {
        this.color = color;
        if (sprite != null) sprite.setColor(color);
        invalidate();
    }
}
