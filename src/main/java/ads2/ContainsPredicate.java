/*
 * String predicate that matches when the first string contains the second, using String.contains;
 * for example, "banner_top" with "top" matches.
 */
package ads2;

import java.util.Map;

final class ContainsPredicate extends StringPredicate {

    private static final String FUNCTION_ID = FunctionType.CONTAINS.toString();

    @Override   // StringPredicate
    protected final boolean matches(String str, String searchStr,
                                    Map<String, NestedMessage> map) {
        return str.contains(searchStr);
    }

    public ContainsPredicate() {
        super(FUNCTION_ID);
    }
}
