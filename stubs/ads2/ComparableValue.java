// Stand-in for the tag manager's comparable value: what its comparison predicates sort.
package ads2;

public interface ComparableValue extends Comparable<ComparableValue> {
}
