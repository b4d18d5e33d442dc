package com.bellemex.adspace.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.bellemex.R;
import com.bellemex.adspace.AdSpaceController;
import com.bellemex.internal.util.StringUtils;

public class AttributesParseHelper 
{
	private AdSpaceController adSpaceController;
	
	public AttributesParseHelper(AdSpaceController adSpaceController) {
		this.adSpaceController = adSpaceController;
	}

	/**
	 * Reads the AdSpace XML attributes and applies them to the controller.
	 * Auto start and auto update default to true only when a SID is given.
	 */
	public void parseAttributeSet(Context context, AttributeSet attrs)
	{

		// XML attributes are read through the AdSpace styleable.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdSpace);
		if(a != null)
		{
			// Autostart and autoupdate default to true only when a non-blank SID is set in XML;
			// explicit values still win.
			boolean defaultValue = false;
			String xmlSID = a.getString(R.styleable.AdSpace_sid);
			if (!StringUtils.isBlank(xmlSID) )
			{
				defaultValue = true;
			}

			// Default values
			
			adSpaceController.setAutoStart(a.getBoolean(R.styleable.AdSpace_autostart, defaultValue));
			adSpaceController.setAutoUpdate(a.getBoolean(R.styleable.AdSpace_autoupdate, defaultValue));
			// GPS defaults to enabled whatever the SID.
			adSpaceController.setGPSEnabled(a.getBoolean(R.styleable.AdSpace_gpsenabled, true));

			// The SID is set after the flags, and a blank or null value is passed as it is.
			adSpaceController.setSID(xmlSID);
		}
	}
	
}
