/*
 * Defines the SizeCalculator contract and holds a DefaultSizeCalculator that counts each entry as
 * one.
 */
package ads2;

final class SizedCacheConfig<K, V> {

    private DefaultSizeCalculator sizer = new DefaultSizeCalculator(this);

    public SizedCacheConfig() {
    }

    public interface SizeCalculator<K, V> {

        int size(K key, V value);
    }
}
