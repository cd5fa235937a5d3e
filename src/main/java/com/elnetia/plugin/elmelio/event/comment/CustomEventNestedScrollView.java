/*
 * A scroll container that takes vertical scroll from a nested RecyclerView or WebView child before
 * the child sees it. Scrolling continues to the container until it reaches its bottom, and scroll
 * returns to it once the child is back at its top.
 */
package com.elnetia.plugin.elmelio.event.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomEventNestedScrollView extends NestedScrollView {
    public CustomEventNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static boolean isAtBottom(NestedScrollView v) {
        return !v.canScrollVertically(1);
    }

    private static boolean isAtTop(RecyclerView v) {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) v.getLayoutManager());
        // Counts as top only when item 0 is the first visible item and its top edge sits flush at
        // 0.
        return layoutManager.findFirstVisibleItemPosition() == 0 && layoutManager.findViewByPosition(0).getTop() == 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (target instanceof RecyclerView) {
            final RecyclerView rv = (RecyclerView) target;
            // A positive dy means content moves up. The container absorbs it until it can no
            // longer scroll down, and it absorbs a negative dy only when the list is already at
            // its top.
            if ((dy < 0 && isAtTop(rv)) ||
                    (dy > 0 && !isAtBottom(CustomEventNestedScrollView.this))) {
                scrollBy(0, dy);
                consumed[1] = dy;
                // The upward case returns without calling super; the downward case still passes
                // through to super.
                if (dy > 0) {
                    return;
                }
            }
        } else if (target instanceof WebView) {
            final WebView wv = (WebView) target;
            if ((dy < 0 && wv.getScrollY() <= 0) ||
                    (dy > 0 && target.getScrollY() < target.getMeasuredHeight())) {
                scrollBy(0, dy);
                consumed[1] = dy;
            }
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }
}
