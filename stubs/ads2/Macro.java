// Stand-in for the tag manager's macro base: a named function of the parameters it requires.
package ads2;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class Macro {
    public final String functionId;
    public final Set<String> requiredKeys;

    protected Macro(String functionId, String... requiredKeys) {
        this.functionId = functionId;
        this.requiredKeys = new HashSet<String>(Arrays.asList(requiredKeys));
    }

    /** The macro's value for the given parameter values, keyed by parameter name. */
    public abstract NestedMessage evaluate(Map<String, NestedMessage> params);

    /** Whether a value once evaluated may be reused for the same parameters. */
    public abstract boolean isCacheable();
}
