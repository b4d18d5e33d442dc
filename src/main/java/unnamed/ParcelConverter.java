/*
 * Creates one ConverterResult lazily on the first get and returns that same instance on every
 * later call. The method is synchronized, so two threads making the first call at once cannot
 * create two instances.
 */
package unnamed;

import ads2.ConverterResult;

/**
 * Holds the app's one attribution holder.
 */
public class ParcelConverter {
    private static ConverterResult result;

    /** The one holder, made on first use. */
    public static synchronized ConverterResult get() {
        if (result == null) {
            result = new ConverterResult();
        }
        return result;
    }
}
