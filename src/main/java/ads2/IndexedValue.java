/*
 * Pairs a float value with an index; the constructor takes the value first.
 */
package ads2;

public final class IndexedValue {
    public int index;
    public float value;

    public IndexedValue(float f, int i) {
        this.index = i;
        this.value = f;
    }
}
