package com.bellemex.internal.calendar.ICalParser;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ICal {

    private ICalProperty version = null;
    private ICalProperty prodid = null;

    private List<ICalEvent> events = new ArrayList<ICalEvent>();
    private List<ICalEvent> todos = new ArrayList<ICalEvent>();
    private List<ICalEvent> journals = new ArrayList<ICalEvent>();
    private List<ICalEvent> freebusys = new ArrayList<ICalEvent>();

    public ICalProperty getVersion() {
        return version;
    }

    public void setVersion(ICalProperty version) {
        this.version = version;
    }

    public List<ICalEvent> getEvents() {
        return events;
    }

    public void setProdid(ICalProperty prodid) {
        this.prodid = prodid;
    }

    public void add(String componentName, Map<String, List<ICalProperty>> m, List<ICalAlarm> alarmList) {
        componentName = componentName.toLowerCase();
        ICalEvent e;
        try {
            // A component with a missing or unparsable DTSTART, or DTEND where it gives no
            // DURATION, throws here and is skipped after logging; parsing of the rest continues.
            e = new ICalEvent(m);

            if (componentName.equals("todo")) {
                todos.add(e);
            } else if (componentName.equals("journal")) {
                journals.add(e);
            } else if (componentName.equals("freebusy")) {
                freebusys.add(e);
            } else if (componentName.equals("event")) {
                events.add(e);
            }
            // The alarms go onto the same object already placed in a list, so the filed event
            // carries them; a null list leaves its alarms null.
            if (alarmList != null) {
                e.setAlarms(alarmList);
            }
        } catch (ParseException e1) {

            e1.printStackTrace();
        }

    }

}
