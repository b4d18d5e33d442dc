/*
 * Reads locale facts from three places: the device configuration, the stored region in the
 * settings content provider, and the build's package name and string resources. getLocale reads
 * the stored region and applyLocale applies it, changing the activity's resources in place.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.Locale;

import se.brisatra.quizkampen.es.lite.R;

/**
 * The device's locale as the app reads it, the build's market and language codes, and the region
 * the user chose in RegionSelectActivity, which is kept with the stored user.
 */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    /** The device's country code, e.g. "GB"; empty when the locale names no country. */
    public static String getCountryCode(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    /** The chosen region: "language_country" as Country.toLocaleString gives it, or a country code; null when none is stored. */
    public static String getLocale(Context context) {
        // Reads the locale column from the settings provider; only the first row counts.
        Cursor cursor = context.getContentResolver().query(Settings2.getLocaleUri(context), new String[] {"locale"}, null, null, null);
        String locale = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                locale = cursor.getString(0);
            }
            // Closed inside the null check, since a null cursor has nothing to close.
            cursor.close();
        }
        return locale;
    }

    public static boolean hasLocale(Context context) {
        return !TextUtils.isEmpty(getLocale(context));
    }

    /** Makes the activity's resources use the chosen region; a bare country code keeps the current language. */
    public static void applyLocale(Activity activity) {
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        // Needs a stored region, because getLocale's result is split directly; check with
        // hasLocale first.
        String[] parts = getLocale(activity).split("_");
        // Two parts are a language and a country, e.g. "es_mx" gives es and MX.
        if (parts.length == 2) {
            config.locale = new Locale(parts[0], parts[1].toUpperCase(Locale.ROOT));
        } else {
            // Any other count takes the first part as the country and keeps the current language,
            // e.g. "se" under English gives en_SE.
            config.locale = new Locale(config.locale.getLanguage(), parts[0].toUpperCase(Locale.ROOT));
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** The build's market code, the package name's segment after se.brisatra.quizkampen, e.g. "es" or "jp2". */
    public static String getLanguage(Context context) {
        String[] parts = context.getPackageName().split("\\.");
        // For "se.brisatra.quizkampen.es.lite" there are five parts and part 3 is "es"; four or
        // fewer segments give "".
        return parts.length > 4 ? parts[3] : "";
    }

    /** Whether the build names its language in R.string.lang_code. */
    public static boolean usesLangCode(Context context) {
        return !TextUtils.isEmpty(context.getString(R.string.lang_code));
    }
}
