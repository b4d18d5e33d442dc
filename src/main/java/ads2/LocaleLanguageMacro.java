/*
 * Macro that returns the default locale's language in lower case, or an absent value when the
 * locale or language is null. It is not cacheable, because the default locale can change between
 * evaluations.
 */
package ads2;

import java.util.Locale;
import java.util.Map;

public final class LocaleLanguageMacro extends Macro {

    private static final String FUNCTION_ID = FunctionType.LANGUAGE.toString();

    @Override
    public final NestedMessage evaluate(Map<String, NestedMessage> map) {
        Locale loc = Locale.getDefault();
        if (loc == null) {
            return Values.absent();
        }

        String language = loc.getLanguage();
        if (language == null) {
            return Values.absent();
        } else {
            // The no-argument toLowerCase applies the default locale's rules.
            return Values.of(language.toLowerCase());
        }
    }

    public LocaleLanguageMacro() {
        super(FUNCTION_ID);
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }
}
