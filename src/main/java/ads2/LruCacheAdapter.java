/*
 * Exposes an Android LruCache through the Cache interface, sizing entries with the given
 * calculator; get casts the stored value back to V unchecked.
 */
package ads2;

final class LruCacheAdapter<K, V> implements Cache<K, V> {

    private SizedLruCache cache;


    LruCacheAdapter(SizedCacheConfig.SizeCalculator<K, V> calculator) {
        cache = new SizedLruCache(this, calculator);
    }

    @Override
    public final V get(K key) {
        return (V) cache.get(key);
    }

    @Override
    public final void put(K key, V value) {
        cache.put(key, value);
    }
}
