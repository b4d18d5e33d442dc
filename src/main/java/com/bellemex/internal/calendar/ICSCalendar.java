/*
 * Downloads an iCalendar file from a URL, parses it and stores every event through the
 * superclass's adCalendar, replacing each event's reminders with one per alarm. Download, read,
 * parse and reminder failures are turned into WSCalendarException codes. The fields calendar,
 * eventInfo and eventId carry state between the helpers: createCalendar sets calendar first, then
 * storeCalendarEvent fills the other two per event, so the returned id is that of the last event
 * stored.
 */
package com.bellemex.internal.calendar;

import com.bellemex.exception.NetworkException;
import com.bellemex.internal.calendar.ICalParser.ICal;
import com.bellemex.internal.calendar.ICalParser.ICalAlarm;
import com.bellemex.internal.calendar.ICalParser.ICalEvent;
import com.bellemex.internal.calendar.ICalParser.ICalParseException;
import com.bellemex.internal.calendar.ICalParser.ICalParser;
import com.bellemex.internal.managers.HttpManager;
import com.bellemex.internal.util.IOUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ICSCalendar extends WSCalendar {

	private HttpManager httpManager;
	private final String userAgent;
	private EventInfo eventInfo;
	private ICal calendar;
	private Long eventId;

	public ICSCalendar(HttpManager httpManager, String userAgent) {
		this.httpManager = httpManager;
		this.userAgent = userAgent;
	}
	
	@Override
	public long createCalendar(Object calendarSrc) throws WSCalendarException {
		// A source that is not a String fails with INVALID_CALENDAR_DATATYPE, while a null source
		// passes the cast.
		String iCSUrl = convertCalendarSourceToString(calendarSrc);
		try {
			calendar = getCalendar(fetchCalender(iCSUrl)); 
			storeCalendarEvent();
		} catch (FileNotFoundException e) {
			throw new WSCalendarException(WSCalendarException.ErrorCode.FILE_NOT_FOUND, iCSUrl);
		} catch (IOException e) {
			throw new WSCalendarException(WSCalendarException.ErrorCode.IO_EXCEPTION);
		} catch (NetworkException e) {
			throw new WSCalendarException(WSCalendarException.ErrorCode.NETWORK_EXCEPTION);
		} catch (ICalParseException e) {
			throw new WSCalendarException(WSCalendarException.ErrorCode.ICS_PARSING_EXP);
		}
		// A null eventId, as after a file with no events, is returned as 0.
		return eventId != null ? eventId : 0L;
	}
	
	private InputStream fetchCalender(String iCSUrl) throws NetworkException, IOException {
		return getDownloadStream(iCSUrl);
	}
	
	/**
	 * A read failure is turned into ICalParseException, so it surfaces as ICS_PARSING_EXP rather
	 * than IO_EXCEPTION.
	 */
	private ICal getCalendar(InputStream inputStream) throws ICalParseException
	{
		try {
			String iCalendarString = IOUtils.convertInputStreamToString(inputStream);
		    ICalParser iCalendarParser = new ICalParser();
		    return iCalendarParser.parseICal(iCalendarString);
		} catch (IOException e) {
			throw new ICalParseException();
		}
	}

	private InputStream getDownloadStream(String iCSHref)
			throws NetworkException, IOException {
		return httpManager.getResponseStream(iCSHref, userAgent);
	}
	
	private String convertCalendarSourceToString(Object calendarSrc) throws WSCalendarException
	{
		try {
			return (String)calendarSrc;
		}catch (ClassCastException e) {
			throw new WSCalendarException(WSCalendarException.ErrorCode.INVALID_CALENDAR_DATATYPE, "ICS url");
		}
	}
	
	private void storeCalendarEvent() throws WSCalendarException
	{
		for (ICalEvent currentEvent : calendar.getEvents()) 
		{
			eventInfo = new ICSEventInfo(currentEvent);
			// Overwritten for each event, so after the loop it holds the last event's id.
			eventId = adEvent();
			if (eventId == null) continue;
			// Events without a start date are stored with no reminder changes.
			if (eventInfo.startDate != null)
			{
				adReminder(currentEvent);
			}
		}
	}
	
	private Long adEvent()
	{
		return adCalendar.addEvent(adCalendar.calendarId, eventInfo);
	}

	private void adReminder(ICalEvent currentEvent) throws WSCalendarException
	{
		// Old reminders are cleared first, so each alarm yields exactly one reminder.
		adCalendar.deleteReminders(eventId);
		for (ICalAlarm alarm : currentEvent.getAlarms()) {
			long minutesBeforeStartDate = alarm.getTriggerDurationInMinutes(currentEvent.getStartDate());
			long reminderId = adCalendar.addReminder(eventId, minutesBeforeStartDate);
			
			// A zero reminder id stops the whole store with CALENDAR_REMINDER_ADD_FAIL, and the
			// events already added stay in the calendar.
			if (reminderId == 0L) 
			{
				throw new WSCalendarException(WSCalendarException.ErrorCode.CALENDAR_REMINDER_ADD_FAIL);
			}
		}
	}
}
