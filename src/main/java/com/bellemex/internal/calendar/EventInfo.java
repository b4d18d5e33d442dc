/*
 * Holds one event's fields, which ModernCalendar.addEvent writes to the provider; subclasses fill
 * them from a source.
 */
package com.bellemex.internal.calendar;

import com.bellemex.internal.util.CalendarUtils;

import java.util.Date;

public abstract class EventInfo {
	
	protected String title;
	protected String location;
	protected Date startDate;
	protected Date endDate;
	protected String rRule;
	protected String description;
	protected CalendarUtils.EventStatus status;
	protected CalendarUtils.EventTransparency transparency;
}
