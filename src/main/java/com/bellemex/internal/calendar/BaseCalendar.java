package com.bellemex.internal.calendar;

import android.content.Context;
import android.net.Uri;

import com.bellemex.internal.calendar.ICalParser.ICal;
import com.bellemex.internal.calendar.ICalParser.ICalAlarm;
import com.bellemex.internal.calendar.ICalParser.ICalEvent;

/**
 * Base for a device calendar store; calendarId stays null when no visible calendar was found, and
 * hasCalendar reports that.
 */
public abstract class BaseCalendar {

	private static final int MILLISECOND_MINUTE_CONVERTION_UNIT = 60*1000;
	protected Context context;
	protected Long calendarId;
	protected EventInfo eventInfo;
	
	/**
	 * @return The Calendar Id.
	 */
	protected abstract Long getCalendarId(Uri calendarUriBase);
	
	/**
	 * @return The base Uri for Calendar.
	 */
	protected abstract Uri getCalendarBaseUri();

	/**
	* @param calendarId Calendar Id of the default calendar.
	* @param eventInfo contains Event details
	* @return The Event Id
	*/
	protected abstract long addEvent(Long calendarId, EventInfo eventInfo);
	
	/**
	 * Deletes the old reminders
	 * @param eventID The event ID of the given event.
	 */
	protected abstract void deleteReminders(Long eventID);
	
	/**
	 * @param eventID The event ID of the given event.
	 * @param reminderBeforeStartDate The reminder time before the start.
	 * @return The reminder ID.
	 */
	protected abstract long addReminder(Long eventID, long reminderBeforeStartDate);
	
	/** 
	 * @return true if the device has a Calendar application.
	 */
	public boolean hasCalendar() {
		return (calendarId != null);
	}
	
	/** 
	 * @return true if the device has a Calendar application.
	 */
	public boolean isDeviceHasCalendar()
	{
		return (calendarId != null);
	}

	/**
	 * Adds valid calendar events to the calendar database
	 * @param calendar
	 */
	protected void storeCalendarEvents(ICal calendar)
	{
		// Every event is inserted, but reminders are only rebuilt for events with a start date,
		// since alarm offsets are measured from it.
		for (ICalEvent currentEvent : calendar.getEvents()) {
			long eventId = addEvent(calendarId, new ICSEventInfo(currentEvent));
			
			if (currentEvent.getStartDate() != null)
			{
				// Existing reminders for the event are cleared first so that the alarms below are
				// the only reminders on it.
				deleteReminders(eventId);
				
				for (ICalAlarm alarm : currentEvent.getAlarms()) {
					// Each alarm becomes one reminder, given in minutes before the start.
					long minutesBeforeStartDate = alarm.getTriggerDurationInMinutes(currentEvent.getStartDate());
					addReminder(eventId, minutesBeforeStartDate);
				}
			}
		}
	}
	
	protected long addEvent(ICalEvent event)
	{
		return addEvent(calendarId, new ICSEventInfo(event));
	}
}
