/*
 * Macro that converts its ARG0 parameter to a string and returns it in lower case; it is cacheable
 * because the output depends only on that argument.
 */
package ads2;

import java.util.Map;

final class LowercaseMacro extends Macro {

    private static final String FUNCTION_ID = FunctionType.LOWERCASE_STRING.toString();
    private static final String ARG_KEY = ParameterName.ARG0.toString();

    @Override
    public final NestedMessage evaluate(Map<String, NestedMessage> map) {
        NestedMessage arg = map.get(ARG_KEY);
        String val = Values.asString(arg);
        // asString must return non-null here, or toLowerCase throws NullPointerException.
        return Values.of(val.toLowerCase());
    }

    public LowercaseMacro() {
        super(FUNCTION_ID, ARG_KEY);
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }
}
