/*
 * Width and height pair that parses from a WIDTHxHEIGHT string and formats back to one.
 */
package ads2;

final class Size {
    int width;
    int height;

    private static int parseDimension(String source) {
        try {
            return Integer.parseInt(source);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Parses a "WIDTHxHEIGHT" string; missing or invalid parts become 0. */
    public Size(String dimensions) {
        int width = 0;
        int height = 0;
        if (dimensions != null) {
            // Splitting drops trailing empty parts, so "320x" yields one part and becomes 0x0,
            // while "x50" yields an empty width that parses to 0, giving 0x50.
            String[] parts = dimensions.split("x");
            if (parts != null && parts.length == 2) {
                // Negative values are clamped to 0, so "320x-5" becomes 320x0.
                width = Math.max(parseDimension(parts[0]), 0);
                height = Math.max(parseDimension(parts[1]), 0);
            }
        }
        this.width = width;
        this.height = height;
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }
}
