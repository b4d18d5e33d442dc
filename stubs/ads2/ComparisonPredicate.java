// Stand-in for the tag manager's comparison predicate base: a named test of how two values sort.
package ads2;

public abstract class ComparisonPredicate {
    public final String functionId;

    protected ComparisonPredicate(String functionId) {
        this.functionId = functionId;
    }

    protected abstract boolean matches(ComparableValue a, ComparableValue b);
}
