// Stand-in for Play services' value holder.
package ads2;

public final class ValueHolder<T> {
    final T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
