/*
 * Macro that forwards a named call to a FunctionCallHandler. It reads the function name, converts
 * the optional additional-params value into a map with string keys, calls the handler and wraps
 * its return value. A non-map additional-params value, or any exception from the handler, yields
 * an absent value instead. Results are not cached because each evaluation calls the handler again.
 */
package ads2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class FunctionCallMacro extends Macro {

    private static final String FUNCTION_ID = FunctionType.FUNCTION_CALL.toString();
    private static final String FUNCTION_NAME_KEY = ParameterName.FUNCTION_CALL_NAME.toString();
    private static final String ADDITIONAL_PARAMS_KEY = ParameterName.ADDITIONAL_PARAMS.toString();
    private final FunctionCallHandler functionCaller;

    @Override
    public final NestedMessage evaluate(Map<String, NestedMessage> params) {
        String functionName = Values.asString(params.get(FUNCTION_NAME_KEY));
        Map<String, Object> additionalParams = new HashMap<String, Object>();
        NestedMessage additionalParamsObj = params.get(ADDITIONAL_PARAMS_KEY);
        if (additionalParamsObj != null) {
            Serializable additionalParamsObjCopy = Values.toJavaObject(additionalParamsObj);
            // A present but non-map value ends evaluation here, before the handler is called.
            if (!(additionalParamsObjCopy instanceof Map)) {
                Logger.logWarning();
                return Values.absent();
            }
            // Keys are converted with toString, so a key 1 becomes "1"; if two keys convert to the
            // same string, the later entry wins.
            for (Map.Entry<Object, Object> e : ((Map<Object, Object>) additionalParamsObjCopy).entrySet()) {
                additionalParams.put(e.getKey().toString(), e.getValue());
            }
        }

        try {
            return Values.of(functionCaller.call(functionName, additionalParams));
        } catch (Exception e) {
            new StringBuilder("Custom macro/tag ").append(functionName).append(" threw exception ").append(e.getMessage());
            Logger.logWarning();
            return Values.absent();
        }
    }

    public FunctionCallMacro(FunctionCallHandler functionCaller) {
        super(FUNCTION_ID, FUNCTION_NAME_KEY);
        this.functionCaller = functionCaller;
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }


    public interface FunctionCallHandler {

        Object call(String name, Map<String, Object> additionalParams);
    }
}
