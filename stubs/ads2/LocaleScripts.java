// Stand-in for the support library's ICU locale helpers: the framework's ICU.
package ads2;

import android.icu.util.ULocale;

final class LocaleScripts {
    static String addLikelySubtags(String locale) {
        return ULocale.addLikelySubtags(new ULocale(locale)).toString();
    }

    static String getScript(String locale) {
        String script = ULocale.getScript(locale);
        return script.isEmpty() ? null : script;
    }
}
