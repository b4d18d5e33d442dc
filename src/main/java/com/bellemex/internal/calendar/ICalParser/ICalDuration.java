/*
 * Parses an iCalendar duration string once into signed milliseconds. getTime then adds that offset
 * to any date.
 */
package com.bellemex.internal.calendar.ICalParser;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** An iCalendar duration such as "-PT15M", "P1DT2H" or "P2W": a signed span of time. */
public class ICalDuration {
    private static final Pattern FORMAT = Pattern
            .compile("([+-])?P(?:(\\d+)W)?(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?)?");

    private final long millis;

    /** A value that is not a duration counts as none. */
    public ICalDuration(String value) {
        Matcher m = FORMAT.matcher(value == null ? "" : value.trim());
        long seconds = 0;
        if (m.matches()) {
            // "-P1DT2H" gives 86400 + 7200 = 93600 seconds, negated to -93600, so getTime moves a
            // date back 26 hours. A bare "P" matches with every part absent and gives 0.
            seconds = part(m, 2) * 7 * 86400 + part(m, 3) * 86400 + part(m, 4) * 3600 + part(m, 5) * 60 + part(m, 6);
            if ("-".equals(m.group(1))) {
                seconds = -seconds;
            }
        }
        millis = seconds * 1000;
    }

    private static long part(Matcher m, int group) {
        // Groups hold only digits, but a digit run beyond long's range makes parseLong throw
        // NumberFormatException out of the constructor.
        return m.group(group) == null ? 0 : Long.parseLong(m.group(group));
    }

    /** The date shifted by this duration. */
    public Date getTime(Date date) {
        return new Date(date.getTime() + millis);
    }
}
