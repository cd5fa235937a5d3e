package decoration;

/** Builds a DividerSpec side by side; sides not set draw nothing. */
public class DividerBuilder {
    private DividerSpec.SideLine left;
    private DividerSpec.SideLine top;
    private DividerSpec.SideLine right;
    private DividerSpec.SideLine bottom;

    public DividerBuilder setLeftSideLine(boolean visible, int color, float widthPx, float startPaddingPx, float endPaddingPx) {
        left = new DividerSpec.SideLine(visible, color, widthPx, startPaddingPx, endPaddingPx);
        return this;
    }

    public DividerBuilder setTopSideLine(boolean visible, int color, float widthPx, float startPaddingPx, float endPaddingPx) {
        top = new DividerSpec.SideLine(visible, color, widthPx, startPaddingPx, endPaddingPx);
        return this;
    }

    public DividerBuilder setRightSideLine(boolean visible, int color, float widthPx, float startPaddingPx, float endPaddingPx) {
        right = new DividerSpec.SideLine(visible, color, widthPx, startPaddingPx, endPaddingPx);
        return this;
    }

    public DividerBuilder setBottomSideLine(boolean visible, int color, float widthPx, float startPaddingPx, float endPaddingPx) {
        bottom = new DividerSpec.SideLine(visible, color, widthPx, startPaddingPx, endPaddingPx);
        return this;
    }

    public DividerSpec create() {
        return new DividerSpec(left, top, right, bottom);
    }
}
