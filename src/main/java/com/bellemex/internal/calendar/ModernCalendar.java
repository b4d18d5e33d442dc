/*
 * Implements BaseCalendar on the Android calendar provider. The constructor picks the id of a
 * visible calendar, and hasCalendar depends on that lookup. addEvent and addReminder insert rows
 * and parse the new row's id from the returned URI, and deleteReminders clears all of an event's
 * reminders before new ones are added.
 */
package com.bellemex.internal.calendar;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Loads, modifies and stores calendar data through CalendarContract.
 */
public class ModernCalendar extends BaseCalendar{

	/**
	 * Index 0 is the _ID column, the first entry of CALENDAR_PROJECTION.
	 */
	private static final int PROJECTION_ID_INDEX = 0;
	private static final String CALENDAR_SELECTION = CalendarContract.Calendars.VISIBLE+"=1";
	private final String CALENDAR_PROJECTION[] = new String[] 
    {
		CalendarContract.Calendars._ID,CalendarContract.Calendars.VISIBLE 
    };
	
	public ModernCalendar(Context context)
	{
		super.context = context;
		// This stays null when the query returns no cursor or no rows, so hasCalendar is false.
		calendarId = getCalendarId(getCalendarBaseUri());
	}
	
	@Override
	protected Long getCalendarId(Uri calendarUriBase)
	{
		Long calendarId = null;
			Cursor managedCursor = context.getContentResolver().query ( calendarUriBase, CALENDAR_PROJECTION, CALENDAR_SELECTION, null, null);
			if (managedCursor != null)
			{
				// Only the first row is read, so with several visible calendars the first one
				// returned is used.
				if (managedCursor.moveToFirst())
				{
					calendarId = managedCursor.getLong(PROJECTION_ID_INDEX);
				}
				managedCursor.close();
			}
			
		return calendarId;
	}

	@Override
	protected Uri getCalendarBaseUri()
	{
		return CalendarContract.Calendars.CONTENT_URI;
	}
	
	@Override
	protected long addEvent(Long calendarId, EventInfo eventInfo)
	{
		ContentResolver cr = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put(CalendarContract.Events.TITLE, eventInfo.title);
		values.put(CalendarContract.Events.DESCRIPTION, eventInfo.description);
		values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
		
		values.put(CalendarContract.Events.RRULE, eventInfo.rRule);
		values.put(CalendarContract.Events.STATUS, eventInfo.status.getStatus());
		// The time zone is stored as the device's default zone ID.
		values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
		// DTSTART and DTEND are epoch milliseconds and are left out when the date is null.
		if (eventInfo.startDate != null)
		{
			values.put(CalendarContract.Events.DTSTART, eventInfo.startDate.getTime());
		}
		if (eventInfo.endDate != null)
		{
			values.put(CalendarContract.Events.DTEND, eventInfo.endDate.getTime());
		}
		
		// The insert returns the new row's URI, such as .../events/42, and its last segment "42"
		// becomes the id 42.
		return Long.parseLong(cr.insert(CalendarContract.Events.CONTENT_URI, values).getLastPathSegment());
	}
	
	@Override
	protected void deleteReminders(Long eventID)
	{
		ContentResolver cr = context.getContentResolver();
			
		// Define the selection and arguments for the reminder delete
		String selection = CalendarContract.Reminders.EVENT_ID + " = ?";
		// The event id is bound to the placeholder as text, so 42 becomes "42".
		String[] selectionArgs = {String.valueOf(eventID)};
		
		cr.delete(CalendarContract.Reminders.CONTENT_URI, selection, selectionArgs);
	}
	
	@Override
	protected long addReminder(Long eventID, long reminderBeforeStartDate)
	{
		ContentResolver cr = context.getContentResolver();

		ContentValues values = new ContentValues();
		values.put(CalendarContract.Reminders.EVENT_ID, eventID);
		values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
		// MINUTES is the number of minutes before the start, for example 15 for an alert a quarter
		// of an hour early.
		values.put(CalendarContract.Reminders.MINUTES, reminderBeforeStartDate);
		
		return Long.parseLong(cr.insert(CalendarContract.Reminders.CONTENT_URI, values).getLastPathSegment());
	}
}
