/*
 * Exposes methods to JavaScript running in the ad's web view and forwards each one to the
 * controller. Video requests arrive as strings, so playVideoJS turns them into booleans and pixel
 * sizes, fits the size to the ad frame, then starts playback.
 */
package com.bellemex.adspace.handlers;

import android.webkit.JavascriptInterface;

import com.bellemex.adspace.AdSpaceController;
import com.bellemex.internal.interfaces.AdJavaScriptHandler;
import com.bellemex.internal.managers.AdDimensionManager;

public class JSHandler implements AdJavaScriptHandler
{
	private AdSpaceController adSpaceController;

	public JSHandler(AdSpaceController adSpaceController) {
		this.adSpaceController = adSpaceController;
	}
	
	@Override
	@JavascriptInterface
	public void expandJS() {
		adSpaceController.expandAdView();
	}
	
	@Override
	@JavascriptInterface
	public void collapseJS() {
		adSpaceController.collapseAdView();
	}
	
	@Override
	@JavascriptInterface
	public void closeJS() {
		adSpaceController.closeAd();
	}
	
	@Override
	@JavascriptInterface
	public void playVideoJS(final String url, final String name, final String looping, final String fullscreen, final String width, final String height)
	{
		boolean loop=false;
		boolean fullScreen=false;
		try
		{
			loop=Boolean.valueOf(looping);
			fullScreen=Boolean.valueOf(fullscreen);
		}catch(Exception e){}
		
		// Width is either "auto", meaning the default ad width, or a whole number with an optional
		// "px" suffix, so "320px" gives 320. Any other text makes Integer.valueOf throw
		// NumberFormatException.
		int widthToUse=width.equalsIgnoreCase("auto")?adSpaceController.model().getAdDimension().getDefaultAdWidth():Integer.valueOf(width.replace("px", ""));
		int heightToUse=height.equalsIgnoreCase("auto")?adSpaceController.model().getAdDimension().getDefaultAdHeight():Integer.valueOf(height.replace("px", ""));
		// The frame's size is used unless it is zero, in which case the device size is used
		// instead. The returned array holds the fitted width at index 0 and the fitted height at
		// index 1.
		int[] values=AdDimensionManager.calculateDimensionAndScaling(widthToUse, heightToUse, adSpaceController.model().getFrame().getWidth()==0?Integer.parseInt(adSpaceController.model().getDeviceInfo().getDeviceWidth()):adSpaceController.model().getFrame().getWidth(), adSpaceController.model().getFrame().getHeight()==0?Integer.parseInt(adSpaceController.model().getDeviceInfo().getDeviceHeight()):adSpaceController.model().getFrame().getHeight());
		
		widthToUse=values[0];
		heightToUse=values[1];
		adSpaceController.playVideo(url, name, loop, fullScreen, widthToUse, heightToUse);
	}
	
	@Override
	@JavascriptInterface
	public void playAudioJS(final String url, final String name)
	{
		// Only the URL reaches the controller; the name argument is not used here.
		adSpaceController.playAudio(url);
	}
	
	@Override
	@JavascriptInterface
	public void pauseAudioJS(final String name)
	{
		adSpaceController.pauseAudio(name);
	}
}
