// Stand-in for Play services analytics' locale helper: language and country as one lower-case tag.
package ads2;

import java.util.Locale;

final class LocaleUtil {
    static String localeToString(Locale locale) {
        if (locale == null || locale.getLanguage().isEmpty()) {
            return null;
        }
        String tag = locale.getLanguage().toLowerCase();
        return locale.getCountry().isEmpty() ? tag : tag + "-" + locale.getCountry().toLowerCase();
    }
}
