/*
 * Base for calendar writers: a subclass turns its input object into a calendar entry in
 * createCalendar, writing through the BaseCalendar that setCalendar installs beforehand.
 */
package com.bellemex.internal.calendar;

public abstract class WSCalendar {
    protected static final int MILLISECOND_MINUTE_CONVERTION_UNIT = 60 * 1000;
    protected BaseCalendar adCalendar;

    public void setCalendar(BaseCalendar calendar) {
        this.adCalendar = calendar;
    }

    public abstract long createCalendar(Object calendarObject) throws WSCalendarException;
}
