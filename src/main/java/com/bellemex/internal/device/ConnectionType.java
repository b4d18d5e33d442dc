/*
 * Reports the device's active network connection as a short lowercase name such as "wifi" or
 * "lte". getConnectionTypeName asks the ConnectivityManager system service for the active network
 * and switches on its type. For the cellular types it passes the subtype code to
 * getMobileNetworkSubTypeName, which names the radio technology. Both lookups fall back to
 * "undetermined" when nothing matches, so the result is never null. Nothing is cached, so each
 * call queries the system again.
 */
package com.bellemex.internal.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class ConnectionType {
	
	/**
	 * These strings are exactly what callers receive, so renaming a value changes the output seen
	 * by every caller.
	 */
	public static final String CONNECTION_TYPE_WIFI = "wifi";
	public static final String CONNECTION_TYPE_WIMAX = "wimax";
	public static final String CONNECTION_TYPE_ETHERNET = "ethernet";
	public static final String CONNECTION_TYPE_BLUETOOTH = "bluetooth";
	public static final String CONNECTION_TYPE_MOBILE_GPRS = "gprs";
	public static final String CONNECTION_TYPE_MOBILE_EDGE = "edge";
	public static final String CONNECTION_TYPE_MOBILE_UMTS = "umts";
	public static final String CONNECTION_TYPE_MOBILE_CDMA = "cdma";
	public static final String CONNECTION_TYPE_MOBILE_EVDO_0 = "cdmaevdorev0";
	public static final String CONNECTION_TYPE_MOBILE_EVDO_A = "cdmaevdoreva";
	public static final String CONNECTION_TYPE_MOBILE_1xRTT = "cdma1xrtt";
	public static final String CONNECTION_TYPE_MOBILE_HSDPA = "hsdpa";
	public static final String CONNECTION_TYPE_MOBILE_HSUPA = "hsupa";
	public static final String CONNECTION_TYPE_MOBILE_HSPA = "hspa";
	public static final String CONNECTION_TYPE_MOBILE_IDEN = "iden";
	public static final String CONNECTION_TYPE_MOBILE_EVDO_B = "cdmaevdorevb";
	public static final String CONNECTION_TYPE_MOBILE_LTE = "lte";
	public static final String CONNECTION_TYPE_MOBILE_EHRPD = "ehrpd";
	public static final String CONNECTION_TYPE_MOBILE_HSPAP = "hspap";
	
	
	
	public static String getConnectionTypeName(Context context) {
		// This default is kept when there is no active network or its type is not one of the cases
		// below.
		String connectionType = "undetermined";
		NetworkInfo networkInfo = getNetworkInfo(context);
		// With no active network there is nothing to classify, so the method returns early instead
		// of dereferencing null.
		if (networkInfo == null) {
			return connectionType;
		}
		switch (networkInfo.getType()) {
		case ConnectivityManager.TYPE_BLUETOOTH:
			connectionType = CONNECTION_TYPE_BLUETOOTH;
			break;
		case ConnectivityManager.TYPE_ETHERNET:
			connectionType = CONNECTION_TYPE_ETHERNET;
			break;
		// All five mobile variants share one path, so only the subtype decides the name:
		// TYPE_MOBILE_HIPRI with subtype NETWORK_TYPE_HSPA yields "hspa", the same as TYPE_MOBILE
		// would.
		case ConnectivityManager.TYPE_MOBILE:
		case ConnectivityManager.TYPE_MOBILE_DUN:
		case ConnectivityManager.TYPE_MOBILE_HIPRI:
		case ConnectivityManager.TYPE_MOBILE_MMS:
		case ConnectivityManager.TYPE_MOBILE_SUPL:
			connectionType = getMobileNetworkSubTypeName(networkInfo.getSubtype());
			break;
		case ConnectivityManager.TYPE_WIFI:
			connectionType = CONNECTION_TYPE_WIFI;
			break;
		case ConnectivityManager.TYPE_WIMAX:
			connectionType = CONNECTION_TYPE_WIMAX;
			break;
		// Any other connectivity type, such as a VPN, falls through and leaves "undetermined".
		default:
			break;
		}
		return connectionType;
	}
	
	private static NetworkInfo getNetworkInfo(Context context) {
		// getSystemService returns Object, so the cast is required, and reading the active network
		// needs the ACCESS_NETWORK_STATE permission.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo(); 
		return activeNetwork;
	}
	
	// Maps a TelephonyManager network type to its connection type name.
	private static String getMobileNetworkSubTypeName(int networkType) {
		// Subtype codes not matched below, including the telephony unknown type, keep this value,
		// so a newer radio technology reads as "undetermined" rather than failing.
		String networkTypeName = "undetermined";
		switch (networkType) {
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			networkTypeName = CONNECTION_TYPE_MOBILE_1xRTT;
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			networkTypeName = CONNECTION_TYPE_MOBILE_CDMA;
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			networkTypeName = CONNECTION_TYPE_MOBILE_EDGE;
			break;
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			networkTypeName = CONNECTION_TYPE_MOBILE_EHRPD;
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0: 
			networkTypeName = CONNECTION_TYPE_MOBILE_EVDO_0;
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A: 
			networkTypeName = CONNECTION_TYPE_MOBILE_EVDO_A;
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			networkTypeName = CONNECTION_TYPE_MOBILE_EVDO_B;
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			networkTypeName = CONNECTION_TYPE_MOBILE_GPRS;
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			networkTypeName = CONNECTION_TYPE_MOBILE_HSDPA;
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			networkTypeName = CONNECTION_TYPE_MOBILE_HSPA;
			break;
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			networkTypeName = CONNECTION_TYPE_MOBILE_HSPAP;
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			networkTypeName = CONNECTION_TYPE_MOBILE_HSUPA;
			break;
		case TelephonyManager.NETWORK_TYPE_IDEN:
			networkTypeName = CONNECTION_TYPE_MOBILE_IDEN;
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			networkTypeName = CONNECTION_TYPE_MOBILE_LTE;
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			networkTypeName = CONNECTION_TYPE_MOBILE_UMTS;
			break;
		default:
			break;
		}		
		// Exactly one case or the default assigns the name, so the result is never null.
		return networkTypeName;
	}

}
