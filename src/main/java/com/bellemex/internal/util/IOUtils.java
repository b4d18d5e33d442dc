package com.bellemex.internal.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.bellemex.AdInfo;
import com.bellemex.internal.capability.CapabilityManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Static helpers only; the private constructor keeps the class from being instantiated.
 */
public final class IOUtils {
	private static final int DEFULT_BUFFER_SIZE = 16384;

    private IOUtils() {
        
    }

    /**
     * Converts an InputStream to a byte array
     * 
     * @param inputStream the stream to read 
     * @return the byte array
     * @throws IOException if reading the stream fails
     */
	public static byte[] convertInputStreamToByteArray(InputStream inputStream) throws IOException {
		ByteArrayOutputStream byteArrayBuffer = new ByteArrayOutputStream();

		byte[] buffer = new byte[DEFULT_BUFFER_SIZE];
		int length = 0;
		
		// Only the count returned by read is copied, so a short final read never adds stale bytes
		// from an earlier pass. An empty stream yields an empty array, not null.
		while ((length = inputStream.read(buffer, 0, DEFULT_BUFFER_SIZE)) != -1) {
			byteArrayBuffer.write(buffer, 0, length);
		}

		// Flushing and closing a ByteArrayOutputStream keep its contents, so toByteArray still
		// returns everything written. The input stream is left open for the caller.
		byteArrayBuffer.flush();
		byteArrayBuffer.close();

		return byteArrayBuffer.toByteArray();
	}

    /**
     * Converts a byte[] to String
     *
     * @param bytes the byte array to be converted
     * @return the string
     * @throws UnsupportedEncodingException
     */
	public static String convertByteArraytoString(byte[] bytes) throws UnsupportedEncodingException {

		return new String(bytes, "utf-8");
	}

