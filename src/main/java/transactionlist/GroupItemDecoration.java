/*
 * Draws group headers over a RecyclerView in two passes. getItemOffsets leaves a gap of
 * groupHeight above each row that starts a group, and onDrawOver paints a header into that gap
 * after the rows are drawn. A row starts a group when it has a name and is either the first row or
 * has a different name from the row before. In sticky mode the first visible child's group header
 * stays pinned at the top, and the next group pushes it up. The Builder sets every field before
 * build returns the decoration.
 */
package transactionlist;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a header above the first row of each group of a list (the group names come from a
 * {@link GroupListener}); when sticky, the header of the topmost row's group stays at the top and
 * the next group's header pushes it up.
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration {

    private final GroupListener listener;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both the gap above a group's first row and the header's height. It is zero by default, which
     * leaves no gap and draws empty headers.
     */
    private int groupHeight;
    private int textStart;
    private boolean sticky;

    private GroupItemDecoration(GroupListener listener) {
        this.listener = listener;
    }

    /**
     * Rows with a null name never start a group and get no header. For example, names A, A, B
     * start groups at positions 0 and 2.
     */
    private boolean isGroupStart(int position) {
        String name = listener.getGroupName(position);
        if (name == null) {
            return false;
        }
        return position == 0 || !TextUtils.equals(name, listener.getGroupName(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view without an adapter position, such as one being removed, gets no gap.
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isGroupStart(position)) {
            outRect.top = groupHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String name = listener.getGroupName(position);
            if (name == null) {
                continue;
            }
            // The first visible child gets a header even when it does not start a group, so the
            // top always names the current group.
            if (i == 0 && sticky) {
                // The header's bottom is pinned at groupHeight from the top, or sits lower while
                // the child itself is lower, as a group's first row is while its gap still shows.
                int bottom = Math.max(groupHeight, child.getTop());
                // the next group's header pushes this one up
                if (position + 1 < state.getItemCount() && isGroupStart(position + 1)) {
                    // For example, with groupHeight 40 and a child whose bottom is at 25, the
                    // header's bottom moves to 25, so it slides up by 15 as the next group's row
                    // arrives.
                    bottom = Math.min(bottom, child.getBottom());
                }
                drawHeader(c, name, left, right, bottom);
            } else if (isGroupStart(position)) {
                // Any other row draws a header only when it starts a group, into the gap that
                // getItemOffsets left above it.
                drawHeader(c, name, left, right, child.getTop());
            }
        }
    }

    private void drawHeader(Canvas c, String name, int left, int right, int bottom) {
        c.drawRect(left, bottom - groupHeight, right, bottom, background);
        Paint.FontMetrics fm = text.getFontMetrics();
        // Centres the text vertically. Ascent is negative, so subtracting half of ascent plus
        // descent moves the baseline down from the header's middle.
        float baseline = bottom - groupHeight / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(name, left + textStart, baseline, text);
    }

    /** Builds a decoration: {@code Builder.init(listener).setGroupHeight(h)...build()}. */
    public static class Builder {
        /**
         * Each setter writes straight into this one decoration, and build returns the same
         * instance, so setters called after build still change it.
         */
        private final GroupItemDecoration decoration;

        private Builder(GroupListener listener) {
            decoration = new GroupItemDecoration(listener);
        }

        public static Builder init(GroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupBackground(int color) {
            decoration.background.setColor(color);
            return this;
        }

        public Builder setGroupHeight(int height) {
            decoration.groupHeight = height;
            return this;
        }

        public Builder setGroupTextColor(int color) {
            decoration.text.setColor(color);
            return this;
        }

        public Builder setGroupTextSize(int size) {
            decoration.text.setTextSize(size);
            return this;
        }

        public Builder setTextStart(int start) {
            decoration.textStart = start;
            return this;
        }

        public Builder setSticky(boolean sticky) {
            decoration.sticky = sticky;
            return this;
        }

        public GroupItemDecoration build() {
            return decoration;
        }
    }
}
