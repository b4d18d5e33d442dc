/*
 * Macro that returns its VALUE parameter unchanged. The key is passed to the base constructor, and
 * the result is cacheable because it depends only on the parameters.
 */
package ads2;

import java.util.Map;

final class ConstantMacro extends Macro {

    private static final String VALUE_KEY = ParameterName.VALUE.toString();
    private static final String FUNCTION_ID = FunctionType.CONSTANT.toString();

    @Override
    public final NestedMessage evaluate(Map<String, NestedMessage> map) {
        // The result is null when the map has no entry for the value key.
        return map.get(VALUE_KEY);
    }

    public ConstantMacro() {
        super(FUNCTION_ID, VALUE_KEY);
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }
}
