/*
 * Static wrappers that return the context's external cache directory and its external files
 * directory for a type.
 */
package ads2;

import android.content.Context;

import java.io.File;

class ExternalStorage {
	public static File externalCacheDir(Context context) {
		return context.getExternalCacheDir();
	}

	public static File externalFilesDir(Context context, String type) {
		return context.getExternalFilesDir(type);
	}
}
