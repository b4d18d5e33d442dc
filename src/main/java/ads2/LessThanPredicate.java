/*
 * Comparison predicate that matches only when a.compareTo(b) is negative, so equal values do not
 * match.
 */
package ads2;

final class LessThanPredicate extends ComparisonPredicate {

    private static final String FUNCTION_ID = FunctionType.LESS_THAN.toString();

    @Override   // ComparisonPredicate
    protected final boolean matches(ComparableValue a, ComparableValue b) {
        return a.compareTo(b) < 0;
    }

    public LessThanPredicate() {
        super(FUNCTION_ID);
    }
}
