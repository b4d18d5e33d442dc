/*
 * Copies one parsed ICS event's summary, location, dates, recurrence rule and description into
 * EventInfo, always marking the event confirmed and opaque, since the ICS file's values are not
 * read.
 */
package com.bellemex.internal.calendar;

import com.bellemex.internal.calendar.ICalParser.ICalEvent;
import com.bellemex.internal.util.CalendarUtils;

public class ICSEventInfo extends EventInfo {
	
	public ICSEventInfo(ICalEvent calEvent) {
		super.title = calEvent.getSummary();
		super.location = calEvent.getLocation();
		super.startDate = calEvent.getStartDate();
		super.endDate = calEvent.getEndDate();
		super.rRule = calEvent.getRecurrnceRule();
		super.description = calEvent.getDescription();
		super.status = CalendarUtils.EventStatus.CONFIRMED;
		super.transparency = CalendarUtils.EventTransparency.OPAQUE;
	}



}
