/*
 * Holds one calendar event to be saved: start and end dates, text fields, a recurrence rule run
 * through CalendarUtils.createEventRRule, and optional alarms. It is built either from a JSON
 * object whose keys come from WSMraid parameter names, or from a parsed iCalendar component's
 * property map. On the map path, missing text properties become empty strings. A null JSON object,
 * or one with a blank start or end, leaves every field unset and status false.
 */
package com.bellemex.internal.calendar.ICalParser;

import com.bellemex.internal.mraid.WSMraid;
import com.bellemex.internal.util.CalendarUtils;
import com.bellemex.internal.util.DateParser;
import com.bellemex.internal.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class ICalEvent {

    private String description;
    private String action;
    private Date startDate;
    private Date endDate;
    private boolean status;
    private String summary;
    private String location;
    private String recurrenceRule;
    /**
     * Null unless a reminder is read here or ICal attaches parsed alarms through setAlarms.
     */
    List<ICalAlarm> alarms;

    public ICalEvent(JSONObject calendar) {
        if (calendar != null) {
            String startDate = calendar.optString(WSMraid
                    .getCalendarEventParametersName(WSMraid.CALENDAR_EVENT_PARAMETERS.START));
            String endDate = calendar.optString(WSMraid.getCalendarEventParametersName(WSMraid.CALENDAR_EVENT_PARAMETERS.END));
            if (!(StringUtils.isBlank(startDate) || StringUtils.isBlank(endDate))) {
                // Unlike the reminder below, the parsed dates are not checked for null, so status
                // becomes true whatever DateParser.parse returns.
                this.startDate = DateParser.parse(startDate);
                this.endDate = DateParser.parse(endDate);
                this.location = calendar.optString(WSMraid
                        .getCalendarEventParametersName(WSMraid.CALENDAR_EVENT_PARAMETERS.LOCATION));
                this.summary = calendar.optString(WSMraid
                        .getCalendarEventParametersName(WSMraid.CALENDAR_EVENT_PARAMETERS.SUMMARY));
                this.description = calendar.optString(WSMraid
                        .getCalendarEventParametersName(WSMraid.CALENDAR_EVENT_PARAMETERS.DESCRIPTION));
                this.status = true;
                this.recurrenceRule = calendar.optString(WSMraid
                        .getCalendarEventParametersName(WSMraid.CALENDAR_EVENT_PARAMETERS.RECURRENCE));
                // optString gives an empty string for a missing key, and createEventRRule then
                // replaces that raw value.
                this.recurrenceRule = CalendarUtils.createEventRRule(this.recurrenceRule);
                /**
                 * getting reminder
                 */
                String reminder = calendar.optString(WSMraid
                        .getCalendarEventParametersName(WSMraid.CALENDAR_EVENT_PARAMETERS.REMINDER));

                if (!StringUtils.isBlank(reminder)) {

                    this.alarms = new ArrayList<ICalAlarm>();

                    // An integer reminder is read as milliseconds and turned into whole minutes,
                    // e.g. "900000" gives 15; values under 60000 become 0, a reminder at the start.
                    if (StringUtils.isInteger(reminder)) {
                        int duration = Math.abs(Integer.parseInt(reminder));
                        duration /= (ICalAlarm.MILLISECOND_MINUTE_CONVERTION_UNIT);
                        ICalAlarm iCalAlarm = new ICalAlarm(duration);
                        alarms.add(iCalAlarm);
                    } else {
                        // check if DateTime
                        if (DateParser.parse(reminder) != null) {
                            // A date-time reminder becomes the absolute gap to the start, so a
                            // reminder 30 minutes before the start gives 30; an unparsable
                            // reminder leaves the alarm list empty but non-null.
                            ICalAlarm iCalAlarm = new ICalAlarm(DateParser.parse(reminder), this.startDate);
                            alarms.add(iCalAlarm);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first value of each property in the map is read; further values of a repeated
     * property are ignored.
     */
    public ICalEvent(Map<String, List<ICalProperty>> m) throws ParseException {

        this.description = get(m, "description", "");
        this.action = get(m, "action", "");
        this.summary = get(m, "summary", "");
        this.location = get(m, "location", "");
        this.recurrenceRule = get(m, "rrule", "");
        this.recurrenceRule = CalendarUtils.createEventRRule(this.recurrenceRule);
        
        this.status = true;
        // DTSTART is required, since getDate throws when it is absent and ICal then drops the
        // component; if both DTEND and DURATION are present, DTEND wins, and with neither, getDate
        // throws for dtend.
        this.startDate = getDate(m, "dtstart");
        // An event may give its length as DURATION in place of DTEND.
        this.endDate = m.containsKey("dtend") || !m.containsKey("duration") ? getDate(m, "dtend")
                : new ICalDuration(get(m, "duration", "")).getTime(this.startDate);

    }

    private String get(Map<String, List<ICalProperty>> m, String name, String def) // uses
    // default
    // value
    {
        List<ICalProperty> l = m.get(name);

        if (l == null || l.isEmpty()) {
            return def;
        }

        return l.get(0).getValue();
    }

    private Date getDate(Map<String, List<ICalProperty>> m, String name) throws ParseException {
        // The sentinel marks a missing property, so a property whose value is literally INVALID is
        // rejected the same way.
        String date = get(m, name, "INVALID");

        if (date.equals("INVALID")) {
            throw new ParseException("Invalid date on the ICS file", 0);
        }

        // The date is read in the device's default time zone unless it ends with Z, in which case it
        // is read as UTC; a date-only value, as an all-day event gives, is read as its midnight.
        SimpleDateFormat formatter = new SimpleDateFormat(date.length() == 8 ? "yyyyMMdd" : "yyyyMMdd'T'HHmmss");
        if (date.endsWith("Z")) {
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        // parse ignores trailing text after a match, so the Z is not part of the pattern; the
        // formatter is lenient, so a month of 13 rolls into January of the next year, while too
        // few digits throw ParseException.
        Date dte = formatter.parse(date);
        return dte;
    }

   
    public String getDescription() {
        return description;
    }

    public String getAction() {
        return action;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getSummary() {
        return summary;
    }

    public String getLocation() {
        return location;
    }

    public String getRecurrnceRule() {
        return recurrenceRule;
    }

    public List<ICalAlarm> getAlarms() {
        return alarms;
    }

    public void setAlarms(List<ICalAlarm> alarms) {
        this.alarms = alarms;
    }

    public boolean getStatus() {
        return this.status;
    }
}
