/* Stand-in for the BlurView library (eightbitlab.com.blurview, served by no registry): a plain FrameLayout that
 * holds its children without blurring what lies behind it. */
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
