/*
 * Builds an AdSpaceController for an AdSpace, either from XML layout attributes or from ad space
 * settings passed in code, handing each argument straight to the matching controller constructor.
 */
package com.bellemex.adspace;

import android.util.AttributeSet;

import com.bellemex.AdSpace;

public class AdSpaceControllerFactory {

	public AdSpaceController initFromXml(AdSpace adSpace, AttributeSet attrs){
		return new AdSpaceController(adSpace,attrs);
	}
	
	public AdSpaceController initFromCode(AdSpace adSpace,String adSpaceId,boolean isRegulatedMode, boolean isTestMode, boolean isSplashAd){
		return new AdSpaceController(adSpace, adSpaceId, isRegulatedMode, isTestMode, isSplashAd);
	}
	
}
