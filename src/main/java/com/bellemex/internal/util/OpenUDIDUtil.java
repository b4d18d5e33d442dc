/*
 * Builds one device identifier, stores it in shared preferences and reads it back on later runs.
 * The constructor prefers another installed package's preferences, falling back to the caller's
 * context, and generates and saves a value only when none is stored. The value sits in a static
 * field, so the latest constructor call decides what every instance returns. Generation tries the
 * Wi-Fi MAC, a secure settings value, the telephony device ID and the Bluetooth MAC, each with its
 * own prefix, and ends with a random UUID.
 */
package com.bellemex.internal.util;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class OpenUDIDUtil {

	private static final String PREFS_NAME = "openudid_prefs";
	private static final String PREF_KEY = "openudid";
	private static String openUdid;
	private static final byte[] encryptedBytes = {1, 115, 75, 181-256, 11, 244-256, 12, 251-256, 248-256, 249-256, 249-256, 8, 249-256};
	private static int decodeSeed = 0xa5;
    private static final boolean USE_IMEI_FAIL_BACK = true;
    private static final boolean USE_BLUETOOH_FAIL_BACK = true;

    private boolean isRegulatedModeEnabled = false;

    public OpenUDIDUtil(Context context, boolean isRegulatedModeEnabled) {
        this.isRegulatedModeEnabled = isRegulatedModeEnabled;
        Context otherAppsContext;

        try {
            otherAppsContext = context.createPackageContext("net.openudid.android", Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            otherAppsContext = context;
        }

        // From Android N on, MODE_WORLD_READABLE throws a SecurityException, so only MODE_PRIVATE
        // is used there.
        SharedPreferences prefs = otherAppsContext.getSharedPreferences(PREFS_NAME,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Context.MODE_PRIVATE : Context.MODE_WORLD_READABLE);
        String tmpOpenUdid = prefs.getString(PREF_KEY, null);

        if (tmpOpenUdid == null) {
            saveKeysInPreferences(otherAppsContext, prefs);
        } else {
            OpenUDIDUtil.openUdid = tmpOpenUdid;
        }

    }

    private void saveKeysInPreferences(Context otherAppsContext, SharedPreferences preferences) {
        generateOpenUDIDInContext(otherAppsContext);

        // Save it in the preferences
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_KEY, OpenUDIDUtil.openUdid);
        editor.commit();
    }

    public String getOpenUDIDInContext() {
        if(isRegulatedModeEnabled) {
            // In regulated mode the raw identifier is not returned, only the result of
            // EncryptionUtil.convertToSha1.
            return EncryptionUtil.convertToSha1(openUdid);
        } else {
            return openUdid;
        }
    }

    private void generateOpenUDIDInContext(Context context) {
        // Try the wifi MAC address first
        generateWifiId(context);

        // openUdid is not cleared before the Wi-Fi step, so a value left by an earlier instance
        // also ends the chain here.
        if (OpenUDIDUtil.openUdid != null) {
            return;
        }

        // Fall back to the value from the secure settings
        ContentResolver cr = context.getContentResolver();
        // One index taken from the first table entry fills all three decryptString arguments, and
        // the result is the settings key that is read.
        int index = encryptedBytes[0] - 1;
        String androidId = Settings.Secure.getString(cr, decryptString(index, index, index).intern());

        if (androidId != null) {
            androidId = androidId.toLowerCase();
        }

        // Values of 14 characters or fewer and the one listed value fall through; a 16-character
        // value is lowercased and stored after the ANDROID: prefix.
        if (androidId != null && androidId.length() > 14 && !androidId.equals("9774d56d682e549c")) {
            OpenUDIDUtil.openUdid = "ANDROID:" + androidId;
            return;
        }

        // We try to get the unique device ID from IMEI (GSM devices) or MEID/ESN (CDMA devices))
        OpenUDIDUtil.openUdid = null;

        if (USE_IMEI_FAIL_BACK) {
            generateImeiId(context);
        }

        if (OpenUDIDUtil.openUdid != null) {
            return;
        }

		// Then the bluetooth MAC address, and if all fails a random UUID
        OpenUDIDUtil.openUdid = null;
        if (USE_BLUETOOH_FAIL_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ECLAIR_MR1) {
            generateBluetoothId();
        }

        // The UUID step runs whenever every earlier source failed, so openUdid is never null after
        // this method returns.
        if (OpenUDIDUtil.openUdid == null) {
            generateRandomNumber();
        }
    }

    private void generateImeiId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();

            // IDs starting with 000 are rejected; an ID shorter than three characters makes
            // substring throw, and the catch leaves openUdid unset.
            if (deviceId != null && !deviceId.substring(0, 3).equals("000")) {
                OpenUDIDUtil.openUdid = "IMEI:" + deviceId;
            }
        } catch (Exception ignored) {}
    }


    private void generateBluetoothId() {
        try {
            String bluetoothMAC = BluetoothAdapter.getDefaultAdapter().getAddress();

            // Same placeholder rule as generateWifiId; a missing adapter throws, and the catch
            // swallows it.
            if (bluetoothMAC != null && !bluetoothMAC.equals("02:00:00:00:00:00")) {
                OpenUDIDUtil.openUdid = "BTMAC:" + bluetoothMAC;
            }
        } catch (Exception ignored) {}
    }

    private void generateWifiId(Context context) {
        try {
            WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String wifiMan_wInfo = wifiMan.getConnectionInfo().getMacAddress();

            // 02:00:00:00:00:00 is the placeholder that newer Android reports when the real
            // address is withheld, so it counts as no address.
            if (wifiMan_wInfo != null && !wifiMan_wInfo.equals("02:00:00:00:00:00")) {

                OpenUDIDUtil.openUdid = "WIFIMAC:" + wifiMan_wInfo;
            }
        } catch (Exception ignored) {}
    }

	private void generateRandomNumber() {
		OpenUDIDUtil.openUdid = UUID.randomUUID().toString();
	}
	
	// Decodes a string from the encoded byte table
	private static String decryptString(int start1, int count, int seedIndex) {
		// Each output byte is the running seed, which then grows by the next table byte plus 2;
		// length is 10 minus twice start1, and reading begins at 4 minus four times count.
		int seed = seedIndex*3 + 97;
		int length = 10 - 2*start1;
		byte[] b = encryptedBytes;
		int start = 4 - 4*count;
		int offset = 0;
		byte[] b2 = new byte[length];
		
		if (b == null) {
			seed = length + seed + 2;
			start++;
		}
		
		while (true) {
			b2[offset] = (byte)seed;
			if (++offset == length)
				return new String(b2, 0);
			seed = seed + b[start] + 2;
			start++;
		}
	}
	
	
}
