/*
 * Macro that looks up the install referrer through ReferrerLookup, optionally for the component
 * named by the COMPONENT parameter. It returns the referrer, or an absent value when the lookup
 * yields null.
 */
package ads2;

import android.content.Context;

import java.util.Map;

final class InstallReferrerMacro extends Macro {

    private static final String COMPONENT_KEY = ParameterName.COMPONENT.toString();
    private final Context context;
    private static final String FUNCTION_ID = FunctionType.INSTALL_REFERRER.toString();

    @Override
    public final NestedMessage evaluate(Map<String, NestedMessage> params) {
        // A missing component parameter passes null to the lookup instead of converting an absent
        // value.
        String component = (params.get(COMPONENT_KEY) != null) ?
                Values.asString(params.get(COMPONENT_KEY)) : null;
        String referrer = ReferrerLookup.lookup(context, component);
        if (referrer != null) {
            return Values.of(referrer);
        } else {
            return Values.absent();
        }
    }

    public InstallReferrerMacro(Context context) {
        super(FUNCTION_ID);
        this.context = context;
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }
}
