/*
 * Parses iCalendar text with regular expressions into ICal objects. parseICal cuts out each
 * VCALENDAR block, reads its VERSION and PRODID, then splits the block into BEGIN/END component
 * blocks. For each component, parseName gives the name, parseComponent collects its properties
 * through getValue, and getAlarms collects nested VALARM blocks; all three results go to ICal.add.
 * propertiesList is built in the constructor and supplies the property-name patterns that both
 * parseComponent and getAlarms rely on.
 */
package com.bellemex.internal.calendar.ICalParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ICalParser {
	/**
	 * Maps a lowercase component name to a regex alternation of accepted property names; keys must
	 * equal parseName's output after lowercasing.
	 */
	private HashMap<String, String> propertiesList;
	/**
	 * Accepts any extension name that starts with x-; case is ignored because match compiles with
	 * CASE_INSENSITIVE.
	 */
	private String xprops = "x-[^:;]+";
	/**
	 * Starts with a word character and runs to the first colon or semicolon, so each alternation
	 * built with it also accepts names beyond the listed ones.
	 */
	private String ianaprops = "[\\w]+[^:;]+";
	public  ICalParser() {
		createPropertiesList();
	}
	private void createPropertiesList() {
		propertiesList = new HashMap<String, String>();
		propertiesList.put("event", "dtstamp|uid|dtstart|class|created|description|geo|last-mod|location|organizer|priority|seq|status|summary|transp|url|recurid|rrule|dtend|duration|attach|attendee|categories|comment|contact|exdate|rstatus|related|resources|rdate|"+xprops+"|"+ianaprops);
		propertiesList.put("freebusy", "dtstamp|uid|contact|dtstart|dtend|organizer|url|attendee|comment|freebusy|rstatus|"+xprops+"|"+ianaprops);
		propertiesList.put("journal", "dtstamp|uid|class|created|dtstart|last-mod|organizer|recurid|seq|status|summary|url|rrule|attach|attendee|categories|comment|contact|description|exdate|related|rdate|rstatus|"+xprops+"|"+ianaprops);
		propertiesList.put("todo", "dtstamp|uid|class|completed|created|description|dtstart|geo|last-mod|location|organizer|percent|priority|recurid|seq|status|summary|url|rrule|due|duration|attach|attendee|categories|comment|contact|exdate|rstatus|related|resources|rdate|"+xprops+"|"+ianaprops);
		propertiesList.put("alarm", "trigger|action|description|"+xprops+"|"+ianaprops);
	}
	
	//BEGIN:VCALENDAR\r?\n(.*\r?\n)+?END:VCALENDAR
		public ICal parseICal (String ics) throws ICalParseException{
			ArrayList<String> components;
			ICal ical = null;
		
			// The lazy +? ends each match at the first END:VCALENDAR, so several calendars in one
			// string become separate list entries; text with none throws.
			components = match(ics, "BEGIN:VCALENDAR\\r?\\n(.*\\r?\\n)+?END:VCALENDAR",0);
			
			if(components==null || components.isEmpty())
				throw new ICalParseException();
			else{
				for (Iterator<String> iterator = components.iterator(); iterator.hasNext();) {
					String element = (String) iterator.next();
					ical = new ICal();
					// Searches the whole block, so the first VERSION line anywhere in it wins; a
					// missing one gives null from getValue.
					ical.setVersion(getValue("VERSION", element)); // VERSION:2.0
					ical.setProdid(getValue("PRODID", element)); //PRODID:-//Mozilla.org/NONSGML Mozilla Calendar V1.1//EN
					
					// Remove BEGIN:VCALENDAR
					element = element.replaceAll("BEGIN:VCALENDAR\\r?\\n", "");
					// The \1 backreference makes each match end at the END line with the same
					// name, so a VALARM nested in a VEVENT stays inside the VEVENT text.
					ArrayList<String> cmp = match(element, "BEGIN:(V.*?)\\r?\\n(.*\\r?\\n)+?END:\\1", 0);
					
					for (Iterator<String> iterator2 = cmp.iterator(); iterator2.hasNext();) {
						String comp = iterator2.next();
						String name = parseName(comp);
						Map<String, List<ICalProperty>> props = parseComponent(name, comp);
						List<ICalAlarm> alarms = getAlarms(comp);
						// A component whose text matched no property pattern yields a null map and
						// is not added.
						if(props!=null)
							ical.add(name, props, alarms);
					}
				}
			}
			return ical;
		}
		private List<ICalAlarm> getAlarms(String comp){
			// Yields an empty list, not null, when the component has no alarm.
			ArrayList<String> alarmsARR  = match(comp, "BEGIN:VALARM\\r?\\n(.*\\r?\\n)+?END:VALARM", 0);
			List<ICalAlarm> alarms = new ArrayList<ICalAlarm>();
			
			for (Iterator<String> iterator = alarmsARR.iterator(); iterator
					.hasNext();) {
				String alarmStr = (String) iterator.next();
				ICalAlarm alarm = new ICalAlarm();
				
				ArrayList<String> props = match(alarmStr, propertiesList.get("alarm")+"(:;).*", 0);
				
				for (Iterator<String> iterator2 = props.iterator(); iterator2
						.hasNext();) {
					String prop = (String) iterator2.next();
					String key = prop.replaceAll("(:;).*$/", "");
					// Keys are lowercased; the value is null when getValue cannot find the name in
					// the alarm text.
					alarm.add(key.toLowerCase(), getValue(key, alarmStr));
				}
				alarms.add(alarm);
			}
			
			return alarms;
		}
		private Map<String, List<ICalProperty>> parseComponent(String component, String ics){
			// Unfold folded lines
			ics = ics.replaceAll("\\r?\\n[\\s]+", ""); 
			// Remove a leading BEGIN: or END: line
			ics = ics.replaceAll("(^BEGIN|^END):.*", "");
			// Find names
			ArrayList<String> props = match(ics, propertiesList.get(component.toLowerCase())+"(:;).*", 0);
			Map<String, List<ICalProperty>> map = null;
			
			if(props!=null && !props.isEmpty()){
				
				map = new HashMap<String, List<ICalProperty>>();
				for (Iterator<String> iterator = props.iterator(); iterator
						.hasNext();) {
					String propertyName = (String) iterator.next();
					propertyName = propertyName.replaceAll("(:;).*$/", "");
					// Keys are lowercased so that DESCRIPTION and description share one list.
					List<ICalProperty> vals = map.get(propertyName.toLowerCase());
					if (vals == null) {
					    vals = new ArrayList<ICalProperty>();
					    map.put(propertyName.toLowerCase(), new ArrayList<ICalProperty>());
					}
					vals.add(getValue(propertyName, ics));
					map.put(propertyName.toLowerCase(), vals);
				}
			}
			// Returns null rather than an empty map when nothing matched, which parseICal uses to
			// skip the component.
			return map;
		}
		private String parseName(String string){
			return mmatch(string, "BEGIN:V([^\\s]+)").group(1);
		}
	/**
	 * The name is quoted into the pattern, so it matches literally. Example:
	 * "SUMMARY;LANGUAGE=en:Hi" gives value "Hi" and params {LANGUAGE=en}.
	 */
	public ICalProperty getValue (String variable, String line) {
	    // Trim surrounding whitespace
	    line = line.trim();
	    // Match the property name, its parameters and its value
	    Pattern p = Pattern.compile("("+Pattern.quote(variable)+")((?:;[^=]*=[^;:\n]*)*):([^\n\r]*)");
	    // Create a matcher with an input string
	    Matcher m = p.matcher(line);
	    // With no anchor, find accepts the first occurrence anywhere in line, and the name is
	    // matched case-sensitively.
	    if (m.find()){
	        // Found it
	        String value = m.group(3);
	        Map<String,String> params = new HashMap<String,String>();
	        String rawpars = m.group(2);
	        if (rawpars.length() > 0) {
	            // Cut off leading   ';'
	            String[] parbits = rawpars.substring(1).split(";");
	            for (String parbit : parbits) {
	                String[] keyval = parbit.split("=");
	                if (keyval.length > 1) {
	                    params.put(keyval[0],keyval[1]);
	                } else {
	                    params.put(keyval[0],keyval[0]);
	                }
	            }

	        }
	        return new ICalProperty(variable,value,params);
	    } else {
	        // Couldn't find it
	        return null;
	    }
	}
	public ArrayList<String> match (String string, String expr, int group) {
	
	    ArrayList<String> list = new ArrayList<String>();
	    // MULTILINE lets ^ and $ match at every line, and CASE_INSENSITIVE lets tags and property
	    // names match in any case.
	    Pattern p = Pattern.compile (expr,Pattern.CASE_INSENSITIVE|Pattern.MULTILINE);
	    // Create a matcher with an input string
	    Matcher m = p.matcher (string);
	    while (m.find()){
	        // Collect the requested group of each match
	        list.add(m.group(group));
	    }
	    
	    return list;
	}
	public Matcher mmatch(String message, String regex) {
		  Pattern pattern = Pattern.compile(regex);
		  Matcher matcher = pattern.matcher(message);
		  // Returns the matcher positioned on the first match so callers can read its groups, or
		  // null when there is none.
		  if (matcher.find()) {
			  return matcher;		  
		  }
		  return null;
		}
}
