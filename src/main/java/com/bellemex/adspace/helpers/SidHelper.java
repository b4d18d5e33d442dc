/*
 * Holds the ad space's SID and can read it from a layout's sid attribute in the app's own
 * namespace.
 */
package com.bellemex.adspace.helpers;

import android.content.Context;
import android.util.AttributeSet;

public class SidHelper {
	private String sid;
	
	public SidHelper(String sid) {
		this.sid = sid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void parseSIDFromAttributeSet(final Context context, final AttributeSet attrs) {

		String xmlns = "http://schemas.android.com/apk/res/" + context.getPackageName();

		String value = attrs.getAttributeValue(xmlns, "sid");

		if (value == null) {
			value = "no_sid_in_xml";
		}

		// A literal value is used as it stands. A value such as "@123" is read as resource id 123
		// and looked up as a string.
		if (!value.startsWith("@")) {
			sid = value;
		} else {
			final String id = value.substring(1);

			sid = context.getResources().getString(Integer.valueOf(id));
		}
	}

}
