/*
 * Fullscreen interstitial ad unit driven by the static AdSession state. Both constructors reset
 * that session and take a fresh id from IdGenerator; the no-argument one also clears keepViews and
 * leaves the zone unset. isReady and show resolve a missing zone to the controller's default, then
 * ask the controller whether that zone is ready; show also rejects blocked zones with error code
 * 12. cleanup ends the session, may recycle loaded views and marks the ad finished.
 */
package ads2;

import com.mopub.mobileads.AdColonyInterstitial;

public class InterstitialAd extends AdUnit {
	public boolean dismissed;
	public AdColonyInterstitial colonyInterstitial;
	AdOverlayView overlay;
	
	@Override
	final boolean canPlay() {
		return false;
	}
	
	
	public InterstitialAd() {
    	AdSession.keepViews = false;
    	AdSession.resetState();
    	
    	this.adType = "interstitial";
        style = "fullscreen";
        dismissed = false;
    	adId = IdGenerator.next();
    }
    
    public InterstitialAd(String zone) {
    	this.adType = "interstitial";
        style = "fullscreen";
        AdSession.resetState();
        
        this.zone = zone;
        dismissed = false;
    	adId = IdGenerator.next();
    }
	
	@Override
	final boolean isReady() {
	    if(zone == null) {
	    	// The resolved default is stored in zone, so later calls reuse it without asking the
	    	// controller again.
	    	zone = AdSession.controller.defaultZone();
                
            if(zone == null) {
                return false;
            }
	    }
	    
        return AdSession.controller.isZoneReady(zone);
	}
	
	@Override
	public final boolean show() {
        if(zone == null) {
            zone = AdSession.controller.defaultZone();
            
            if(zone == null) {
                return false;
            }
        }
                
        if(ZoneBlocklist.isBlocked(zone)) {
            AdSession.errorCode = 12;
            return false;
        }
        
        return AdSession.controller.isZoneReady(zone);
	}
	
	@Override
	final void cleanup() {
		this.adType = "interstitial";
		style = "fullscreen";
		
		if(colonyInterstitial != null)
			colonyInterstitial.onAdColonyAdAttemptFinished(this);
		
		AdSession.endSession();
        System.gc();
        
        // Views are recycled and the list cleared only when the session isn't keeping views and no
        // ProgressWebView is busy; otherwise the list is left intact.
        if(AdSession.keepViews == false && ProgressWebView.busy == false) {
        	for(int i = 0; i < AdSession.loadedViews.size(); i++) {
    			AdSession.loadedViews.get(i).recycle();
    		}
        	
    		AdSession.loadedViews.clear();
        }
        
        AdSession.currentAd = null;
        AdSession.adFinished = true;
    }
}