	/**
	 * Creates a folder and returns File object for the cache location
	 * WARNING: make sure to hash url before saving it to the disk
	 *
	 * @param context
	 * @return cache folder or nil
	 */
	public static File getMediaCacheDir(Context context) {
		File cacheFolder = null;

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				// Returns null, not an exception, when the external cache dir is unavailable: the
				// catch swallows the failure and cacheFolder stays null.
				cacheFolder = new File(context.getExternalCacheDir().getAbsolutePath() + "//ws-sdk");

			} else {
				cacheFolder = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "//ws-sdk");
			}

			if (!cacheFolder.exists()) {
				// The mkdir result is not checked, so the returned folder may still not exist;
				// callers should test it before writing.
				cacheFolder.mkdir();
			}

		} catch (Exception e) {
		}

		return cacheFolder;
	}

    /**
     * Returns the cache folder inside the public pictures directory
     *
     * @return the public cache directory
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
	public static File getExternalStoragePublicCacheDir() {
		File cacheFolder = null;
		try {

			// Same null-on-failure rule as getMediaCacheDir, but the folder sits under the shared
			// public pictures directory instead of the app cache.
			cacheFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
					.getAbsolutePath() + "//ws-sdk");

			if (!cacheFolder.exists()) {
				cacheFolder.mkdir();
			}

		} catch (Exception e) {
		}
		
		return cacheFolder;
	}

    /**
     * Returns a hex String for a url
     *
     * @return hexString for the url
     */
    public static String getHashedUrl(String url) {
        // The name is String.hashCode in hex, at most eight characters, so it is always a plain
        // file name. Different URLs can map to the same name.
        return Integer.toHexString(url.hashCode());
    }

	/**
	 * Get a file object for download URL inside the media cache folder
	 *
	 * @return File object in cache
	 */
	public static File getCachedFile(Context context, String urlName) {
		// Passes through a null cache dir; new File(null, name) then resolves the name relative to
		// the working directory.
		File cacheDir = IOUtils.getMediaCacheDir(context);

        String fileName = getHashedUrl(urlName);
		File cachedFile = new File(cacheDir, fileName);

		return cachedFile;
	}

    /**
     * Converts dp to pixel
     *
     * @param context the content
     * @param dp the dp value to be converted
     *
     * @return the pixel equivalent of dp
     */
    public static int getDpToPix(Context context, int dp) {
		Resources r = context.getResources();
		// The float result is truncated, not rounded: 10 dp at density 1.5 gives 15 px, and 3 dp
		// at 1.33 gives 3.99, which becomes 3.
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());

		return px;
	}

	/**
	 * Returns UTF-8 bytes, or null for a null, empty or blank string, so callers must handle null
	 * rather than an empty array.
	 */
	public static byte[] getBytesFromString(String str) {

		if(!StringUtils.isBlank(str)) {
			try {
				return str.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
		}
		return null;
	}

    /**
     * Returns the byte array representation for hex string
     *
     * @param hex the string that represents a byte array in hexadecimal format
     *
     * @return the byte[] or nil
     */
	public static byte[] getBytesFromHexString(String hex) {

		byte[] bytes = null;
		try {

			if(!StringUtils.isBlank(hex)) {
				int len = hex.length();
				// An odd length cannot be split into whole bytes, so it returns null instead of
				// dropping the last digit.
				if (len % 2 != 0) {
					return null;
				}


				bytes = new byte[len / 2];

				for(int i = 0; i < len ; i += 2) {
					// Two hex digits make one byte: "a5" gives (10 << 4) + 5 = 165, stored as -91.
					// A non-hex char makes digit return -1 and gives a wrong byte without
					// throwing.
					bytes[i/2] = (byte)((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i+1), 16));
				}
			}

		} catch(Exception ex) {
			// Any exception during parsing yields null, so callers see one failure value. Blank
			// input also returns null.
			bytes = null;
		}

		return bytes;
	}

    /**
     * Converts display pixels to MRAID points.
     *
     * MRAID APIs dimensional values are in density-independent pixels (or points).
     * Points and pixels are the same on low-density screens,
     * and a point is equal to 1.5 pixels on a 240-density screen.
     * WebView reports sizes in pixels. To calc points, you divide the pixel count by
     * (screenDensityDPI / 160), which is typically 1.5. You then round the result.
     *
     * @param pixel the Pixel value to be converted
     * @param context
     * @return the Point equvialent of the pixle param
     */
	public static int convertDevicePixelToMraidPoint(int pixel, Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Integer division is avoided because density is a float: 300 px at density 2.0 gives 150
		// points, and 100 px at 1.5 gives 66.67, which rounds to 67.
		return Math.round(pixel / metrics.density);
	}

    /**
     * Converts a Point value in mraid to pixel depending on the current device
     *
     * @param point the mraid point to be converted
     * @param context
     *
     * @return the equvialent pixel value
     */
	public static int convertMraidPointToDevicePixel(int point, Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Inverse of convertDevicePixelToMraidPoint: 67 points at density 1.5 gives 100.5, which
		// rounds to 101, so a round trip may differ by one pixel.
		return Math.round(point*metrics.density);
	}

    /**
     * Checks whether a parameter name is a reserved url parameter name
     *
     * @param paramName the parameter name to be checked
     *
     * @return YES / NO
     */
	public static boolean isReservedUrlParameter(String paramName) {
		// The list is rebuilt on every call. Matching is exact and case-sensitive, so "SSID" is
		// not reserved.
		ArrayList<String> reservedParameters = new ArrayList<String>();
		reservedParameters.add("ssid");
		reservedParameters.add("ver");
		reservedParameters.add("openUdid");
		reservedParameters.add("openUdid.sha1");
		reservedParameters.add("deviceManufacturer");
		reservedParameters.add("deviceModel");
		reservedParameters.add("deviceVersion");
		reservedParameters.add("deviceOsPlatform");
		reservedParameters.add("deviceLocale");
		reservedParameters.add("operator");
		reservedParameters.add("countryCode");
		reservedParameters.add("screenWidthPx");
		reservedParameters.add("screenHeightPx");
		reservedParameters.add("connectionType");
		reservedParameters.add("coordinates");
		reservedParameters.add("bssid");
		reservedParameters.add("ssid");
		reservedParameters.add("cellid");
		reservedParameters.add("celllac");
		reservedParameters.add("cellpsc");
		reservedParameters.add("androidId");
		reservedParameters.add("androidId.sha1");
		reservedParameters.add("perf_ms");
		reservedParameters.add("perf_reqid");
		reservedParameters.add("perf_status");
		reservedParameters.add("format");
		reservedParameters.add("callback");
        reservedParameters.add("mode");
        reservedParameters.add("expandDirection");


		return  reservedParameters.contains(paramName);
	}

	public static boolean isLocalStorageAccessible(Context context) {
		// Both the mounted state and the storage permission must hold; either alone is not enough.
		return isLocalStorageWritable() && isWritePermissionGranted(context);
	}
	public static boolean isLocalStorageWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
	public static boolean isWritePermissionGranted(Context context) {
		return CapabilityManager.isStorageCapabilityPermitted(context);
	}

	public static int parsePixelString(String pixelStr) {
		//if pixelstr is null or empty, or auto return 0
        if (pixelStr == null || pixelStr.trim().length() <= 0 || pixelStr.equalsIgnoreCase("auto")) {
            return 0;
        }

        int returnValue = 0;

		try {
			// Only the "px" unit is stripped: "120px" gives 120. Other units such as "50%" fail to
			// parse and return 0.
			returnValue = Integer.parseInt(pixelStr.replace("px", ""));
		} catch (NumberFormatException ne) {
			//if anything goes wrong in parsing, return 0
			returnValue = 0;
		}
		
		return returnValue;
	}

    /**
     * Validates the adInfo object using CapabilityManager
     *
     * @param adInfo the ad object to be validated
     * @param context
     * @return YES / NO
     */
	public static boolean isValidAdInfo(AdInfo adInfo, Context context) {
		// An ad is valid unless it needs a capability that is not permitted. Speech ads need
		// record-audio, and calendar ads need calendar. If both checks apply, both must pass.
		boolean isValid = true;
		
		if (adInfo.getSpeechKitInfo() != null) {
			if(CapabilityManager.isRecordAudioCapabilityPermitted(context)) {
				isValid = true;
			} else {
				isValid = false;
			}
		}
		
		// Calendar use is detected by the marker text in the ad code. getCode must not be null
		// here.
		if (adInfo.getCode().contains("/*SDK Calendar ")) {
			if (isValid && CapabilityManager.isCalendarCapabilityPermitted(context)) {
				isValid = true;
			} else {
				isValid = false;
			}
		}
		
		return isValid;
	}

	public static String convertInputStreamToString(InputStream inputStream) throws IOException {
		StringBuilder stringBuilder = new StringBuilder();
		Reader reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
		
		// Reads char by char through the buffered reader. The stream is decoded as UTF-8
		// regardless of its real charset and is left open.
		for (int c; (c = reader.read()) != -1; ) {
			stringBuilder.append((char) c);
		}
		
		return stringBuilder.toString();
	}
}
