package ads2;

import java.util.Locale;

/**
 * Treats only Arabic and Hebrew script as right-to-left; the result is an int, 1 or 0, not a
 * boolean.
 */
public class RtlLocaleUtil {
    public static final Locale ROOT_LOCALE = new Locale("", "");
    private static String ARABIC_SCRIPT = "Arab";
    private static String HEBREW_SCRIPT = "Hebr";

    /** Returns 1 if the locale is written in Arabic or Hebrew script, 0 otherwise */
    public static int isRtl(Locale locale) {
        // Null and the empty-language, empty-country locale (equal to Locale.ROOT) are never RTL.
        if (locale == null || locale.equals(ROOT_LOCALE)) {
            return 0;
        }

        String script = LocaleScripts.getScript(LocaleScripts.addLikelySubtags(locale.toString()));
        // When no script is found, falls back to the directionality of the locale's own display
        // name.
        if (script == null) {
            return isRtlByDirectionality(locale);
        } else {
            return script.equalsIgnoreCase(ARABIC_SCRIPT) || script.equalsIgnoreCase(HEBREW_SCRIPT) ? 1 : 0;
        }
    }
    
    /** Returns 1 if the first character of the locale's display name is right-to-left */
    private static int isRtlByDirectionality(Locale locale) {
        int directionality = Character.getDirectionality(locale.getDisplayName(locale).charAt(0));
        switch (directionality) {
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                return 1;
            default:
                return 0;
        }
    }
}
