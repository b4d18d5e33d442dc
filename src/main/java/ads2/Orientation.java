package ads2;

import java.util.Locale;

/**
 * Orientation values, printed in lower case.
 */
enum Orientation {
    PORTRAIT, LANDSCAPE, NONE;

    @Override
    public final String toString() {
        // Locale.US keeps the output fixed under any default locale, so LANDSCAPE always gives
        // "landscape".
        return name().toLowerCase(Locale.US);
    }
}
