package decoration;

/** The lines drawn on the sides of one list item: colour, width in px, start and end padding in px per side. */
public class DividerSpec {
    final SideLine left;
    final SideLine top;
    final SideLine right;
    final SideLine bottom;

    DividerSpec(SideLine left, SideLine top, SideLine right, SideLine bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    static final class SideLine {
        final boolean visible;
        final int color;
        final float widthPx;
        final float startPaddingPx;
        final float endPaddingPx;

        SideLine(boolean visible, int color, float widthPx, float startPaddingPx, float endPaddingPx) {
            this.visible = visible;
            this.color = color;
            this.widthPx = widthPx;
            this.startPaddingPx = startPaddingPx;
            this.endPaddingPx = endPaddingPx;
        }
    }
}
