/*
 * Holds calendar helpers: event statuses mapped to the calendar provider's codes, and a converter
 * for an ad's recurrence. The recurrence comes either as an MRAID JSON object or as an iCalendar
 * rule, and the converter turns it into the rule text the provider stores.
 */
package com.bellemex.internal.util;

import android.provider.CalendarContract;

import com.bellemex.internal.calendar.ICalParser.ICalEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/** Calendar values shared by the calendar and MRAID code. */
public final class CalendarUtils {
    private CalendarUtils() {
    }

    /** An event's status, with the value the calendar provider stores for it. */
    public enum EventStatus {
        TENTATIVE(CalendarContract.Events.STATUS_TENTATIVE),
        CONFIRMED(CalendarContract.Events.STATUS_CONFIRMED),
        CANCELED(CalendarContract.Events.STATUS_CANCELED);

        private final int status;

        EventStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    /** Whether an event blocks its time (OPAQUE) or not. */
    public enum EventTransparency {
        OPAQUE, TRANSPARENT
    }

    public static ICalEvent buildCalendarEvent(JSONObject event) {
        return new ICalEvent(event);
    }

    /**
     * The recurrence rule in the calendar provider's form ("FREQ=...;INTERVAL=..."), or null when
     * there is none. An MRAID recurrence object gives its frequency and interval; an iCalendar
     * rule loses its "RRULE:" prefix.
     */
    public static String createEventRRule(String recurrence) {
        if (StringUtils.isBlank(recurrence)) {
            return null;
        }
        String rule = recurrence.trim();
        if (rule.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(rule);
                String frequency = json.optString("frequency");
                if (StringUtils.isBlank(frequency)) {
                    return null;
                }
                // A missing interval counts as 1, and 0 or a negative interval is raised to 1. For
                // example, {"frequency": "weekly", "interval": 0} gives "FREQ=WEEKLY;INTERVAL=1".
                int interval = json.optInt("interval", 1);
                // Locale.US keeps the upper-casing the same whatever the device locale is.
                return "FREQ=" + frequency.toUpperCase(Locale.US) + ";INTERVAL=" + Math.max(interval, 1);
            } catch (JSONException e) {
                // Text that starts with a brace but is not valid JSON yields no rule.
                return null;
            }
        }
        // The prefix is matched in any case, so "rrule:FREQ=DAILY" gives "FREQ=DAILY". Any other
        // text is passed on trimmed but unchecked.
        return rule.regionMatches(true, 0, "RRULE:", 0, 6) ? rule.substring(6) : rule;
    }
}
