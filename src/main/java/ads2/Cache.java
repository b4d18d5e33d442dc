/*
 * Minimal get/put cache contract; LruCacheAdapter implements it over an LRU cache.
 */
package ads2;

interface Cache<K, V> {

    V get(K key);

    void put(K key, V value);
}
