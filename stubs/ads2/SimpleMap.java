// Stand-in for the support library's SimpleArrayMap: keys' hashes in one array, keys and values side by side in another.
package ads2;

import java.util.Objects;

public class SimpleMap<K, V> {
    int[] hashes = new int[0];
    Object[] array = new Object[0];
    int size;

    public SimpleMap() {
    }

    public SimpleMap(int capacity) {
        if (capacity > 0) {
            allocArrays(capacity);
        }
    }

    final void allocArrays(int capacity) {
        hashes = new int[capacity];
        array = new Object[capacity << 1];
    }

    /**
     * Does nothing here, whereas SimpleArrayMap keeps small freed arrays in a shared cache for
     * reuse.
     */
    static void freeArrays(int[] hashes, Object[] array, int size) {
    }

    /**
     * Scans linearly, so indices follow insertion order; SimpleArrayMap keeps hashes sorted and
     * binary-searches them, so its indices follow hash order.
     */
    public int indexOfKey(Object key) {
        int hash = key == null ? 0 : key.hashCode();
        for (int i = 0; i < size; i++) {
            if (hashes[i] == hash && Objects.equals(array[i << 1], key)) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    public K keyAt(int index) {
        return (K) array[index << 1];
    }

    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        return (V) array[(index << 1) + 1];
    }

    public V setValueAt(int index, V value) {
        V old = valueAt(index);
        array[(index << 1) + 1] = value;
        return old;
    }

    public V get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? valueAt(index) : null;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(valueAt(i), value)) {
                return true;
            }
        }
        return false;
    }

    public V put(K key, V value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        if (size == hashes.length) {
            int[] oldHashes = hashes;
            Object[] oldArray = array;
            allocArrays(Math.max(4, size * 2));
            System.arraycopy(oldHashes, 0, hashes, 0, size);
            System.arraycopy(oldArray, 0, array, 0, size << 1);
        }
        hashes[size] = key == null ? 0 : key.hashCode();
        array[size << 1] = key;
        array[(size << 1) + 1] = value;
        size++;
        return null;
    }

    /**
     * Never shrinks the arrays, while SimpleArrayMap shrinks them once they are mostly empty.
     */
    public V removeAt(int index) {
        V old = valueAt(index);
        System.arraycopy(hashes, index + 1, hashes, index, size - index - 1);
        System.arraycopy(array, (index + 1) << 1, array, index << 1, (size - index - 1) << 1);
        size--;
        array[size << 1] = null;
        array[(size << 1) + 1] = null;
        return old;
    }

    public V remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public void clear() {
        hashes = new int[0];
        array = new Object[0];
        size = 0;
    }
}
