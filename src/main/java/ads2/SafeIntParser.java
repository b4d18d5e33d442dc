package ads2;

/**
 * Safe integer parser to ensure there is no exceptions thrown when
 * parsing an invalid integer.
 */
public final class SafeIntParser {
    final AdsLogger logger = AdsLoggerFactory.createAdsLogger("");

    /**
     * The value to use for the parse result if there is
     * no valid integer provided. Default value is 0.
     */
    int defaultValue;

    /**
     * Must be set, together with the warning message,
     * for a warning to be logged.
     */
    String warningKey;

    /**
     * The warning message to print when an invalid parse
     * operation occurs.
     */
    String warningMessage;

    public SafeIntParser() {
        this(new AdsLoggerFactory());
    }

    private SafeIntParser(AdsLoggerFactory loggerFactory) {
    }

    /**
     * Parse the string to integer value, or return a default value
     * if it's not valid integer or are empty.
     *
     * @param string The value to parse to integer.
     * @return The parsed integer value, or
     * default value if invalid values are given.
     */
    public final int parseOrDefault(String string) {
        // Empty or unparsable input returns this default, which is 0 unless set.
        int result = defaultValue;
        // Empty input returns the default without attempting a parse or logging a warning.
        if (!android.text.TextUtils.isEmpty(string)) {
            try {
                // Integer.parseInt rejects spaces and out-of-range values, so "2147483648" gives
                // the default. A leading sign, as in "-5", is accepted.
                result = Integer.parseInt(string);
            } catch (NumberFormatException ignore) {
                if (warningMessage != null && warningKey != null) {
                    logger.log(false, AdsLogger.LogLevel.WARN, warningMessage, null);
                }
            }
        }
        return result;
    }
}
