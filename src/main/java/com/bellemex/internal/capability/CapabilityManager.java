/*
 * Answers through static methods whether the app holds given capabilities. Each isXxxPermitted
 * call builds a fresh capability and runs its isPermitted, and the mandatory check needs both the
 * network-state and the internet capability. getDisabledDeviceCapabilities walks the list built at
 * class load and reports the ids that fail. Fine location also depends on the static
 * isGPSEnabledByPublisher flag, which stays false until setGPSEnabledByPublisher changes it.
 */
package com.bellemex.internal.capability;

import android.content.Context;

import java.util.ArrayList;

public class CapabilityManager { 
	/**
	 * Static and shared: the setter on any instance changes it for every static check.
	 */
	private static boolean isGPSEnabledByPublisher;
    private static ArrayList<Capability> mCapabilities = null;

    public static boolean hasMandatoryCapabilities(Context mContext){
    	Capability network = new NetworkCapability();
    	Capability internet = new InternetCapability();
    	return network.isPermitted(mContext)&&internet.isPermitted(mContext);
    }
    
    public static boolean isPhoneStateCapabilityPermitted(Context mContext){
        PhoneStateCapability capability = new PhoneStateCapability();
        return capability.isPermitted(mContext);
    }
    
    public static boolean isCalendarCapabilityPermitted(Context mContext){
        CalendarCapability capability = new CalendarCapability();
        return capability.isPermitted(mContext);
    }
    
    public static boolean isStorageCapabilityPermitted(Context mContext){
        StorageCapability capability = new StorageCapability();
        return capability.isPermitted(mContext);
    }
    
    public static boolean isFineLocationCapabilityPermitted(Context mContext){
        FineLocationCapability capability = new FineLocationCapability();
        // Because of && order, the permission is still checked, and may throw, when the flag is
        // false.
        return capability.isPermitted(mContext) && isGPSEnabledByPublisher;
    }
    
    public static boolean isWifiCapabilityPermitted(Context mContext){
        WifiCapability capability = new WifiCapability();
        return capability.isPermitted(mContext);
    }
    
    public static boolean isRecordAudioCapabilityPermitted(Context mContext){
        RecordAudioCapability capability = new RecordAudioCapability();
        return capability.isPermitted(mContext);
    }
    
    /**
     * Example: if only the calendar (id 3) and Wi-Fi (id 7) checks fail, the result is "3,7"; it
     * is empty when all pass. Ids follow the list order set in the static block.
     */
    public static String getDisabledDeviceCapabilities(Context mContext){
    	StringBuilder sb = new StringBuilder();
   	 	for (Capability c : mCapabilities) {
   	 		boolean fulfill = c.isPermitted(mContext);
   	 		if (c instanceof FineLocationCapability) {
				// Fine location counts as disabled whenever the publisher flag is false, whatever
				// its own check gave.
				if (isGPSEnabledByPublisher) {
					fulfill = fulfill&&true;
				}else{
					fulfill = false;
				}
			}
   	 		if (!fulfill) {
   	 			if(sb.length() == 0) {
   	 				sb.append(""+c.getId());
   	 			}else{
   	 				sb.append(","+c.getId());
   	 			}
			}
		}
   	 return sb.toString();
    }
    
    static{
           // Built once at class load; the two mandatory capabilities are not in it, so they never
           // appear in the disabled list.
           mCapabilities = new ArrayList<Capability>();
           mCapabilities.add(new PhoneStateCapability());
           mCapabilities.add(new CalendarCapability());
           mCapabilities.add(new StorageCapability());
           mCapabilities.add(new FineLocationCapability());
           mCapabilities.add(new CoarseLocationCapability());
           mCapabilities.add(new WifiCapability());
           mCapabilities.add(new RecordAudioCapability());
    }

    public void setGPSEnabledByPublisher (boolean flag) {
        isGPSEnabledByPublisher = flag;
    }
    
    
    /**
     * Constants equal the map names of NetworkCapability and InternetCapability.
     */
    public enum MandatoryCapability{
      ACCESS_NETWORK_STATE,
      INTERNET
    }
    
    public enum OptionalCapability{
      READ_PHONE_STATE,
      WRITE_CALENDAR,
      WRITE_EXTERNAL_STORAGE,
      ACCESS_FINE_LOCATION,
      ACCESS_COARSE_LOCATION,
      ACCESS_WIFI_STATE,
      RECORD_AUDIO
    }
}
