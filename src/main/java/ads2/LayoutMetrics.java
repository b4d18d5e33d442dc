package ads2;

/**
 * Holder of edge coordinates, a width and a visibility flag.
 */
public final class LayoutMetrics {

    private int left;

    private int top;

    public final int width;

    private int right;

    private int bottom;

    private boolean visible;

    /**
     * Parameters named top and left are stored in left and top respectively, so callers must pass
     * them in that order.
     */
    public LayoutMetrics(
            int top,
            int left,
            int width,
            int right,
            int bottom,
            boolean visible
    ) {
        this.left = top;
        this.top = left;
        this.width = width;
        this.right = right;
        this.bottom = bottom;
        this.visible = visible;
    }

    /** The side margin of a game panel: 2.5% of the screen width. */
    public static int horizontalMargin(int screenWidth, int screenHeight) {
        return (int) (screenWidth * 0.025f);
    }

    public static int getMargin(int screenWidth, int screenHeight) {
        return horizontalMargin(screenWidth, screenHeight);
    }

    /** A question card is two thirds as high as it is wide. */
    public static int getCardHeight(int cardWidth) {
        return (int) (cardWidth * 0.6666667f);
    }
}
