package com.bellemex.internal.managers;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.EnumMap;

/**
 * This class provides data of permission states per permission category
 * and tells if all the required permissions are granted.
 */
public class WSPermissionManager {

	private EnumMap<PermissionCategory, Boolean> permissionMap;

	private Context permissionContext;

	/**
	 * All categories are checked at construction, so later permission changes are not seen by this
	 * instance.
	 */
	public WSPermissionManager(Context context) throws Throwable {
		permissionMap = new EnumMap<PermissionCategory, Boolean>(
				PermissionCategory.class);
		this.permissionContext = context;
		initializePermissionManager();
	}

	/**
	 * This method will initialized all the permission states per each permission category
	 * of the parent application of this sdk.
	 * @throws Throwable
	 */
	private void initializePermissionManager() throws Throwable {
		PermissionCategory[] permissionCategoryArray = PermissionCategory
				.values();
		for (final PermissionCategory permissionCategory : permissionCategoryArray) {
			processPermissionCategory(permissionCategory);
		}
	}
	
	/**
	 * This method will process given permission category in order to add it's state
	 * to state table.<br>
	 * The process depend on the permission category.
	 * @param permissionCategory - category to be processed.
	 * @throws Throwable
	 */
	private void processPermissionCategory(PermissionCategory permissionCategory) throws Throwable {
		// Every category in the enum must have a case here; one without a case gets no entry in
		// the map and so reads as null.
		switch (permissionCategory) {
		case ESSENTIAL:
			permissionMap
					.put(permissionCategory,
							checkPermission(EssentialPermission.class));
			break;
		case STORAGE:
			permissionMap
					.put(permissionCategory,
							checkPermission(StoragePermission.class));
			break;
		case GPS:
			permissionMap.put(permissionCategory,
					checkPermission(GPSPermission.class));
			break;
		case CALENDAR:
			permissionMap.put(permissionCategory,
					checkPermission(CalendarPermission.class));
			break;
		case WIFI:
			permissionMap.put(permissionCategory,
					checkPermission(WIFIPermission.class));
			break;
		case NVA:
			permissionMap.put(permissionCategory,
					checkPermission(NVAPermission.class));
			break;
		default:
			break;
		}
	}

	/**
	 * This method will try to verify if the parent application holds the given permissions.
	 * @param permissionEnum - The permissions to validate
	 * @return Returns TRUE if all the permissions are granted.\n
	 * 		Return FALSE if one of the permission is not granted.
	 * @throws Throwable
	 */
	private <T extends Enum<T>> Boolean checkPermission(Class<T> permissionEnum)
			throws Throwable {
		// An empty enum yields true; after the first denied permission the rest are skipped and
		// the result stays false.
		Boolean isPermissionApproved = true;
		for (T permissionName : permissionEnum.getEnumConstants()) {
			if (isPermissionApproved) {
				Context localContext = permissionContext;
				PackageManager localPackageManager;
				try {
					// The class and method used to obtain the PackageManager are looked up reflectively
					int startSelector = decodeKey & 3;
					int classKey = -startSelector;
					Class<?> contextClass = Class.forName(decodeString(startSelector, classKey, classKey + 1).intern());
					byte methodKey = encodedBytes[4];
					localPackageManager = (PackageManager) contextClass
							.getMethod(decodeString(0, methodKey, methodKey & 3).intern(), null)
							.invoke(localContext, null);
				} catch (Throwable e) {
					// Rethrows the cause so an exception from the invoked method reaches the
					// caller unwrapped; an error without a cause throws null here, which becomes a
					// NullPointerException.
					throw e.getCause();
				}
				String localPermissionName = permissionContext.getPackageName();
				int permissionCheckResult = localPackageManager
						.checkPermission("android.permission." + permissionName.toString(), localPermissionName);
				isPermissionApproved = (permissionCheckResult == PackageManager.PERMISSION_GRANTED);
			}
		}
		return isPermissionApproved;
	}

	/**
	 * This method will tell if the essential, GPS and WIFI permissions are all granted.
	 * @return Returns TRUE if all the minimum required permissions were granted.\n
	 * 		Return FALSE if one of the minimum permission is not granted.
	 */
	public boolean isAllRequiredPermissionsGranted() {
		// Unboxing these values throws NullPointerException if a category had no entry in the map.
		Boolean isEssentialSet = permissionMap
				.get(PermissionCategory.ESSENTIAL);
		Boolean isGPSSet = permissionMap.get(PermissionCategory.GPS);
		Boolean isWIFISet = permissionMap.get(PermissionCategory.WIFI);
		return isEssentialSet && isGPSSet && isWIFISet;
	}

	public enum PermissionCategory {
		ESSENTIAL, STORAGE, GPS, CALENDAR, WIFI, NVA
	}

	enum EssentialPermission {
		INTERNET, READ_PHONE_STATE
	}

	enum StoragePermission {
		WRITE_EXTERNAL_STORAGE
	}

	enum GPSPermission {
		ACCESS_NETWORK_STATE, ACCESS_FINE_LOCATION
	}

	enum CalendarPermission {
		WRITE_CALENDAR, READ_CALENDAR
	}

	enum WIFIPermission {
		ACCESS_WIFI_STATE
	}

	enum NVAPermission {
		RECORD_AUDIO
	}

	/**
	 * This method will decode a string from the encoded byte table.
	 * @param start - Determines the value of the first decoded character.
	 * @param decodingKey - The offset into the encoded byte table.
	 * @param keyStep - Determines the length of the decoded string.
	 * @return The decoded string.
	 */
	private static String decodeString(int start, int decodingKey, int keyStep) {
		// Builds the string one byte at a time; each next byte is the previous one plus the table
		// entry minus 8, and the length is 23 - keyStep * 6.
		int index = 0;
		int value = 103 - start * 6;
		int length = 23 - keyStep * 6;
		int position = decodingKey + 4;
		byte[] table = encodedBytes;
		byte[] decoded = new byte[length];
		if (table == null) {
			value = length + position - 8;
		}
		while (true) {
			int current = index;
			position++;
			index++;
			decoded[current] = (byte) value;
			if (index == length) {
				return new String(decoded, 0);
			}
			value = value + table[position] - 8;
		}
	}

	private static final byte[] encodedBytes = new byte[] { 77, -74, 82, 124, 21, -2,
			22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14,
			-7, 27, 4, 6, 23, -28, 25, 10, 16, -2, 14, 6, -16, 28, 21, -5, 14,
			6, 21 };

	private static int decodeKey = -63 + 2 * 110;
}
