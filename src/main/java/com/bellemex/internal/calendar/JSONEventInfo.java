/*
 * Fills EventInfo from a map while it is being constructed, so a value of the wrong type makes the
 * constructor throw WSCalendarException. The "title", "description" and "location" entries are
 * read as strings, and "start" and "end" as epoch milliseconds.
 */
package com.bellemex.internal.calendar;

import com.bellemex.internal.util.CalendarUtils;

import java.util.Date;
import java.util.HashMap;

class JSONEventInfo extends EventInfo {

	HashMap eventMap;
	
	public JSONEventInfo(final HashMap eventMapDetails) throws WSCalendarException {
		eventMap = eventMapDetails;
		parseCalendarEvent();
	}

	protected void parseCalendarEvent() throws WSCalendarException
	{
		this.title = getCurrentEventValueInString("title");
		this.description = getCurrentEventValueInString("description");
		this.location = getCurrentEventValueInString("location");
		// The start and end values must be Long objects; an Integer fails the cast and gives
		// INVALID_LONG.
		this.startDate = new Date(getCurrentEventValueInLong("start"));
		this.endDate = new Date(getCurrentEventValueInLong("end"));
		this.status = CalendarUtils.EventStatus.CONFIRMED;
		this.transparency = CalendarUtils.EventTransparency.OPAQUE;
	}

	private long getCurrentEventValueInLong(String value) throws WSCalendarException {
		
		try {
			return ((Long) eventMap.get(value)).longValue();
		} catch (ClassCastException e) {
			throw new WSCalendarException(WSCalendarException.ErrorCode.INVALID_LONG, value);
		}
	}
	
	private String getCurrentEventValueInString(String value) throws WSCalendarException {
		
		try {
			// A missing key yields a null field, and a non-String value gives INAVLID_STRING.
			return (String) eventMap.get(value);
		} catch (ClassCastException e) {
			throw new WSCalendarException(WSCalendarException.ErrorCode.INAVLID_STRING, value);
		}
	}
}
