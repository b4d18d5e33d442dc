/*
 * Represents one alarm of a calendar event as an offset in whole minutes from the event start. The
 * offset is given directly, computed from two dates, or derived later from a TRIGGER property. The
 * parser fills trigger, action and description through add by lower-case property name.
 */
package com.bellemex.internal.calendar.ICalParser;

import java.util.Date;

public class ICalAlarm {

    ICalProperty trigger;
    ICalProperty action;
    ICalProperty description;
    private int duration;
    public static final int MILLISECOND_MINUTE_CONVERTION_UNIT = 60 * 1000;
    
    public ICalAlarm()
    {
        this (0);
    }
    
    public ICalAlarm(int duration)
    {
        this.duration = duration;
    }
    
    public ICalAlarm(Date eventStart, Date alarmTime)
    {
        this();
        // The offset is the absolute gap truncated toward zero to whole minutes, so an alarm time
        // before or after the start counts the same; e.g. a gap of 90 seconds gives 1.
        long diff = (alarmTime.getTime() - eventStart.getTime())/(MILLISECOND_MINUTE_CONVERTION_UNIT);
        duration = (int) (diff < 0 ? -diff : diff);
    }

    public long getTriggerDurationInMinutes(Date eventDate) {
        // Zero means not yet computed, so the trigger is parsed once and cached. A real
        // zero-minute trigger is recomputed on every call; without a trigger, zero minutes stand.
        if (duration == 0 && trigger != null) {
            String triggerValue = trigger.getValue();
            ICalDuration iCalDuration = new ICalDuration(triggerValue);
            Date startTimeBy = iCalDuration.getTime(eventDate);
            // The trigger is resolved to a time against eventDate, and the gap is measured in
            // either direction; e.g. a trigger time 15 minutes from eventDate gives 15.
            long msDiff = startTimeBy.getTime() - eventDate.getTime();

            long minutesDiff = msDiff / 60000;

            duration = (int) (minutesDiff < 0 ? -minutesDiff : minutesDiff);
        }
        return duration;

    }

    /**
     * Names other than these three are ignored, and a repeated name replaces the earlier property.
     */
    public void add(String name, ICalProperty prop) {

        if (name.equals("trigger")) {
            trigger = prop;
        } else if (name.equals("action")) {
            action = prop;
        } else if (name.equals("description")) {
            description = prop;
        }
    }
}
