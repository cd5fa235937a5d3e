package popup;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/** A PopupWindow whose showing does not throw when the window of its anchor is already gone (a closing screen). */
public class SafePopupWindow extends PopupWindow {

    public SafePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        try {
            super.showAsDropDown(anchor);
        } catch (WindowManager.BadTokenException e) {
            ky.Logger.tag("SafePopupWindow").warn(e);
        }
    }
}
