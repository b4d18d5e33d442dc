/*
 * Holds one property's name, value and parameters, as built by getValue.
 */
package com.bellemex.internal.calendar.ICalParser;

import java.util.Map;

public class ICalProperty {
	private final String name;
	private final String value;
	private final Map<String,String> params;
	public ICalProperty(String name, String value, Map<String, String> params) {
		this.name = name;
		this.value = value;
		// An empty map is stored as null, so getParams returns null when the line had no
		// parameters; params must not be null.
		if (!params.isEmpty()) {
		    this.params = params;
		} else {
		    this.params = null;
		}
	}
	public String getName() { return name; }
	public String getValue() { return value; }
	public Map<String, String> getParams() {
	    return params;
	}
}
