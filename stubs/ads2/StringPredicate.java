// Stand-in for the tag manager's string predicate base: a named test of one string against another.
package ads2;

import java.util.Map;

public abstract class StringPredicate {
    public final String functionId;

    protected StringPredicate(String functionId) {
        this.functionId = functionId;
    }

    protected abstract boolean matches(String str, String searchStr, Map<String, NestedMessage> params);
}
