/* Stand-in for BasePopup (razerdp.basepopup, served by no registry): a popup over android.widget.PopupWindow with a
 * content view, a width and height cap, show and dismiss listeners and animations, shown at an anchor with a gravity. */
package razerdp.basepopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    public enum GravityMode { RELATIVE_TO_ANCHOR, ALIGN_TO_ANCHOR_SIDE }

    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public abstract void onDismiss();
    }

    public interface OnPopupWindowShowListener {
        void onShowing();
    }

    private final Context context;
    private final PopupWindow window;
    private View contentView;
    private int maxHeight;
    private int gravity;
    private OnPopupWindowShowListener showListener;

    public BasePopupWindow(Context context) {
        this.context = context;
        this.window = new PopupWindow(context);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
    }

    public Context getContext() { return context; }

    public View getContentView() { return contentView; }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public void setContentView(View view) {
        contentView = view;
        window.setContentView(view);
    }

    public BasePopupWindow setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public BasePopupWindow setWidth(int width) {
        window.setWidth(width);
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    public BasePopupWindow setOverlayStatusbar(boolean overlay) {
        window.setClippingEnabled(!overlay);
        return this;
    }

    public BasePopupWindow setOverlayNavigationBar(boolean overlay) {
        return this;
    }

    public BasePopupWindow setOnPopupWindowShowListener(OnPopupWindowShowListener listener) {
        showListener = listener;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        window.setOnDismissListener(listener);
        return this;
    }

    public BasePopupWindow setPopupGravity(GravityMode mode, int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Shows the popup at the anchor, with the gravity given, no taller than the cap. */
    public void showPopupWindow(View anchor) {
        if (maxHeight > 0 && contentView != null) {
            contentView.measure(View.MeasureSpec.makeMeasureSpec(anchor.getRootView().getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (contentView.getMeasuredHeight() > maxHeight) window.setHeight(maxHeight);
        }
        if (showListener != null) showListener.onShowing();
        window.showAsDropDown(anchor, 0, 0, gravity);
        Animation show = onCreateShowAnimation();
        if (show != null && contentView != null) contentView.startAnimation(show);
    }

    /** The animation the content runs when shown; none unless a subclass gives one. */
    protected Animation onCreateShowAnimation() { return null; }

    /** The animation the content runs before the popup closes; none unless a subclass gives one. */
    protected Animation onCreateDismissAnimation() { return null; }

    public boolean isShowing() { return window.isShowing(); }

    /** Closes the popup, after the dismiss animation where a subclass gives one. */
    public void dismiss() {
        Animation hide = onCreateDismissAnimation();
        if (hide == null || contentView == null || !window.isShowing()) {
            window.dismiss();
            return;
        }
        hide.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation a) {}
            @Override public void onAnimationEnd(Animation a) { window.dismiss(); }
            @Override public void onAnimationRepeat(Animation a) {}
        });
        contentView.startAnimation(hide);
    }
}
