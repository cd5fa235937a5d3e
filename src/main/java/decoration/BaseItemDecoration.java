package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Draws the side lines getDivider gives for each item of a list, in the room it makes for them. */
public abstract class BaseItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseItemDecoration(Context context) {
    }

    /** The lines of the item at this adapter position, or null for none. */
    public abstract DividerSpec getDivider(int itemPosition);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        DividerSpec spec = getDivider(parent.getChildAdapterPosition(view));
        if (spec == null) return;
        outRect.set(width(spec.left), width(spec.top), width(spec.right), width(spec.bottom));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            DividerSpec spec = getDivider(parent.getChildAdapterPosition(child));
            if (spec == null) continue;
            float l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            line(c, spec.left, l - width(spec.left), t + pad(spec.left, true), l, b - pad(spec.left, false));
            line(c, spec.top, l + pad(spec.top, true), t - width(spec.top), r - pad(spec.top, false), t);
            line(c, spec.right, r, t + pad(spec.right, true), r + width(spec.right), b - pad(spec.right, false));
            line(c, spec.bottom, l + pad(spec.bottom, true), b, r - pad(spec.bottom, false), b + width(spec.bottom));
        }
    }

    private void line(Canvas c, DividerSpec.SideLine side, float l, float t, float r, float b) {
        if (side == null || !side.visible) return;
        paint.setColor(side.color);
        c.drawRect(l, t, r, b, paint);
    }

    private static int width(DividerSpec.SideLine side) {
        return side == null || !side.visible ? 0 : (int) side.widthPx;
    }

    private static float pad(DividerSpec.SideLine side, boolean start) {
        return side == null ? 0 : start ? side.startPaddingPx : side.endPaddingPx;
    }
}
