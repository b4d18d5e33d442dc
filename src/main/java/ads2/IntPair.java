/*
 * A mutable holder for two int values, set by the constructor.
 */
package ads2;

public final class IntPair {
    public int first;
    public int second;
    public IntPair(int f, int s) {
        first = f;
        second = s;
    }
}
