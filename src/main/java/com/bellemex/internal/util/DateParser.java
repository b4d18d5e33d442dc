/*
 * Rewrites a date's zone suffix into one form, then tries a fixed list of patterns until one reads
 * the whole text. Text ending in a four-digit offset after a "T" uses the zoned patterns. All
 * other text is read in the device's default time zone.
 */
package com.bellemex.internal.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Reads the dates of calendar events: ISO-8601 ("2014-05-01T10:00:00+02:00") and iCalendar ("20140501T100000Z"). */
public final class DateParser {
    private static final String[] ZONED = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mmZ",
            "yyyyMMdd'T'HHmmssZ"};
    private static final String[] LOCAL = {"yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm",
            "yyyyMMdd'T'HHmmss", "yyyy-MM-dd", "yyyyMMdd"};

    private DateParser() {
    }

    /** The date, or null when the text is none of the forms above. */
    public static Date parse(String text) {
        if (StringUtils.isBlank(text)) {
            return null;
        }
        String value = text.trim();
        // "Z" means UTC; an offset "+02:00" loses its colon, so that the RFC 822 pattern reads it.
        if (value.endsWith("Z") || value.endsWith("z")) {
            value = value.substring(0, value.length() - 1) + "+0000";
        } else if (value.matches(".*T.*[+-]\\d\\d:\\d\\d")) {
            // For example, "2014-05-01T10:00:00+02:00" becomes "2014-05-01T10:00:00+0200", which
            // then matches the second zoned pattern.
            value = value.substring(0, value.length() - 3) + value.substring(value.length() - 2);
        }
        boolean zoned = value.matches(".*T.*[+-]\\d{4}");
        for (String pattern : zoned ? ZONED : LOCAL) {
            // A fresh, non-lenient format is made for each try, so no formatter is shared between
            // calls or threads, and an out-of-range field such as month 13 fails.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            if (zoned) {
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(value, position);
            // A pattern that reads only a prefix does not count; "yyyy-MM-dd" reads just the first
            // ten characters of "2014-05-01T10", so that match is rejected.
            if (date != null && position.getIndex() == value.length()) {
                return date;
            }
        }
        return null;
    }
}
