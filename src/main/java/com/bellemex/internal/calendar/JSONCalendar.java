/*
 * Creates a single event from a HashMap source: the map becomes a JSONEventInfo, the event is
 * inserted, and one reminder is added when the map carries one. Returns the new event's id, or
 * throws WSCalendarException when the cast, the insert or the reminder fails.
 */
package com.bellemex.internal.calendar;

import java.util.HashMap;

public class JSONCalendar extends WSCalendar {

	HashMap eventMap;
	EventInfo eventInfo;
	long eventId;
	
	@Override
	public long createCalendar(Object calendarSrc) throws WSCalendarException {
		
		eventMap = convertCalendarSourceToHashMap(calendarSrc);
		eventInfo = new JSONEventInfo(eventMap);
		eventId = addEvent();
		
		// The reminder is added only when the "reminder" key exists with a non-null value.
		if(hasAnyReminder()) addReminder();
		
		return eventId;
		
	}
	
	private HashMap convertCalendarSourceToHashMap(Object calendarSrc) throws WSCalendarException {
		
		try {
			return (HashMap)calendarSrc;
		} catch (ClassCastException e) {
			throw new WSCalendarException(WSCalendarException.ErrorCode.INVALID_CALENDAR_DATATYPE, "JSON");
		}
	}
	
	private long addEvent() throws WSCalendarException {
		
		long eventId = adCalendar.addEvent(adCalendar.calendarId, eventInfo);
		
		// A zero id from the calendar is treated as a failed insert.
		if (eventId == 0L) {
			throw new WSCalendarException(WSCalendarException.ErrorCode.CALENDAR_EVENT_ADD_FAIL);
		}
		
		return eventId;
	}
	
	private boolean hasAnyReminder() {
		
		return (eventMap.containsKey("reminder") && eventMap.get("reminder") != null);
	}

	private long addReminder() throws WSCalendarException {
		
		// Converts milliseconds to minutes, truncating: 900000 gives 15 and 90000 gives 1.
		long reminderInMinute = getEventReminderValueInLong()/(60*1000);
		long reminderId = adCalendar.addReminder(eventId, reminderInMinute);
		
		if (reminderId == 0L){
			throw new WSCalendarException(WSCalendarException.ErrorCode.CALENDAR_REMINDER_ADD_FAIL);
		}
		
		return reminderId;
	}
	
	private long getEventReminderValueInLong() throws WSCalendarException {
		
		try {
			// Parsing the value's toString accepts both a number and a numeric string, such as
			// 900000L or "900000".
			return Long.parseLong(eventMap.get("reminder").toString());
		} catch (NumberFormatException e) {
			throw new WSCalendarException(WSCalendarException.ErrorCode.INVALID_LONG, "reminder");
		}
	}
}
