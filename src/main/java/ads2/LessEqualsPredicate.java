/*
 * Comparison predicate that matches when a.compareTo(b) is zero or negative, so equal values
 * match.
 */
package ads2;

final class LessEqualsPredicate extends ComparisonPredicate {

    private static final String FUNCTION_ID = FunctionType.LESS_EQUALS.toString();

    @Override   // ComparisonPredicate
    protected final boolean matches(ComparableValue a, ComparableValue b) {
        return a.compareTo(b) <= 0;
    }

    public LessEqualsPredicate() {
        super(FUNCTION_ID);
    }
}
